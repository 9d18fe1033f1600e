/*
 * Holds the long values 0 and -1, each passed once through LongUtils.identity when the class
 * loads.
 */
package uz.myid.android.sdk;

public abstract class LongValues {
    public static final long zero = LongUtils.identity(0L);
    public static final long minusOne = LongUtils.identity(-1L);

    public static final long getMinusOne() {
        return minusOne;
    }

    public static final long getZero() {
        return zero;
    }
}
