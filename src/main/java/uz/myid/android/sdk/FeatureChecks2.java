/*
 * Reports whether the caller runs on the main thread, as answered by the shared
 * DelegatingTaskExecutor instance.
 */
package uz.myid.android.sdk;

public abstract class FeatureChecks2 {
    public static final boolean isFeatureEnabled() {
        return DelegatingTaskExecutor.getInstance().isMainThread();
    }
}
