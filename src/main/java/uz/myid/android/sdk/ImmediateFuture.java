/*
 * Wraps an already known value in a future so it can be used through the AsyncResult interface.
 * Listeners are attached to the inner future and run on the given executor, receiving the value
 * from get or the exception it throws.
 */
package uz.myid.android.sdk;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class ImmediateFuture implements AsyncResult {
    public static final ImmediateFuture EMPTY = new ImmediateFuture(null);
    public final ListeningFuture future;

    public ImmediateFuture(Object obj) {
        this.future = FutureUtils2.createFuture(obj);
    }

    public static AsyncResult of(Object obj) {
        // Null maps to the shared EMPTY instance, so of(null) always returns the same object and
        // allocates nothing.
        return obj == null ? EMPTY : new ImmediateFuture(obj);
    }

    @Override
    public ListeningFuture getFuture() {
        return this.future;
    }

    @Override
    public void addListener(final Executor executor, final AsyncResult.Listener listener) {
        this.future.addListener(new Runnable() {
            @Override
            public final void run() {
                try {
                    // get is read inside the runnable, so the listener sees the value or the
                    // failure only once the inner future has completed.
                    listener.onSuccess(ImmediateFuture.this.future.get());
                } catch (ExecutionException | InterruptedException e) {
                    listener.onError(e);
                }
            }
        }, executor);
    }

    /**
     * Listeners are not tracked, so this call has no effect.
     */
    @Override
    public void removeListener(AsyncResult.Listener listener) {
    }
}
