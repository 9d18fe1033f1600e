/*
 * Logger that writes to the Android log under the LOTTIE tag. Debug output appears only while
 * LottieGlobals.traceEnabled is set, and each distinct warning text is logged once across all
 * instances, because the set is static.
 */
package uz.myid.android.sdk;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LottieLogger implements Logger {
    public static final Set<String> loggedMessages = new HashSet<>();

    public LottieLogger() {
    }

    @Override
    public void warn(String message) {
        warnOnce(message, null);
    }

    @Override
    public void debug(String message, Throwable exception) {
        if (LottieGlobals.traceEnabled) {
            Log.d("LOTTIE", message, exception);
        }
    }

    @Override
    public void debug(String message) {
        logDebug(message, null);
    }

    @Override
    public void warnOnce(String message, Throwable exception) {
        // Warnings are matched by message text alone, so a repeated message is dropped even if it
        // carries a different exception.
        if (loggedMessages.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, exception);
        loggedMessages.add(message);
    }

    public void logDebug(String message, Throwable exception) {
        if (LottieGlobals.traceEnabled) {
            Log.d("LOTTIE", message, exception);
        }
    }
}
