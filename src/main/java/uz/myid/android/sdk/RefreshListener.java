/*
 * Extends TimeAwareListener with one no-argument refresh callback.
 */
package uz.myid.android.sdk;

public interface RefreshListener extends TimeAwareListener {
    void onRefresh();
}
