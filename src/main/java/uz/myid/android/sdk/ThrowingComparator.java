package uz.myid.android.sdk;

import java.util.Comparator;

/**
 * Any sort or ordered collection that calls this fails on its first comparison.
 */
public final class ThrowingComparator implements Comparator {
    public static final ThrowingComparator INSTANCE = new ThrowingComparator();

    // never returns normally; it always ends in a NullPointerException
    @Override
    public final int compare(Object first, Object second) {
        NullCheck.failIfNonNull(first);
        NullCheck.failIfNonNull(second);
        throw null;
    }
}
