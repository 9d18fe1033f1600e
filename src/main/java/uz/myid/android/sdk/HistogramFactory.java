/*
 * Builds an immutable histogram point after validating its buckets. The counts list must have one
 * more entry than the boundaries list, and the boundaries are checked for valid values and order.
 * The total count is the sum of all bucket counts, and both lists are copied into unmodifiable
 * lists.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class HistogramFactory implements StatisticsSummary {
    public static HistogramFactory create(long startTimeUnixNano, long timeUnixNano, Attributes attributes, double min, boolean minIncluded, double max, boolean maxIncluded, double sum, List<Double> explicitBoundaries, List<Long> bucketCounts, List exemplars) {
        // Example: boundaries [1.0, 5.0] need exactly three counts; two or four counts go to
        // Failures.invalidArgument and null is returned.
        if (bucketCounts.size() != explicitBoundaries.size() + 1) {
            Failures.invalidArgument("invalid counts: size should be ", explicitBoundaries.size() + 1, " instead of ", bucketCounts.size());
            return null;
        }
        BoundaryChecks.checkValues(explicitBoundaries);
        BoundaryChecks.checkOrder(explicitBoundaries);
        long[] longArray = LongArrays.toLongArray(bucketCounts);
        long total = 0;
        // Counts [2, 0, 3] give a total of 5, which is passed as the point's count.
        for (long count : longArray) {
            total += count;
        }
        return new HistogramPoint(startTimeUnixNano, timeUnixNano, attributes, min, total, minIncluded, max, maxIncluded, sum, Collections.unmodifiableList(new ArrayList(explicitBoundaries)), Collections.unmodifiableList(new ArrayList(bucketCounts)), exemplars);
    }
}
