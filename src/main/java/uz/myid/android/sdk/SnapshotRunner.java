/*
 * Runs a block inside a state snapshot whose observer comes from createObserver, with subclass
 * hooks around it. The lock object is exposed for subclasses to share.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class SnapshotRunner {
    public final Object lock = new Object();

    public final Object getLock() {
        return lock;
    }

    public abstract void onApplied(ActionDispatcher action);
    public abstract void onDispose();
    public abstract void beginSnapshot(ActionDispatcher action);
    public abstract void onSnapshotEnd();
    public abstract Function1 createObserver(ActionDispatcher dispatcher);

    /**
     * The order is: take the snapshot, call beginSnapshot, make it current, run the block, restore
     * the previous current, dispose, then call onSnapshotEnd. Restore comes before dispose, and
     * both run even when the block throws.
     */
    public final Object runWithSnapshot(ActionDispatcher action, Function0 block) {
        StateSnapshot snapshot = StateSnapshot.Companion.takeSnapshot(createObserver(action));
        beginSnapshot(action);
        Object result;
        try {
            StateSnapshot previous = snapshot.makeCurrent();
            try {
                result = block.invoke();
            } finally {
                snapshot.restoreCurrent(previous);
            }
        } finally {
            snapshot.dispose();
        }
        // only reached when the block completed normally
        onSnapshotEnd();
        return result;
    }

}
