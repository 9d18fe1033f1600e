/*
 * Callback interface for a start signal, view events and visibility changes.
 */
package uz.myid.android.sdk;

public interface ViewCallback {
    void onStart2();

    void onEvent(ViewEvent viewEvent);

    void onVisibilityChanged(boolean visible);
}
