/*
 * A node is skippable only if its l0 is non-null and its parent (A0) is null, or the parent has a
 * null l0, or f0().g() is true.
 */
package uz.myid.android.sdk;

public abstract class NodeUtils {
    public static final boolean isSkippable(ydd node) {
        if (node.l0() != null) {
            ydd parent = node.A0();
            if ((parent != null ? parent.l0() : null) == null || node.f0().g()) {
                return true;
            }
        }
        return false;
    }
}
