package uz.myid.android.sdk;

public abstract class TimestampUtils
{
    /**
     * The raw long goes straight to the Timestamp factory.
     */
    public static final long toTimestamp(long j)
    {
        return Timestamp.constructor_impl(j);
    }
}
