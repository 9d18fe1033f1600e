/*
 * Abstract tree-node contract: children are added and cleared, iterated forwards or in reverse,
 * and measured by size and depth. Subclasses must define equals and hashCode.
 */
package uz.myid.android.sdk;

import java.util.Iterator;

public abstract class TreeNode {
    public abstract void addChild(TreeNode child);

    public abstract void clear();

    @Override
    public abstract boolean equals(Object other);

    @Override
    public abstract int hashCode();

    public abstract Iterator iterator();

    public abstract Iterator reverseIterator();

    public abstract int size();

    public abstract int depth();

    public abstract boolean isLeaf();

    public abstract boolean isEmpty();
}
