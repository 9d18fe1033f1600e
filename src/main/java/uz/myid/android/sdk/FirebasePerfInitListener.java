/*
 * Cold-start callback that tries to get the PerformanceMonitor instance and, if that throws
 * IllegalStateException, logs a warning carrying the exception instead of rethrowing it.
 */
package uz.myid.android.sdk;

public final class FirebasePerfInitListener implements AppStateTracker.ColdStartCallback {
    public static final PerfLogger logger = PerfLogger.getInstance();

    @Override 
    public void onColdStart() {
        try {
            PerformanceMonitor.getInstance();
        }
        catch (IllegalStateException e) {
            logger.warn("FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s", new Object[]{e});
        }
    }
}
