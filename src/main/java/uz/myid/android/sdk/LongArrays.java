/*
 * Bridges long arrays and List<Long>: asList wraps an array as a read-only list view, and
 * toLongArray unwraps it again without a copy when it can.
 */
package uz.myid.android.sdk;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

public abstract class LongArrays {

    public static class LongList extends AbstractList<Long> {

        public final long[] array;

        /**
         * The array is kept, not copied, so later writes to it show through the list.
         */
        public LongList(long[] array) {
            this.array = array;
        }

        public static long[] backingArray(LongList list) {
            return list.array;
        }

        @Override
        public Long get(int index) {
            return Long.valueOf(this.array[index]);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof LongList) {
                return Arrays.equals(this.array, ((LongList) obj).array);
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // Arrays.hashCode over longs matches the List hashCode contract, so equal lists from
            // other implementations hash the same.
            return Arrays.hashCode(this.array);
        }

        @Override
        public int size() {
            return this.array.length;
        }
    }

    public static long[] toLongArray(List<Long> list) {
        if (list instanceof LongList) {
            // Returns the very array wrapped by asList, so writes to the result change the list.
            return LongList.backingArray((LongList) list);
        }
        int size = list.size();
        long[] values = new long[size];
        for (int i = 0; i < size; i++) {
            // Unboxing a null element throws NullPointerException.
            values[i] = list.get(i).longValue();
        }
        return values;
    }

    public static List<Long> asList(long[] values) {
        return new LongList(values);
    }
}
