/*
 * A metric aggregator that records nothing: its sink drops every long and double value, and every
 * snapshot or metric it returns is empty. EMPTY_PROVIDER is a shared instance, and getSink returns
 * the same sink on every call, so nothing builds up between calls.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class EmptyTracker implements MetricAggregator {

  /**
   * Shared empty snapshot with no entries, zero offset and length, and empty attributes, returned
   * whatever time range or attributes were asked for.
   */
  public static final Snapshot EMPTY_RESULT =
          new Snapshot() {
            @Override
            public List getEntries() {
              return Collections.emptyList();
            }

            @Override
            public long getOffset() {
              return 0;
            }

            @Override
            public long getLength() {
              return 0;
            }

            @Override
            public Attributes getAttributes() {
              return Attributes.empty();
            }
          };

  public static final MetricAggregator EMPTY_PROVIDER = new EmptyTracker();
  /**
   * takeSnapshot ignores its time window, attributes, exemplars and monotonic flag, and returns
   * the shared empty snapshot.
   */
  public static final MeasurementSink EMPTY_SINK =
          new MeasurementSink(SampleReservoirs.none(), true) {
            @Override
            public void recordLong(long value) {}

            @Override
            public void recordDouble(double value) {}

            @Override
            public Snapshot takeSnapshot(
                    long startEpochNanos,
                    long endEpochNanos,
                    Attributes attributes,
                    List exemplars,
                    boolean isMonotonic) {
              return getEmptyResult();
            }
          };

  public static Snapshot getEmptyResult() {
    return EMPTY_RESULT;
  }

  @Override
  public MeasurementSink getSink() {
    return EMPTY_SINK;
  }

  @Override
  public Metric createEmpty(
          Resource resource,
          InstrumentationScope scope,
          MetricDescriptor descriptor,
          Collection pointData,
          AggregationTemporality temporality) {
    // Ignores the resource, scope, descriptor, point data and temporality, and returns whatever
    // EmptyMetrics.get gives.
    return EmptyMetrics.get();
  }
}
