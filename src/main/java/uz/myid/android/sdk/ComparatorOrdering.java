/*
 * Comparator base that adds chaining helpers. from adapts any Comparator, and reverse, onResultOf
 * and sortedCopyOf build wrapped orderings or sorted lists on top of this one's compare.
 */
package uz.myid.android.sdk;

import java.util.Comparator;

public abstract class ComparatorOrdering implements Comparator {

    public static ComparatorOrdering from(Comparator comparator) {
        // An argument that is already a ComparatorOrdering is returned as is, so repeated calls do
        // not stack wrappers.
        return comparator instanceof ComparatorOrdering
                ? (ComparatorOrdering) comparator
                : new WrappingOrdering(comparator);
    }

    public static ComparatorOrdering naturalOrder() {
        return whg.a;
    }

    public ComparatorOrdering reverse() {
        Mapper keyFunction = tee.b();
        return onResultOf(keyFunction);
    }
    public ElementList sortedCopyOf(Iterable iterable){
        return ElementList.sortedCopyOf(this, iterable);
    }
    public ComparatorOrdering onResultOf(Mapper function) {
        return new ByResultOrdering(function, this);
    }
    @Override
    public abstract int compare(Object left, Object right);
}
