/*
 * Node in a parent-linked chain that resolves characters to match results. The root has a null
 * parent, getHandler defaults to null, and requireParent fails through Intrinsics.checkNotNull
 * when called on the root.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Intrinsics;

public abstract class ParentNode {
    public final ParentNode parent;

    public abstract MatchResult2 resolve(char c);

    @Override
    public abstract String toString();

    public ParentNode(ParentNode parent) {
        this.parent = parent;
    }

    public final ParentNode getParent() {
        return this.parent;
    }

    public MatchResult2 getHandler() {
        return null;
    }

    public ParentNode requireParent() {
        ParentNode requireParent = this.parent;
        Intrinsics.checkNotNull(requireParent);
        return requireParent;
    }
}
