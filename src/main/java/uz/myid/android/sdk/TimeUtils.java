/*
 * Returns System.nanoTime, which is meaningful only for measuring elapsed intervals, not
 * wall-clock time.
 */
package uz.myid.android.sdk;

public abstract class TimeUtils {
    public static final long currentNanos() {
        return System.nanoTime();
    }
}
