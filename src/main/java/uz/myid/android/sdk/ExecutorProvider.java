/*
 * Returns the given executor when it is non-null; otherwise it returns whatever the fallback
 * supplier yields on that call.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;

public class ExecutorProvider {

    public final ValueSupplier3 fallbackProvider;

    public ExecutorProvider(ValueSupplier3 fallbackProvider) {
        this.fallbackProvider = fallbackProvider;
    }

    public Executor getExecutor(Executor executor) {
        if (executor != null) {
            return executor;
        } else {
            return (Executor) fallbackProvider.get();
        }
    }

}
