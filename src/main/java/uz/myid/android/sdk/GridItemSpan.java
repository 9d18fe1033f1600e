/*
 * Boxes a single packed long that encodes a grid item's span. The static *Impl helpers operate on
 * the raw long, and the instance methods delegate to them with the stored value. Equality, hashing
 * and toString depend only on that value.
 */
package uz.myid.android.sdk;

public final class GridItemSpan {
    public final long packedValue;

    public GridItemSpan(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final GridItemSpan boxImpl(long packedValue) {
        return new GridItemSpan(packedValue);
    }

    public static long constructorImpl(long packedValue) {
        return packedValue;
    }

    public static boolean equalsImpl(long packedValue, Object other) {
        // Only another GridItemSpan can be equal; a plain Long with the same value is not.
        return (other instanceof GridItemSpan) && packedValue == ((GridItemSpan) other).getPackedValue();
    }

    // The current line span is kept in the low 32 bits of the packed value.
    public static final int getCurrentLineSpanImpl(long packedValue) {
        // For example, a packed value of 0x0000000500000003 yields 3.
        return (int) packedValue;
    }

    public static int hashCodeImpl(long packedValue) {
        // Hashes the same way as a Long with the same value, so equal spans always hash alike.
        return Long.hashCode(packedValue);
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

    public static String toStringImpl(long packedValue) {
        return "GridItemSpan(packedValue=" + packedValue + ")";
    }
}
