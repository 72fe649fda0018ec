package event.msvc.android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for camera captures and for picked media: new capture files in the app's external
 * Pictures/Movies folders, and local copies of whatever a Uri points at, so that the upload code
 * always gets a plain file path.
 */
public class FilesManager {

    private FilesManager() {
    }

    /**
     * A new, empty IMG_yyyyMMdd_HHmmss.jpg in the app's external Pictures folder for the camera to
     * write into, as a FileProvider content: Uri (from Android 7 on a file: Uri handed to the camera
     * app throws FileUriExposedException), or null when it can't be made (no external storage).
     */
    public static Uri getImageFile(Context context) {
        return newCaptureFile(context, Environment.DIRECTORY_PICTURES, "IMG_", ".jpg");
    }

    /**
     * Same as getImageFile, VID_yyyyMMdd_HHmmss.mp4 in the external Movies folder.
     */
    public static Uri getVideoFile(Context context) {
        return newCaptureFile(context, Environment.DIRECTORY_MOVIES, "VID_", ".mp4");
    }

    /**
     * Copies the image behind the Uri into the cache folder and returns the copy's path.
     */
    public static String convertImageFile(Uri uri, Context context) throws IOException {
        return copyToCache(context, uri, "IMG_" + timeStamp() + "_", ".jpg").getAbsolutePath();
    }

    /**
     * Copies the video behind the Uri into the cache folder and returns the copy's path.
     */
    public static String convertVideoFile(Uri uri, Context context) throws IOException {
        return copyToCache(context, uri, "VID_" + timeStamp() + "_", ".mp4").getAbsolutePath();
    }

    /**
     * A readable file path for the Uri: the path of a file: Uri, the MediaStore DATA column of a
     * content: Uri when that file can be read, and otherwise a copy of the content in the cache
     * folder. Empty when there is nothing to read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath() != null ? uri.getPath() : "";
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            String data = queryString(context, uri, MediaStore.MediaColumns.DATA);
            if (!TextUtils.isEmpty(data) && new File(data).canRead()) {
                return data;
            }
        }
        // Not a readable file of its own (e.g. a document provider): copy the content.
        try {
            return copyToCache(context, uri, displayName(context, uri)).getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    private static Uri newCaptureFile(Context context, String type, String prefix, String extension) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, prefix + timeStamp() + extension);
        try {
            // Already there when two captures fall in one second: the camera then overwrites it.
            if (!file.createNewFile() && !file.isFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Copies into a new file with a unique name made of prefix and extension.
     */
    private static File copyToCache(Context context, Uri uri, String prefix, String extension) throws IOException {
        if (uri == null) {
            throw new IOException("No file to copy");
        }
        File out = File.createTempFile(prefix, extension, context.getCacheDir());
        copy(context, uri, out);
        return out;
    }

    /**
     * Copies into the cache folder under the given file name, replacing an earlier copy.
     */
    private static File copyToCache(Context context, Uri uri, String fileName) throws IOException {
        File out = new File(context.getCacheDir(), fileName);
        copy(context, uri, out);
        return out;
    }

    private static void copy(Context context, Uri uri, File out) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            out.delete();
            throw new IOException("Can't open " + uri);
        }
        try (InputStream input = in; OutputStream output = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            out.delete();
            throw e;
        }
    }

    /**
     * The name the provider gives the content, or a made-up one with the extension of its type.
     * Only the last path segment is kept.
     */
    private static String displayName(Context context, Uri uri) {
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        if (!TextUtils.isEmpty(name)) {
            name = new File(name).getName();
        }
        if (TextUtils.isEmpty(name)) {
            String extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(context.getContentResolver().getType(uri));
            name = "FILE_" + timeStamp() + (extension != null ? "." + extension : "");
        }
        return name;
    }

    /**
     * One column of the first row the resolver returns for the Uri, or null.
     */
    private static String queryString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // a provider without that column, or none at all
        }
        return null;
    }

    private static String timeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
