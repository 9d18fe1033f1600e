/*
 * Singleton comparator whose compare never returns a result: after the NullCheck calls on both
 * arguments, throw null raises a NullPointerException.
 */
package uz.myid.android.sdk;

import java.util.Comparator;

public final class UnsupportedComparator implements Comparator {
    public static final UnsupportedComparator INSTANCE = new UnsupportedComparator();

    @Override
    public final int compare(Object comparable, Object comparable2) {
        NullCheck.failIfNonNull(comparable);
        NullCheck.failIfNonNull(comparable2);
        throw null;
    }
}
