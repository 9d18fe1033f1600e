/*
 * Creates named, non-daemon threads at the highest Java priority. A static counter numbers each
 * factory and a per-factory counter numbers its threads, so the second factory's third thread is
 * named "lottie-2-thread-3".
 */
package uz.myid.android.sdk;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class LottieThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String namePrefix;
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public LottieThreadFactory() {
        SecurityManager securityManager = System.getSecurityManager();
        // Threads join the security manager's group when one is installed, otherwise the creating
        // thread's group.
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = "lottie-" + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread newThread = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
        newThread.setDaemon(false);
        newThread.setPriority(10);
        return newThread;
    }
}
