/*
 * Aggregates long measurements into sums. Each handle adds recorded values into a counter and
 * builds a point from the running total, read either with or without a reset. The combiner also
 * derives the delta between two points, copies points, and wraps them into a long-sum metric whose
 * monotonic flag comes from the base class.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.List;

public final class DeltaCombiner extends AggregatorBase {
    public final DataReuseMode dataMode;
    public final SampleType sampleType;

    public static final class SummingAccumulator extends AccumulatorHandle {

        public final MutableLongPoint reusable;
        public final LongSumCounter sum;

        public SummingAccumulator(SampleType sampleType, DataReuseMode dataMode) {
            super(sampleType, false);
            this.sum = ArrayPools.newCounter();
            // With REUSABLE_DATA, one mutable point is held per handle and overwritten by every
            // buildPoint call, so a caller must finish with a returned point before the next
            // build; otherwise each build allocates a new point.
            this.reusable = dataMode == DataReuseMode.REUSABLE_DATA ? new MutableLongPoint() : null;
        }

        @Override
        public void recordValue(long value) {
            this.sum.add(value);
        }

        @Override
        public LongDataPoint buildPoint(long startEpochNanos, long lastCollectEpochNanos, Attributes attributes, List exemplars, boolean reset) {
            long sum = reset ? this.sum.sumThenReset() : this.sum.sum();
            MutableLongPoint point = this.reusable;
            if (point != null) {
                point.set(startEpochNanos, lastCollectEpochNanos, attributes, sum, exemplars);
                return this.reusable;
            }
            return LongPointFactory.create(startEpochNanos, lastCollectEpochNanos, attributes, sum, exemplars);
        }
    }

    public DeltaCombiner(KeyedDescriptor keyedDescriptor, SampleType sampleType, DataReuseMode dataMode) {
        super(keyedDescriptor);
        this.sampleType = sampleType;
        this.dataMode = dataMode;
    }

    @Override
    public LongDataPoint createReusablePoint() {
        return new MutableLongPoint();
    }

    @Override
    public AccumulatorHandle createHandle() {
        return new SummingAccumulator(this.sampleType, this.dataMode);
    }

    @Override
    public PointData diff(PointData previousPoint, PointData currentPoint) {
        return difference((LongDataPoint) previousPoint, (LongDataPoint) currentPoint);
    }

    public LongDataPoint difference(LongDataPoint previousPoint, LongDataPoint currentPoint) {
        // The value is current minus previous, so 25 after 10 gives 15, while the start time,
        // timestamp, attributes and exemplars all come from the current point; long subtraction
        // wraps silently on overflow.
        return LongPointFactory.create(currentPoint.getStartEpochNanos(), currentPoint.getEpochNanos(), currentPoint.getAttributes(), currentPoint.getValue() - previousPoint.getValue(), currentPoint.getExemplars());
    }

    @Override
    public void copyPoint(PointData lastPoint, PointData collectedPoint) {
        copyInto((LongDataPoint) lastPoint, (LongDataPoint) collectedPoint);
    }

    /**
     * collectedPoint must be a MutableLongPoint, such as one from createReusablePoint, or the cast
     * throws ClassCastException.
     */
    public void copyInto(LongDataPoint lastPoint, LongDataPoint collectedPoint) {
        ((MutableLongPoint) collectedPoint).copyFrom(lastPoint);
    }

    @Override
    public void diffInPlace(PointData availablePoint, PointData currentPoint) {
        storeDifference((LongDataPoint) availablePoint, (LongDataPoint) currentPoint);
    }

    /**
     * Overwrites availablePoint with the delta, reading its old value as the previous one: an old
     * value of 10 and a current value of 25 leave 15 stored.
     */
    public void storeDifference(LongDataPoint availablePoint, LongDataPoint currentPoint) {
        ((MutableLongPoint) availablePoint).set(currentPoint.getStartEpochNanos(), currentPoint.getEpochNanos(), currentPoint.getAttributes(), currentPoint.getValue() - availablePoint.getValue(), currentPoint.getExemplars());
    }

    @Override
    public Metric toMetric(Resource resource, InstrumentationScope instrumentationScope, MetricDescriptor pointData, Collection exemplarReservoir, Temporality aggregationTemporality) {
        return MetricDataFactory.createLongSum(resource, instrumentationScope, pointData.getName(), pointData.getDescription(), pointData.getSourceInstrument().getUnit(), EmptyCollectionHolder.create(isMonotonic(), aggregationTemporality, exemplarReservoir));
    }
}
