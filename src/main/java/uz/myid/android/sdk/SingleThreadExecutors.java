/*
 * Each call creates a new single-thread executor and wraps it in ExecutorWrapper.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class SingleThreadExecutors {
    public static Executor createSingleThreadExecutor() {
        return new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }
}
