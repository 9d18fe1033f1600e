/*
 * Turns a millisecond count into a Timestamp through constructor_impl.
 */
package uz.myid.android.sdk;

public abstract class TimestampUtils
{
    public static final long toTimestamp(long ms)
    {
        return Timestamp.constructor_impl(ms);
    }
}
