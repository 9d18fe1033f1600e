/*
 * ThreadFactory that builds threads with the default Executors factory, names each one with a
 * prefix and a running counter, and has each thread set its Android priority and optional
 * StrictMode policy before it runs its task.
 */
package uz.myid.android.sdk;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedThreadFactory implements ThreadFactory {
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    public final AtomicLong threadCounter = new AtomicLong();

    public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public Thread newThread(Runnable target) {
        NamedThreadFactory factory = this;
        Thread thread = defaultFactory.newThread(() -> {
            // Priority and policy are applied inside the new thread because both calls act on the
            // calling thread only.
            android.os.Process.setThreadPriority(factory.priority);
            StrictMode.ThreadPolicy policy = factory.threadPolicy;
            if (policy != null) {
                StrictMode.setThreadPolicy(policy);
            }
            target.run();
        });
        // The counter starts at 0, so prefix "io" gives "io Thread #0", then "io Thread #1";
        // Locale.ROOT keeps the digits ASCII.
        thread.setName(String.format(Locale.ROOT, "%s Thread #%d", this.namePrefix, Long.valueOf(this.threadCounter.getAndIncrement())));
        return thread;
    }
}
