/*
 * Logs any unexpected throwable through the given logger with a fixed message pointing to the
 * library's issue tracker.
 */
package uz.myid.android.sdk;

public abstract class FingerprintErrors {
    public static final void reportUnexpected(FingerprintLogger fingerprintLogger, Throwable e) {
        fingerprintLogger.logError("Unexpected error occurred. Feel free to create an issue on Github repository of the fingerprintjs-android library.", e);
    }
}
