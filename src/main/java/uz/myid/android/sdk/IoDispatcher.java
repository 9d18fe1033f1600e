/*
 * Singleton coroutine dispatcher that runs every block on DefaultDispatcher's shared pool with the
 * second flag set. dispatchSafely differs only in also setting the third flag.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher extends CoroutineDispatcher {
    public static final IoDispatcher instance = new IoDispatcher();

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        DefaultDispatcher.instance.dispatchRunnable(block, true, false);
    }

    @Override
    public void dispatchSafely(CoroutineContext context, Runnable block) {
        DefaultDispatcher.instance.dispatchRunnable(block, true, true);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }

    @Override
    public CoroutineDispatcher limitedParallelismImpl(int parallelism, String name) {
        ParallelismChecks.checkParallelism(parallelism);
        // At or above SchedulerConfig.maxParallelism, no narrower view is needed, so this
        // dispatcher or a named wrapper is returned. Smaller values get a limited view from the
        // superclass.
        return parallelism >= SchedulerConfig.maxParallelism ? ParallelismChecks.namedOrThis(this, name) : super.limitedParallelismImpl(parallelism, name);
    }
}
