/*
 * Runs coroutine blocks on a ManagedThreadPool built from the pool size, maximum size, keep-alive
 * time and thread name given at construction. Normal dispatch and yield dispatch send blocks to
 * the same pool and differ only in passing true for the yield flag. dispatchRunnable lets a caller
 * set both flags directly. The pool is created in the constructor, after the fields it reads have
 * been assigned.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

public abstract class ExecutorBackedDispatcher extends CoroutineDispatcher {
    public final long keepAliveTime;
    public final int maxPoolSize;
    public final int poolSize;

    public ManagedThreadPool pool;
    public final String threadName;

    public ExecutorBackedDispatcher(int poolSize, int maxPoolSize, long keepAliveTime, String threadName) {
        this.poolSize = poolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveTime = keepAliveTime;
        this.threadName = threadName;
        this.pool = createExecutor();
    }

    public final ManagedThreadPool createExecutor() {
        return new ManagedThreadPool(this.poolSize, this.maxPoolSize, this.keepAliveTime, this.threadName);
    }

    public final void dispatchRunnable(Runnable runnable, boolean isBlocking, boolean isYield) {
        this.pool.execute(runnable, isBlocking, isYield);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        ManagedThreadPool.execute$default(this.pool, block, false, false, 6, null);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        ManagedThreadPool.execute$default(this.pool, block, false, true, 2, null);
    }

    @Override
    public Executor getExecutor() {
        return this.pool;
    }
}
