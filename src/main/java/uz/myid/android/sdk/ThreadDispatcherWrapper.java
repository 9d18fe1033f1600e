/*
 * Wraps a given Thread and returns it from getThread.
 */
package uz.myid.android.sdk;

public final class ThreadDispatcherWrapper extends DelayedTasks {
    /**
     * Held as given; the constructor does no null check.
     */
    public final Thread thread;

    public ThreadDispatcherWrapper(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return this.thread;
    }
}
