/*
 * A single-instance executor that posts each command to the handler for the main looper.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable command) {
        MainHandlerProvider.provideHandler(MainHandlerProvider.getMainLooper()).post(command);
    }
}
