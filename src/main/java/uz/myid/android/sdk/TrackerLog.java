/*
 * Each method hands its tag, message and any throwable unchanged to android.util.Log; names differ
 * only in the level. d and debug log at debug, info and notice at info, warn and warnWithException
 * at warning, log at verbose, and e and error at error.
 */
package uz.myid.android.sdk;

import android.util.Log;

/**
 * Log of the event tracker (ai.renteria.tracker): every line goes to the Android log under the
 * caller's tag.
 */
public final class TrackerLog {
    /**
     * The private constructor leaves the static methods as the only way to use the class.
     */
    private TrackerLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    public static void log(String tag, String message) {
        // The only verbose-level method here, despite its generic name.
        Log.v(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void notice(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /**
     * Same as the three-argument warn.
     */
    public static void warnWithException(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /**
     * e has no two-argument form; error covers that case.
     */
    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
