/*
 * Forwards commands to a delegate executor unless the active flag is set. The flag is checked when
 * a command is submitted and checked again when the delegate runs it.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GuardedExecutor implements Executor {

    /**
     * Starts false, so commands pass through until something sets the flag; once it is set,
     * execute returns without touching the delegate.
     */
    public final AtomicBoolean active = new AtomicBoolean(false);
    public final Executor delegate;

    public GuardedExecutor(final Executor delegate) {
        this.delegate = delegate;
    }

    // Runs the command unless the flag was set in the meantime.
    public static final void runGuarded(GuardedExecutor executor, Runnable command) {
        if (executor.active.get()) {
            return;
        }

        command.run();
    }

    @Override
    public final void execute(final Runnable command) {
        if (active.get()) {
            return;
        }

        delegate.execute(() -> runGuarded(this, command));
    }
}
