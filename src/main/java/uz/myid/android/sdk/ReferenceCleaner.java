/*
 * Runnable that keeps blocking on a reference queue and calls cleanup on each dequeued reference
 * while the tracked set is non-empty.
 */
package uz.myid.android.sdk;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleaner implements Runnable {
    public final ReferenceQueue queue;
    public final Set refs;

    public ReferenceCleaner(ReferenceQueue referenceQueue, Set set) {
        this.queue = referenceQueue;
        this.refs = set;
    }

    @Override
    public final void run() {
        ReferenceQueue referenceQueue = this.queue;
        // The set is checked only between blocking removals, so the loop ends only after a removal
        // returns and the set is empty by then.
        while (!this.refs.isEmpty()) {
            try {
                ((CleanableReference) referenceQueue.remove()).cleanup();
            } catch (InterruptedException ignored) {
                // keep draining while tracked references remain
            }
        }
    }
}
