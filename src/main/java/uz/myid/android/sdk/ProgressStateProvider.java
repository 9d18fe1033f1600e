/*
 * Supplies a fetcher factory through getState, with a default priority of 0.
 */
package uz.myid.android.sdk;

public interface ProgressStateProvider {
    default int getPriority() {
        return 0;
    }

    Fetcher2.FetcherFactory getState();
}
