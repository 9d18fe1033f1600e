/*
 * Wraps each task in TaskRunner.run before the delegate factory makes its thread, so the new
 * thread executes the wrapped task.
 */
package uz.myid.android.sdk;

import java.util.concurrent.ThreadFactory;

public final class ExceptionHandlingThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;

    public ExceptionHandlingThreadFactory(ThreadFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Runnable r = () -> TaskRunner.run(runnable);
        return delegate.newThread(r);
    }
}
