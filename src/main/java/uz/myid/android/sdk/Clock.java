/*
 * Wraps the current wall-clock time in milliseconds in a new TimeMark.
 */
package uz.myid.android.sdk;

public abstract class Clock {
    public static final TimeMark now() {
        return new TimeMark(System.currentTimeMillis());
    }
}
