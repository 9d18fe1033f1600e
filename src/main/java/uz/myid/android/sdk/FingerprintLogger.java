/*
 * Writes error-level messages to the Android log under the FingerprintJS tag, attaching the stack
 * trace only when a throwable is given.
 */
package uz.myid.android.sdk;

import android.util.Log;

public final class FingerprintLogger {
    public static final FingerprintLogger INSTANCE = new FingerprintLogger();

    public final void logError(String message, Throwable throwable) {
        if (throwable == null) {
            Log.e("FingerprintJS", message);
        } else {
            Log.e("FingerprintJS", message, throwable);
        }
    }
}
