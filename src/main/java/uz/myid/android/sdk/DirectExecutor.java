/*
 * Runs each task synchronously on the calling thread; INSTANCE is shared and holds no state.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
