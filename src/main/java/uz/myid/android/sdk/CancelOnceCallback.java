/*
 * Cancellable that invokes a Function0 on cancel, gated by a flag made with
 * AtomicBooleans.createAtomic(false).
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public final class CancelOnceCallback implements Cancellable {
    public final Function0 callback;
    public final AtomicFlag cancelled;

    public CancelOnceCallback(Function0 callback) {
        this.callback = callback;
        this.cancelled = AtomicBooleans.createAtomic(false);
    }

    // Runs the callback only on the first cancellation
    @Override
    public void cancel() {
        // The callback runs only when compareAndSet on the flag returns false.
        if (!AtomicBooleans.compareAndSet(this.cancelled, true)) {
            this.callback.invoke();
        }
    }
}
