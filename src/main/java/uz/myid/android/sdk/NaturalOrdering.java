/*
 * Orders objects by their own compareTo, shared as one serialisable INSTANCE.
 */
package uz.myid.android.sdk;

import java.io.Serializable;

public final class NaturalOrdering extends ComparatorOrdering implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public int compare(Object left, Object right) {
        // Arguments that are not Comparable throw ClassCastException here; nulls are then rejected
        // by Checks2 before comparing.
        return compare((Comparable) left, (Comparable) right);
    }

    public int compare(Comparable comparable, Comparable comparable2) {
        Checks2.checkNotNull(comparable);
        Checks2.checkNotNull(comparable2);
        return comparable.compareTo(comparable2);
    }

    @Override
    public String toString() {
        return "Ordering.natural()";
    }
}
