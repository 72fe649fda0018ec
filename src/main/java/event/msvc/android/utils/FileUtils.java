package event.msvc.android.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Path lookup for picked documents; the same contract as FilesManager.getPath.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * A readable file path for the Uri, copying the content into the cache folder when it has no
     * file of its own. Empty when there is nothing to read.
     */
    public static String getPath(Context context, Uri uri) {
        return FilesManager.getPath(context, uri);
    }
}
