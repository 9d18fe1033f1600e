/*
 * Builds histogram metric data, passing base plus both span durations as a derived value next to
 * base itself; base 100 with durations 20 and 30 gives 150.
 */
package uz.myid.android.sdk;

import java.util.List;

public abstract class LpFactory implements HistogramMetricData {
    public static HistogramMetricData create(int level, double total, long base, boolean hasLow, double low, boolean hasHigh, double high, SpanLayoutInfo first, SpanLayoutInfo second, long start, long end, Attributes attributes, List items) {
        return new HistogramMetricDataImpl(start, end, attributes, level, total, base + first.getDuration() + second.getDuration(), base, hasLow, low, hasHigh, high, first, second, items);
    }
}
