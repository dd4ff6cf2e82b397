package unnamed;

import android.util.Log;

/**
 * The app's log.
 */
public final class AppUtils {
    private static final String TAG = "HarlieVPN";

    private AppUtils() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
