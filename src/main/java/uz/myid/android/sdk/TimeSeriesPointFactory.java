/*
 * Builds an ImmutableHistogramDataPoint from start and end times in epoch nanoseconds, attributes,
 * a sum and exemplars.
 */
package uz.myid.android.sdk;

import java.util.List;

public abstract class TimeSeriesPointFactory implements HistogramDataPoint {
    public static HistogramDataPoint createPoint(long startEpochNanos, long endEpochNanos, Attributes attributes, double sum, List exemplars) {
        return new ImmutableHistogramDataPoint(startEpochNanos, endEpochNanos, attributes, sum, exemplars);
    }
}
