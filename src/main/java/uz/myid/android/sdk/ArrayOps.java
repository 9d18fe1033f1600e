/*
 * Builds new Object arrays from an existing one by inserting or removing a pair of adjacent slots,
 * removing one slot, or swapping a pair for a single ChildNode and back. No method writes to its
 * input array; each allocates a result of the new length and fills it with copies around the
 * affected indexes. The access$ methods only forward to the matching method, and getBitField pulls
 * a 5-bit value out of an int.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

public abstract class ArrayOps {
    
    /**
     * Each access$ method forwards its arguments unchanged to the method with the same suffix and
     * returns its result.
     */
    public static final Object[] access$insertPair(Object[] array, int index, Object first, Object second) {
        return insertPair(array, index, first, second);
    }
    
    public static final Object[] access$removePair(Object[] array, int index) {
        return removePair(array, index);
    }
    
    public static final Object[] access$removeOne(Object[] array, int index) {
        return removeOne(array, index);
    }
    
    public static final Object[] access$replacePairWithNode(Object[] array, int pairIndex, int nodeIndex, ChildNode node) {
        return replacePairWithNode(array, pairIndex, nodeIndex, node);
    }
    
    public static final Object[] access$replaceNodeWithPair(Object[] array, int nodeIndex, int pairIndex, Object first, Object second) {
        return replaceNodeWithPair(array, nodeIndex, pairIndex, first, second);
    }
    
    /**
     * Shifts right and then keeps the low five bits, so the result is always 0..31; for example,
     * 101 >> 2 is 25, and 25 & 0x1f is 25.
     */
    public static final int getBitField(int $this$getBitField, int shift) {
        return $this$getBitField >> shift & 0x1f;
    }
    
    /**
     * The index must lie within 0..array.length. For [a,b,c,d] with index 2, the prefix a,b is
     * copied, c,d move two slots right, and the result is [a,b,first,second,c,d].
     */
    public static final Object[] insertPair(Object[] array, int index, Object first, Object second) {
        Object[] result = new Object[array.length + 2];
        ArrayCopies.copyIntoDefaults(array, result, 0, 0, index, 6, null);
        ArrayCopies.copyInto(array, result, index + 2, index, array.length);
        result[index] = first;
        result[index + 1] = second;
        return result;
    }
    
    /**
     * Drops the slots at index and index + 1 by joining the prefix with the tail after them; this
     * needs index + 2 <= array.length.
     */
    public static final Object[] removePair(Object[] array, int index) {
        Object[] result = new Object[array.length - 2];
        ArrayCopies.copyIntoDefaults(array, result, 0, 0, index, 6, null);
        ArrayCopies.copyInto(array, result, index, index + 2, array.length);
        return result;
    }
    
    /**
     * Same as removePair but for one slot, so [a,b,c] with index 1 gives [a,c].
     */
    public static final Object[] removeOne(Object[] array, int index) {
        Object[] result = new Object[array.length - 1];
        ArrayCopies.copyIntoDefaults(array, result, 0, 0, index, 6, null);
        ArrayCopies.copyInto(array, result, index, index + 1, array.length);
        return result;
    }
    
    // Drops the pair at pairIndex and puts the node just before nodeIndex's original position
    public static final Object[] replacePairWithNode(Object[] array, int pairIndex, int nodeIndex, ChildNode node) {
        // Needs pairIndex + 2 <= nodeIndex. For example, [k,v,x,y,n] with pairIndex 0 and
        // nodeIndex 4 gives [x,y,node,n], one slot shorter than the input.
        Object[] result = new Object[array.length - 1];
        ArrayCopies.copyIntoDefaults(array, result, 0, 0, pairIndex, 6, null);
        ArrayCopies.copyInto(array, result, pairIndex, pairIndex + 2, nodeIndex);
        result[nodeIndex - 2] = node;
        ArrayCopies.copyInto(array, result, nodeIndex - 1, nodeIndex, array.length);
        return result;
    }
    
    // Drops the element at nodeIndex and inserts the pair at pairIndex
    public static final Object[] replaceNodeWithPair(Object[] array, int nodeIndex, int pairIndex, Object first, Object second) {
        // Needs pairIndex <= nodeIndex. For example, [a,b,N,m] with nodeIndex 2 and pairIndex 0
        // becomes [x,y,a,b,m]; both copies below move data within result itself.
        Object[] result = Arrays.copyOf(array, array.length + 1);
        // The tail after the node is shifted right by one first, because the next copy writes up
        // to nodeIndex + 1 and would otherwise overwrite the element stored there.
        ArrayCopies.copyInto(result, result, nodeIndex + 2, nodeIndex + 1, array.length);
        ArrayCopies.copyInto(result, result, pairIndex + 2, pairIndex, nodeIndex);
        result[pairIndex] = first;
        result[pairIndex + 1] = second;
        return result;
    }
}
