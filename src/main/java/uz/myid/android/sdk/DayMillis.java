/*
 * Defines milliseconds per day: 24 × 60 × 60 × 1000 = 86400000.
 */
package uz.myid.android.sdk;

public abstract class DayMillis {
    public static final long MILLIS_PER_DAY = 86400000L;
}
