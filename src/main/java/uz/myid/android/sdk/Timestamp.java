/*
 * Boxed form of a millisecond count whose static _impl helpers work on the raw long, so callers
 * can compare and do arithmetic without allocating. box_impl and unbox_impl convert between the
 * two forms, and the instance equals, hashCode and toString pass the stored ms to the static
 * helpers.
 */
package uz.myid.android.sdk;

public final class Timestamp {
    private final long ms;

    private Timestamp(long ms) {
        this.ms = ms;
    }
    public static final Timestamp box_impl(long ms) {
        return new Timestamp(ms);
    }

    public static long constructor_impl(long ms) {
        return ms;
    }
    /**
     * Only another Timestamp with the same ms is equal; a raw Long never is.
     */
    public static boolean equals_impl(long ms, Object other) {
        return (other instanceof Timestamp) && ms == ((Timestamp) other).unbox_impl();
    }
    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }
    public static int hashCode_impl(long ms) {
        return Long.hashCode(ms);
    }

    /**
     * Plain long arithmetic on raw values: minus_8fdhAfE(5000, 2000) gives 3000 and
     * plus_VGMfbuE(5000, 2000) gives 7000.
     */
    public static final long minus_8fdhAfE(long ms, long otherMs) {
        return constructor_impl(ms - otherMs);
    }
    public static final long plus_VGMfbuE(long ms, long otherMs) {
        return constructor_impl(ms + otherMs);
    }
    public static String toString_impl(long ms) {
        return "Timestamp(ms=" + ms + ')';
    }

    @Override
    public boolean equals(Object obj) {
        return equals_impl(this.ms, obj);
    }

    public final long getMs() {
        return this.ms;
    }
    @Override
    public int hashCode() {
        return hashCode_impl(this.ms);
    }

    @Override
    public String toString() {
        return toString_impl(this.ms);
    }

    public final long unbox_impl() {
        return this.ms;
    }
}
