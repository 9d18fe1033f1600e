/*
 * Links a registry entry's lifetime to a task. releaseOnCancel attaches a cancel handler that
 * removes the given callback from the shared CallbackRegistry, then returns the same task so the
 * call can be chained.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class CancellableHelper {
    public static final CancellableTask releaseOnCancel(CancellableTask task, CallbackRegistry.Entry callback) {
        // Removes the callback from the registry once the task is cancelled.
        final class ReleaseCallback extends ArityLambda implements Function1 {
            public ReleaseCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                // The untyped entry point casts its argument to Throwable; the throwable is
                // ignored, and only the removal runs.
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable e) {
                CallbackRegistry.INSTANCE.remove(callback);
            }
        }
        task.invokeOnCancel(new ReleaseCallback());
        return task;
    }
}
