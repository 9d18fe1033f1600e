/*
 * Holds a set of cleared-callback listeners. dispose runs ThreadChecks.verify, marks the queue
 * disposed, and then calls onCleared on every pending element after Preconditions3.checkElement.
 */
package uz.myid.android.sdk;

import dagger.hilt.android.lifecycle.RetainedLifecycle;
import java.util.HashSet;
import java.util.Set;

public final class TaskQueue implements Releasable, NavHost {
    public boolean disposed = false;
    public final Set pending = new HashSet();

    public void dispose() {
        ThreadChecks.verify();
        this.disposed = true;
        // Because pending is a HashSet, listeners are notified in no defined order.
        for (Object obj : this.pending) {
            Preconditions3.checkElement(obj);
            ((RetainedLifecycle.OnClearedListener) obj).onCleared();
        }
    }
}
