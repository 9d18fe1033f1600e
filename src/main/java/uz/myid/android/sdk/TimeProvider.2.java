/*
 * Clock backed by the system wall clock; currentTimestamp converts the same millisecond reading
 * through TimestampUtils.
 */
package uz.myid.android.sdk;

public final class TimeProvider implements Clock2 {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long currentTimestamp() {
        return TimestampUtils.toTimestamp(System.currentTimeMillis());
    }
}
