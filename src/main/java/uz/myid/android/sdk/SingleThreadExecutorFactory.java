/*
 * Creates a new single-thread executor whose thread comes from NamedThreadFactory. Each create
 * call returns a separate executor that the caller owns.
 */
package uz.myid.android.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutorFactory implements Factory {
    @Override
    public final Object create() {
        ExecutorService executorServiceNewSingleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory());
        ProviderChecks.checkNotNull(executorServiceNewSingleThreadExecutor);
        return executorServiceNewSingleThreadExecutor;
    }
}
