/*
 * Holds the number of nanoseconds in one second, 1000000000, as a long constant with a getter.
 */
package uz.myid.android.sdk;

public abstract class TimeConstants {
    public static final long NANOS_PER_SECOND = 1000000000L;

    public static final long getNanosPerSecond() {
        return NANOS_PER_SECOND;
    }

}
