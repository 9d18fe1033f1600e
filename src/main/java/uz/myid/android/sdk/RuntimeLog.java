/*
 * Logging helpers that give every tag a "TRuntime." prefix. They write to the Android log only
 * when Log.isLoggable allows that tag at the matching level: 3 debug, 4 info, 5 warn, 6 error. The
 * message is built inside the check, so disabled levels cost no formatting.
 */
package uz.myid.android.sdk;

import android.os.Build;
import android.util.Log;

public abstract class RuntimeLog {

    /**
     * Concatenates, then cuts to 23 characters. With the 9-character "TRuntime." prefix and a
     * 20-character tag, 29 characters become 23, keeping only the first 14 of the tag.
     */
    public static String limitTag(String prefix, String suffix) {
        String result = prefix + suffix;
        if (result.length() > 23) {
            result = result.substring(0, 23);
        }

        return result;
    }

    public static void debug(String tag, String format, Object arg) {
        String logTag = buildTag(tag);
        if (Log.isLoggable(logTag, 3)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    /**
     * Same as debug but formats with any number of arguments.
     */
    public static void debugArgs(String tag, String format, Object... args) {
        String logTag = buildTag(tag);
        if (Log.isLoggable(logTag, 3)) {
            Log.d(logTag, String.format(format, args));
        }
    }

    /**
     * The message is logged as given, without formatting, together with the throwable's stack
     * trace.
     */
    public static void error(String tag, String message, Throwable throwable) {
        String logTag = buildTag(tag);
        if (Log.isLoggable(logTag, 6)) {
            Log.e(logTag, message, throwable);
        }
    }

    public static String buildTag(String tag) {
        // Before API 26, Log.isLoggable rejects tags longer than 23 characters, so the tag is
        // shortened there. From API 26 the full tag is used.
        if (Build.VERSION.SDK_INT < 26) {
            return RuntimeLog.limitTag("TRuntime.", tag);
        }
        return "TRuntime." + tag;
    }

    public static void info(String tag, String format, Object arg) {
        String logTag = RuntimeLog.buildTag(tag);
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, String.format(format, arg));
        }
    }

    public static void warn(String tag, String format, Object arg) {
        String logTag = RuntimeLog.buildTag(tag);
        if (Log.isLoggable(logTag, 5)) {
            Log.w(logTag, String.format(format, arg));
        }
    }
}
