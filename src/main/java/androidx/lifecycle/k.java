/*
 * Throws IllegalStateException for two kinds of move, INITIALIZED to DESTROYED and DESTROYED to
 * any other state, and lets every other pair through.
 */
package androidx.lifecycle;

import uz.myid.android.sdk.LifecycleOwner2;

/** Rejects lifecycle state transitions that are not allowed. */
public abstract class k {
    public static final void a(LifecycleOwner2 owner, f.b current, f.b next) {
        if (current == f.b.INITIALIZED && next == f.b.DESTROYED) {
            throw new IllegalStateException(("State must be at least '" + f.b.CREATED + "' to be moved to '" + next + "' in component " + owner).toString());
        }
        f.b destroyed = f.b.DESTROYED;
        // DESTROYED to DESTROYED passes because current equals next, while DESTROYED to CREATED
        // throws.
        if (current == destroyed && current != next) {
            throw new IllegalStateException(("State is '" + destroyed + "' and cannot be moved to `" + next + "` in component " + owner).toString());
        }
    }
}
