package uz.myid.android.sdk;

/**
 * Wraps a single long, and equality and hashing go by that value alone. For example, packed
 * 0x0000000500000003 gives a current line span of 3.
 */
public final class GridItemSpan {
    public final long packedValue;

    public GridItemSpan(long j) {
        this.packedValue = j;
    }

    public static final GridItemSpan boxImpl(long j) {
        return new GridItemSpan(j);
    }

    public static long constructorImpl(long j) {
        return j;
    }

    public static boolean equalsImpl(long j, Object obj) {
        // Returns false for null and for any object that is not a GridItemSpan.
        return (obj instanceof GridItemSpan) && j == ((GridItemSpan) obj).getPackedValue();
    }

    // The current line span is kept in the low 32 bits of the packed value.
    public static final int getCurrentLineSpanImpl(long j) {
        return (int) j;
    }

    public static int hashCodeImpl(long j) {
        return Long.hashCode(j);
    }

    public boolean equals(Object obj) {
        return equalsImpl(this.packedValue, obj);
    }

    public int hashCode() {
        return hashCodeImpl(this.packedValue);
    }

    public String toString() {
        return toStringImpl(this.packedValue);
    }

    public final long getPackedValue() {
        return this.packedValue;
    }

    public static String toStringImpl(long j) {
        return "GridItemSpan(packedValue=" + j + ")";
    }
}
