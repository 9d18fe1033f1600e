/*
 * Logs a message and throwable at error level under tag ComposeInternal.
 */
package uz.myid.android.sdk;

import android.util.Log;

public abstract class ComposeErrorLogger {
    public static final void logError(String message, Throwable throwable) {
        Log.e("ComposeInternal", message, throwable);
    }
}
