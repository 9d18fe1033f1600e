/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package uz.myid.android.sdk;

public interface DoneCallback {
    void onDone();
}
