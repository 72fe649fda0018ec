package event.msvc.android.utils;

import android.os.Build;

/**
 * Checks of the Android version the app runs on.
 */
public class AppHelper {

    private AppHelper() {
    }

    /**
     * True from Android 7.0 (API 24) on, where a file: Uri can no longer be handed to another app
     * and a capture is read back through FilesManager.convertImageFile/convertVideoFile.
     */
    public static boolean isAndroid7() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
