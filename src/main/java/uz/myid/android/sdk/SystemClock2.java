/*
 * Supplies wall-clock time from System.currentTimeMillis as a TimeProvider2. One instance is
 * created lazily on the first getInstance call and cached in a static field.
 */
package uz.myid.android.sdk;

public class SystemClock2 implements TimeProvider2 {
    public static SystemClock2 instance;

    public static SystemClock2 getInstance() {
        SystemClock2 clock = instance;
        if (clock == null) {
            clock = new SystemClock2();
            instance = clock;
        }
        return clock;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
