/*
 * Event loop bound to a thread that subclasses supply. Delayed resumes go to the shared
 * DelayedTaskExecutor, and wakeThread unparks the loop thread only when another thread calls it.
 */
package uz.myid.android.sdk;

import java.util.concurrent.locks.LockSupport;

public abstract class ThreadEventLoop extends EventLoopBase {


    public void scheduleResumeAfterDelay(long timeMillis, DelayedTasks.DelayedTask delayedTask) {
        DelayedTaskExecutor.instance.schedule(timeMillis, delayedTask);
    }

    /*
     * Wake up the event loop thread.
     */
    public final void wakeThread() {
        Thread thread = this.getThread();
        // On the loop's own thread no unpark is needed, because that thread is already running.
        if (Thread.currentThread() != thread) {
            SettingsFactory.defaultSettings();
            LockSupport.unpark(thread);
        }

    }

    public abstract Thread getThread();
}
