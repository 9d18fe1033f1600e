/*
 * Boxed wrapper around a long interval with value semantics. Equality, hashing and text depend
 * only on the stored number, and the static *_impl helpers do the same work on a raw long.
 */
package uz.myid.android.sdk;

public final class Milliseconds {
    private final long interval;

    private Milliseconds(long interval) {
        this.interval = interval;
    }

    public static final Milliseconds box_impl(long arg) {
        return new Milliseconds(arg);
    }

    /**
     * Returns its argument unchanged with no validation, so negative intervals pass through.
     */
    public static long constructor_impl(long interval) {
        return interval;
    }

    @Override
    public boolean equals(Object other) {
        return equals_impl(interval, other);
    }

    public static boolean equals_impl(long interval, Object other) {
        // Null and any object of another type, including a raw Long, compare unequal.
        if (!(other instanceof Milliseconds)) {
            return false;
        }
        Milliseconds that = (Milliseconds) other;
        return equals_impl0(interval, that.unbox_impl());
    }

    public static final boolean equals_impl0(long a, long b) {
        return a == b;
    }

    public final long getInterval() {
        return interval;
    }

    @Override
    public int hashCode() {
        return hashCode_impl(interval);
    }

    public static int hashCode_impl(long interval) {
        return Long.hashCode(interval);
    }

    @Override
    public String toString() {
        return toString_impl(interval);
    }

    public static String toString_impl(long interval) {
        return "Milliseconds(interval=" + interval + ")";
    }

    public final long unbox_impl() {
        return interval;
    }
}
