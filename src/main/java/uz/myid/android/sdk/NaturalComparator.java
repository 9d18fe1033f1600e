/*
 * Singleton comparator that orders values by their own compareTo.
 */
package uz.myid.android.sdk;

import java.util.Comparator;

public final class NaturalComparator implements Comparator {
    public static final NaturalComparator INSTANCE = new NaturalComparator();

    public int compareValues(Comparable comparable, Comparable comparable2) {
        return comparable.compareTo(comparable2);
    }

    @Override
    public int compare(Object o, Object o2) {
        // Arguments that are not Comparable throw ClassCastException, and a null first argument
        // throws NullPointerException.
        return compareValues((Comparable) o, (Comparable) o2);
    }

    @Override
    public final Comparator reversed() {
        // Returns the ReverseOrderComparator singleton.
        return ReverseOrderComparator.INSTANCE;
    }
}
