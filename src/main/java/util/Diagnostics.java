/*
 * Holds two small helpers: an assertion that throws a message-less IllegalStateException, and
 * error logging through android.util.Log.
 */
package util;

import android.util.Log;

public final class Diagnostics {
    public static void check(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
