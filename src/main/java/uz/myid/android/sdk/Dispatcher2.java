/*
 * Lets callers post a Runnable and ask whether the implementer reports itself ready.
 */
package uz.myid.android.sdk;

public interface Dispatcher2 {
    void post(Runnable task);
    boolean isReady();
}
