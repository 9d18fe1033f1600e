/*
 * Callback that receives an elapsed delay, given in seconds as a long.
 */
package uz.myid.android.sdk;

public interface DelayListener {
    void onDelayElapsed(long seconds);
}
