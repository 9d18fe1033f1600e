package uz.myid.android.sdk;

/**
 * Wraps a millisecond long. The static *_impl methods work on the raw long without boxing.
 */
public final class Timestamp {
    private final long ms;

    private Timestamp(long j) {
        this.ms = j;
    }
    public static final Timestamp box_impl(long j) {
        return new Timestamp(j);
    }

    public static long constructor_impl(long j) {
        return j;
    }
    /**
     * True only for another Timestamp with equal ms. A raw Long never compares equal.
     */
    public static boolean equals_impl(long j, Object obj) {
        return (obj instanceof Timestamp) && j == ((Timestamp) obj).unbox_impl();
    }
    public static final boolean equals_impl0(long j, long j2) {
        return j == j2;
    }
    public static int hashCode_impl(long j) {
        return Long.hashCode(j);
    }

    /**
     * Plain long arithmetic with no overflow check. Results wrap on overflow.
     */
    public static final long minus_8fdhAfE(long j, long j2) {
        return constructor_impl(j - j2);
    }
    public static final long plus_VGMfbuE(long j, long j2) {
        return constructor_impl(j + j2);
    }
    public static String toString_impl(long j) {
        return "Timestamp(ms=" + j + ')';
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
