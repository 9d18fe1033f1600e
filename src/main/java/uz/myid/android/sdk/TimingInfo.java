/*
 * Exposes start time and duration in milliseconds, plus an active flag.
 */
package uz.myid.android.sdk;

public interface TimingInfo {
    public long getStartTimeMillis();

    public long getDurationMillis();

    public boolean isActive();
}
