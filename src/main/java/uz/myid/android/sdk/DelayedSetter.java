/*
 * Adds setDelay, taking a long, to the TrackerCallbacks contract.
 */
package uz.myid.android.sdk;

public interface DelayedSetter extends TrackerCallbacks {
    void setDelay(long j);
}
