/*
 * Completes a callback future by passing its completer, the stored runner and null to
 * SuspendTaskRunner.resolve, and returns whatever resolve returns.
 */
package uz.myid.android.sdk;

public final class SuspendCallback implements CallbackFutures.Resolver {
    public final SuspendTaskRunner runner;

    public SuspendCallback(SuspendTaskRunner runner, SuspendTaskRunner.Task task) {
        this.runner = runner;
    }

    @Override
    public final Object attachCompleter(CallbackFutures.Completer completer) {
        return SuspendTaskRunner.resolve(this.runner, null, completer);
    }
}
