/*
 * Mutable state contract: a count, a duration in milliseconds and a nullable last timestamp, plus
 * a read-only range and timeline.
 */
package uz.myid.android.sdk;

import kotlin.ranges.IntRange;

public interface SelectionState2 {

    Long getLastTimestamp();

    long getDurationMillis();

    int getCount();

    IntRange getRange();

    DateValidator getTimeline();

    void setCount(int count);

    void setDurationMillis(long durationMillis);

    void setLastTimestamp(Long lastTimestamp);
}
