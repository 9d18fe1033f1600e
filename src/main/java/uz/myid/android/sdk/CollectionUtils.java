/*
 * Null-tolerant helpers for collections: an order-dependent hash, an element-by-element equality
 * check that walks both collections in iteration order, and a substitution of null with an empty
 * list.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class CollectionUtils {
    public static int collectionHashCode(Collection<?> collection) {
        if (collection == null) {
            return 0;
        }
        // Follows the List.hashCode scheme of starting at 1, multiplying by 31 and adding each
        // element's hash, with null counting as 0; for example, [1, 2] gives (31 + 1) * 31 + 2 =
        // 994.
        int hash = 1;
        for (Object element : collection) {
            hash = (hash * 31) + (element != null ? element.hashCode() : 0);
        }
        return hash;
    }

    public static boolean contentEquals(Collection<?> first, Collection<?> second) {
        if (first == second) {
            return true;
        }
        // Comparing sizes first rejects collections of different lengths without iterating.
        if (first == null || second == null || first.size() != second.size()) {
            return false;
        }
        Iterator<?> firstIterator = first.iterator();
        Iterator<?> secondIterator = second.iterator();
        while (firstIterator.hasNext() && secondIterator.hasNext()) {
            Object next = firstIterator.next();
            Object next2 = secondIterator.next();
            if (next != null ? !next.equals(next2) : next2 != null) {
                return false;
            }
        }
        // True only when both iterators run out together, which also catches a collection whose
        // iteration yields a different count than its size reports.
        return (firstIterator.hasNext() || secondIterator.hasNext()) ? false : true;
    }

    public static <E> List<E> orEmptyList(List<E> list) {
        // Collections.EMPTY_LIST is immutable, so callers must not add to the result when the
        // input was null.
        return list == null ? Collections.EMPTY_LIST : list;
    }
}
