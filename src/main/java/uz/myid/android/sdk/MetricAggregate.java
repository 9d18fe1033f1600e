/*
 * Factory for metric aggregates: create always yields a DefaultMetricAggregate, and EMPTY is a
 * shared cumulative aggregate with no entries.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.Collections;

public abstract class MetricAggregate implements ElementSource2 {
    public static MetricAggregate getEmpty() {
        return EMPTY;
    }

    /**
     * Built once at class load; getEmpty returns this same instance.
     */
    public static final MetricAggregate EMPTY = create(AggregationTemporality2.CUMULATIVE, Collections.EMPTY_LIST);

    public static MetricAggregate create(AggregationTemporality2 aggregationTemporality, Collection metricEntries) {
        return new DefaultMetricAggregate(aggregationTemporality, metricEntries);
    }
}
