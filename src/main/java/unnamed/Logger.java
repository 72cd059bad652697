/*
 * Writes library diagnostics to logcat under one tag: warnings and errors are logged and return,
 * while reportUnsupported always throws.
 */
package unnamed;

import android.util.Log;

/** Library diagnostics: most calls log and return; reportUnsupported throws. */
public final class Logger {
    private static final String TAG = "Library";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(Object subject, String message) {
        // The subject follows the message after a single space.
        Log.w(TAG, message + " " + subject);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void log(String subject, String message) {
        // No separator is added, so the message should end with one; log("x", "failed: ") logs
        // "failed: x".
        Log.w(TAG, message + subject);
    }

    public static void reportConflict(Object subject, String message) {
        Log.w(TAG, message + subject);
    }

    public static void fail(String message) {
        Log.e(TAG, message);
    }

    public static void failArgument(String message) {
        Log.e(TAG, message);
    }

    /**
     * Unlike the other methods, this one never returns normally.
     */
    public static void reportUnsupported() {
        throw new UnsupportedOperationException();
    }
}
