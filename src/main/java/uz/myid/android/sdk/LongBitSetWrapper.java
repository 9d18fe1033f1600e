/*
 * Wraps a growable list of longs that can be built from an optional array, appended to, and read
 * back as a new array. The constructor copies the input array, so later changes to the caller's
 * array do not reach the list. A null input gives an empty list. toLongArray returns null rather
 * than an empty array when nothing is stored.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

public final class LongBitSetWrapper {

    public final GrowableLongList bits;

    public LongBitSetWrapper(long[] longArray) {
        GrowableLongList bitSet;
        if (longArray != null) {
            long[] elements = Arrays.copyOf(longArray, longArray.length);
            bitSet = new GrowableLongList(elements.length);
            // Inserting at the list's current size appends after any existing content, keeping the
            // array order.
            bitSet.addAll(bitSet.size, elements);
        } else {
            bitSet = new GrowableLongList(0, 1, null);
        }
        this.bits = bitSet;
    }

    public final void add(long value) {
        bits.add(value);
    }

    public final long[] toLongArray() {
        LongListBase bitSet = this.bits;
        int size = bitSet.size;
        // Returns null, not an empty array, when there are no elements; callers must check for it.
        if (size == 0) {
            return null;
        }
        long[] longArray = new long[size];
        long[] buffer = bitSet.content;
        // Only the first size entries of content are copied, so the result never includes slots
        // beyond the list's size.
        for (int i = 0; i < size; i++) {
            longArray[i] = buffer[i];
        }
        return longArray;
    }
}
