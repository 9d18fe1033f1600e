/*
 * Builds resized copies of an Object array laid out as key and value slots. It can insert or
 * remove a pair, remove one element, or swap a pair for a single node slot and back. The short
 * public methods only forward to the At-named versions, and each version writes into a fresh
 * array, not the one passed in.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

public abstract class ArrayEditUtils {
    public static final Object[] insertPair(Object[] array, int index, Object key, Object value) {
        return insertPairAt(array, index, key, value);
    }

    public static final Object[] removePair(Object[] array, int index) {
        return removePairAt(array, index);
    }

    public static final Object[] removeElement(Object[] array, int index) {
        return removeElementAt(array, index);
    }

    public static final Object[] replacePairWith(Object[] array, int entryIndex, int nodeIndex, MapNode node) {
        return replaceWithValue(array, entryIndex, nodeIndex, node);
    }

    public static final Object[] insertPairsInto(Object[] array, int nodeIndex, int entryIndex, Object key, Object value) {
        return insertPairsAt(array, nodeIndex, entryIndex, key, value);
    }

    // Five bits of the hash starting at the given shift
    public static final int extractIndex(int hash, int shift) {
        // The mask keeps the result in 0 to 31 even for negative hashes; hash 100 with shift 5
        // gives 100 >> 5 = 3, then 3 & 31 = 3.
        return (hash >> shift) & 31;
    }

    public static final Object[] insertPairAt(Object[] array, int index, Object key, Object value) {
        // Inserting at index 2 in [a, b, c, d] gives [a, b, k, v, c, d], so index must lie between
        // 0 and the length.
        Object[] result = new Object[array.length + 2];
        ArrayUtils3.copyInto$default(array, result, 0, 0, index, 6, null);
        ArrayUtils3.copyInto(array, result, index + 2, index, array.length);
        result[index] = key;
        result[index + 1] = value;
        return result;
    }

    public static final Object[] removePairAt(Object[] array, int index) {
        Object[] result = new Object[array.length - 2];
        ArrayUtils3.copyInto$default(array, result, 0, 0, index, 6, null);
        ArrayUtils3.copyInto(array, result, index, index + 2, array.length);
        return result;
    }

    public static final Object[] removeElementAt(Object[] array, int index) {
        Object[] result = new Object[array.length - 1];
        ArrayUtils3.copyInto$default(array, result, 0, 0, index, 6, null);
        ArrayUtils3.copyInto(array, result, index, index + 1, array.length);
        return result;
    }

    public static final Object[] replaceWithValue(Object[] array, int entryIndex, int nodeIndex, MapNode node) {
        // The pair at entryIndex is dropped and node goes just before the element that was at
        // nodeIndex, so entryIndex must precede nodeIndex; [k0, v0, k1, v1, n0] with entryIndex 0
        // and nodeIndex 4 becomes [k1, v1, node, n0].
        Object[] result = new Object[array.length - 1];
        ArrayUtils3.copyInto$default(array, result, 0, 0, entryIndex, 6, null);
        ArrayUtils3.copyInto(array, result, entryIndex, entryIndex + 2, nodeIndex);
        result[nodeIndex - 2] = node;
        ArrayUtils3.copyInto(array, result, nodeIndex - 1, nodeIndex, array.length);
        return result;
    }

    public static final Object[] insertPairsAt(Object[] array, int nodeIndex, int entryIndex, Object key, Object value) {
        // This undoes replaceWithValue: the slot at nodeIndex is dropped and the pair goes in at
        // entryIndex, so [k1, v1, node, n0] with nodeIndex 2 and entryIndex 0 becomes [k0, v0, k1,
        // v1, n0].
        Object[] result = Arrays.copyOf(array, array.length + 1);
        // The tail moves first; doing the two-slot shift first would overwrite the element after
        // nodeIndex before it was moved.
        ArrayUtils3.copyInto(result, result, nodeIndex + 2, nodeIndex + 1, array.length);
        ArrayUtils3.copyInto(result, result, entryIndex + 2, entryIndex, nodeIndex);
        result[entryIndex] = key;
        result[entryIndex + 1] = value;
        return result;
    }
}
