/*
 * Iterator helpers: one adds every element of an iterator to a collection, one compares two
 * iterators element by element, and one builds a read-only iterator that yields a single value.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public abstract class CollectionsUtil {

    /**
     * Drains the iterator into addTo, and the |= keeps the result true once any add has changed
     * the collection. An empty iterator returns false, and so do elements that add rejects, such
     * as duplicates in a set.
     */
    public static <T> boolean addAll(Collection<T> addTo, Iterator<? extends T> iterator) {
        NullChecks.checkNotNull(addTo);
        NullChecks.checkNotNull(iterator);
        boolean wasModified = false;
        while (iterator.hasNext()) {
            wasModified |= addTo.add(iterator.next());
        }
        return wasModified;
    }

    /**
     * Returns {@code true} if both iterators yield equal elements in the same order.
     */
    public static boolean elementsEqual(
            Iterator<?> iterator1,
            Iterator<?> iterator2
    ) {
        while (iterator1.hasNext()) {
            if (!iterator2.hasNext()) {
                return false;
            }

            Object o1 = iterator1.next();
            Object o2 = iterator2.next();
            if (!Objects.equals(o1, o2)) {
                return false;
            }
        }
        // The iterators match only if both run out together, so a longer iterator2 gives false and
        // two empty iterators give true.
        return !iterator2.hasNext();
    }

    /**
     * Returns an iterator that yields {@code value} exactly once.
     */
    public static ReadOnlyIterator singletonIterator(
            Object value
    ) {
        return new SingletonIterator(value);
    }

    public static final class SingletonIterator extends ReadOnlyIterator {
        public final Object value;
        public boolean consumed;

        public SingletonIterator(Object value) {
            this.value = value;
        }

        @Override
        public boolean hasNext() {
            return !consumed;
        }

        @Override
        public Object next() {
            // consumed flips on the first call, so a second call reaches noSuchElement; the null
            // return after it is reached only if that call returns normally.
            if (!consumed) {
                consumed = true;
                return value;
            }
            EmptyCollectionErrors.noSuchElement();
            return null;
        }
    }
}
