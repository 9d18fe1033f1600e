/*
 * Map stored as one flat array of alternating keys and values. The comparator constructor passes
 * an even-length condition to Preconditions3.a and sorts the pairs in place with a stable merge
 * sort ordered by key, null keys first. It then drops null keys and null values and keeps only the
 * last pair for each key, while the plain constructor takes the array as given. Lookups scan
 * linearly with equals, and equality, hashing and toString all read the array in its stored order.
 */
package uz.myid.android.sdk;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public abstract class KeyValueArrayMap {
    /**
     * Hash cache where 0 means not yet computed, so a map whose hash works out to 0 is recomputed
     * on each call.
     */
    public int cachedHash;

    public final Object[] keyValues;

    /**
     * Merges two sorted runs of pairs, source[start, mid) and source[mid, end), into dest[start,
     * end), always moving a key and its value together. On ties it takes from the left run first,
     * which keeps the sort stable.
     */
    public static void merge(Object[] source, int start, int mid, int end, Object[] dest, Comparator comparator) {
        int start2 = start;
        int start3 = mid;
        for (int insertIndex = start; insertIndex < end; insertIndex += 2) {
            // The left run is used up here: start2 and mid are both even, so start2 >= mid - 1
            // holds only once start2 has reached mid.
            if (start2 >= mid - 1) {
                dest[insertIndex] = source[start3];
                dest[insertIndex + 1] = source[start3 + 1];
                start3 += 2;
                continue;
            }
            if (start3 >= end - 1) {
                dest[insertIndex] = source[start2];
                dest[insertIndex + 1] = source[start2 + 1];
                start2 += 2;
                continue;
            }

            if (compareNullable(source[start2], source[start3], comparator) <= 0) {
                dest[insertIndex] = source[start2];
                dest[insertIndex + 1] = source[start2 + 1];
                start2 += 2;
            } else {
                dest[insertIndex] = source[start3];
                dest[insertIndex + 1] = source[start3 + 1];
                start3 += 2;
            }
        }
    }

    /**
     * Sorts keyValues in place. The buffer starts as an exact copy so that both arrays hold the
     * same pairs, which the base case of the recursion relies on.
     */
    public static void mergeSortPairs(Object[] keyValues, Comparator comparator) {
        Object[] buffer = new Object[keyValues.length];
        System.arraycopy(keyValues, 0, buffer, 0, keyValues.length);
        mergeSortRange(buffer, 0, keyValues.length, keyValues, comparator);
    }

    /**
     * Sorts the pairs in [start, end) into dest, swapping the roles of the two arrays at each
     * level so no extra copy is needed. A range holding one pair is left alone because both arrays
     * already agree there.
     */
    public static void mergeSortRange(
            Object[] source, int start, int end, Object[] dest, Comparator comparator) {
        if (end - start <= 2) {
            return;
        }

        // For start 0 and end 6 the midpoint 3 is rounded to 2 below, which splits the range into
        // one pair and two pairs.
        int mid = (start + end) / 2;
        mid = (mid / 2) * 2; // keep a multiple of 2

        mergeSortRange(dest, start, mid, source, comparator);
        mergeSortRange(dest, mid, end, source, comparator);
        merge(source, start, mid, end, dest, comparator);
    }

    /**
     * Orders null before any non-null key, and asks the comparator only when both keys are
     * non-null.
     */
    public static int compareNullable(Object o1, Object o2, Comparator comparator) {
        if (o1 == null) {
            return o2 == null ? 0 : -1;
        } else if (o2 == null) {
            return 1;
        }
        return comparator.compare(o1, o2);
    }

    /**
     * The caller's array is reordered in place before deduplication, and an empty array is
     * returned unchanged.
     */
    public static Object[] buildSortedPairs(Object[] pairs, Comparator comparator) {
        Preconditions3.a(pairs.length % 2 == 0, "You must provide an even number of key/value pair arguments.");
        if (pairs.length == 0) {
            return pairs;
        }

        mergeSortPairs(pairs, comparator);
        return dedupeSortedPairs(pairs, comparator);
    }

    public KeyValueArrayMap(Object[] keyValues, Comparator comparator) {
        this(buildSortedPairs(keyValues, comparator));
    }

    public KeyValueArrayMap(Object[] keyValues) {
        this.keyValues = keyValues;
    }

    /**
     * Compacts sorted pairs toward the front. A pair with a null key is skipped, and a key equal
     * to the previous kept key rewinds over that pair so the later pair wins. A null value writes
     * nothing, which removes an earlier pair for the same key, so [a,1,a,null,b,2] becomes [b,2].
     */
    public static Object[] dedupeSortedPairs(Object[] keyValues, Comparator comparator) {
        Object prevKey = null;
        int insertIndex = 0;

        for (int i = 0; i < keyValues.length; i += 2) {
            Object key = keyValues[i];
            Object value = keyValues[i + 1];

            if (key != null) {
                if (prevKey != null && comparator.compare(key, prevKey) == 0) {
                    insertIndex -= 2; // Rewind to overwrite duplicate
                }
                if (value != null) {
                    keyValues[insertIndex++] = key;
                    keyValues[insertIndex++] = value;
                    prevKey = key;
                } else {
                    prevKey = null;
                }
            }
        }

        // A shorter copy is made only when something was dropped; otherwise the sorted input array
        // itself is returned.
        if (keyValues.length != insertIndex) {
            Object[] overlapTrimmed = new Object[insertIndex];
            System.arraycopy(keyValues, 0, overlapTrimmed, 0, insertIndex);
            return overlapTrimmed;
        }

        return keyValues;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any subclass instance compares equal when its array holds equal elements in the same
        // order.
        if (!(object instanceof KeyValueArrayMap)) {
            return false;
        }

        KeyValueArrayMap that = (KeyValueArrayMap) object;
        return Arrays.equals(keyValues, that.keyValues);
    }

    public final void forEach(BiConsumer action) {
        if (action == null) return;

        for (int index = 0; index < keyValues.length; index += 2) {
            action.accept(keyValues[index], keyValues[index + 1]);
        }
    }

    public Object[] getKeyValues() {
        return keyValues;
    }

    public final boolean isEmpty() {
        return keyValues.length == 0;
    }

    public final int size() {
        return keyValues.length / 2;
    }

    /**
     * Flat list of alternating keys and values, backed by keyValues.
     */
    public final List asList() {
        return Arrays.asList(keyValues);
    }

    public final Map toMap() {
        return ImmutableMapFactory.fromKeyValues(
                asList());
    }

    /**
     * Linear scan over the keys only, using equals rather than the comparator; a null key or a
     * missing key gives null.
     */
    public final Object valueFor(Object key) {
        if (key == null) return null;
        int index = 0;

        while (index < keyValues.length) {
            if (key.equals(keyValues[index])) {
                return keyValues[index + 1];
            }

            index += 2;
        }

        return null;
    }

    /**
     * XORs a fixed constant into the array hash and caches the result in cachedHash.
     */
    @Override
    public int hashCode() {
        int localCachedHash = this.cachedHash;
        if (localCachedHash == 0) {
            this.cachedHash = 0xF4243 ^ Arrays.hashCode(keyValues);
            localCachedHash = this.cachedHash;
        }
        return localCachedHash;
    }

    @Override
    public String toString() {
        // String values are quoted and other values use toString, so [a,"x",b,2] prints as {a="x",
        // b=2}.
        StringBuilder builder = new StringBuilder("{");
        Object value;
        String valueString;
        for (int i = 0; i < keyValues.length; i += 2) {
            value = keyValues[i + 1];
            if (value instanceof String) {
                valueString = '"' + ((String) value) + '"';
            } else {
                valueString = value.toString();
            }
            builder.append(keyValues[i]);
            builder.append("=");
            builder.append(valueString);
            builder.append(", ");
        }
        // The trailing ", " is cut only when at least one pair was appended, so an empty map
        // prints {}.
        if (builder.length() > 1) {
            builder.setLength(builder.length() - 2);
        }
        return builder.append("}").toString();
    }
}
