/*
 * Process-wide singleton that forwards main-thread posting, background execution and main-thread
 * checks to a replaceable delegate, which starts as a StandardTaskExecutor. The two static
 * Executor adapters route through getInstance at call time.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;

public class DelegatingTaskExecutor extends BaseTaskExecutor {
    public static final Executor DISK_IO_EXECUTOR;
    public static final Executor MAIN_THREAD_EXECUTOR;
    /**
     * volatile lets the unsynchronized first check in getInstance see a fully built instance.
     */
    public static volatile DelegatingTaskExecutor sInstance;
    public final BaseTaskExecutor defaultTaskExecutor = new StandardTaskExecutor();
    /**
     * Assigning another delegate redirects every later call, including calls made through the
     * static executors.
     */
    public BaseTaskExecutor delegate = defaultTaskExecutor;

    static {
        // The instance is looked up on each run, so creating these constants does not create the
        // singleton.
        MAIN_THREAD_EXECUTOR = runnable -> DelegatingTaskExecutor.getInstance().postToMainThread(runnable);
        DISK_IO_EXECUTOR = runnable -> DelegatingTaskExecutor.getInstance().execute(runnable);
    }

    public static Executor getDiskIoExecutor() {
        return DISK_IO_EXECUTOR;
    }
    public static DelegatingTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (DelegatingTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new DelegatingTaskExecutor();
            }
        }

        return sInstance;
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    @Override
    public void execute(Runnable runnable) {
        delegate.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }
}
