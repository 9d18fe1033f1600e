/*
 * Supplies executors through a volatile static factory field that starts as
 * DefaultExecutorFactory. A replacement assigned to the public field is seen by later getFactory
 * calls on any thread.
 */
package uz.myid.android.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorProvider2 {
    public static final ExecutorFactory defaultFactory;
    public static volatile ExecutorFactory factory;

    static {
        defaultFactory = new DefaultExecutorFactory();
        ExecutorProvider2.factory = ExecutorProvider2.defaultFactory;
    }

    public static ExecutorFactory getFactory() {
        return ExecutorProvider2.factory;
    }

    public static class DefaultExecutorFactory implements ExecutorFactory {
        public DefaultExecutorFactory() {}

        @Override
        public ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, ThreadPriority priority) {
            // A pool of one thread, so tasks run one at a time in submission order.
            return newThreadPool(1, threadFactory, priority);
        }

        public ExecutorService newThreadPool(int threads, ThreadFactory threadFactory, ThreadPriority priority) {
            // The unbounded queue means extra tasks wait instead of being rejected, and the pool
            // never grows past its core size.
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            TimeUnit unit = TimeUnit.SECONDS;
            ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 60L, unit, queue, threadFactory);
            // Idle core threads are released after the keep-alive time.
            executor.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor setters, so callers cannot resize or
            // reconfigure the pool.
            return Executors.unconfigurableExecutorService(executor);
        }
    }
}
