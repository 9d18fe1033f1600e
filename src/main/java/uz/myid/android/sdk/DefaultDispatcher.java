/*
 * Provides the shared default coroutine dispatcher as a singleton over an executor-backed
 * scheduler configured from SchedulerConfig. It refuses to be closed and decides parallelism
 * limits itself.
 */
package uz.myid.android.sdk;

public final class DefaultDispatcher extends ExecutorBackedDispatcher {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    public DefaultDispatcher() {
        super(SchedulerConfig.corePoolSize, SchedulerConfig.maxPoolSize, SchedulerConfig.idleWorkerKeepAliveNs, SchedulerConfig.defaultSchedulerName);
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }

    @Override
    public CoroutineDispatcher2 limitedParallelismImpl(int i, String str) {
        // Validates the requested parallelism first. Requests at or above the core pool size go to
        // ParallelismChecks.namedOrThis; smaller ones get the superclass's limited view.
        ParallelismChecks.checkParallelism(i);
        if (i >= SchedulerConfig.corePoolSize) {
            return ParallelismChecks.namedOrThis(this, str);
        }
        return super.limitedParallelismImpl(i, str);
    }
}
