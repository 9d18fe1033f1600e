/*
 * Phantom reference that runs a cleanup action at most once, using a shared set of registered
 * references to tell whether cleanup is still pending.
 */
package uz.myid.android.sdk;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupReference extends PhantomReference implements ReferenceCleaner.Cleanable {
    public final Set cleanupAction;

    public final Runnable onCleanup;

    @Override
    public final void cleanup() {
        // Runs the action only once, for the call that still finds this reference registered
        if (!this.cleanupAction.remove(this)) {
            return;
        }
        this.clear();
        this.onCleanup.run();
    }

    /**
     * The constructor does not add this reference to cleanupAction, so the caller must add it;
     * otherwise cleanup() finds nothing to remove and does nothing.
     */
    public CleanupReference(Object referent, ReferenceQueue queue, Set cleanupAction, Runnable onCleanup, ConstructorMarker marker) {
        super(referent, queue);
        this.cleanupAction = cleanupAction;
        this.onCleanup = onCleanup;
    }
}
