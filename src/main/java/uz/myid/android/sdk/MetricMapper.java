/*
 * Converts decoded metric and span records into objects made by a set of factories. createMetric
 * checks the descriptor's gauge, sum, spanBatch, exponentialHistogram and summary fields in that
 * order and maps the first non-null one. Gauges and sums are first classed as long or double by
 * their first data point. Each list mapper returns a new list of the input's size, with one output
 * per input in the same order. Attributes always go through mapAttributes. Every mapping method is
 * static and stateless, so only createMetric needs the shared instance.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MetricMapper {
    public static final MetricMapper INSTANCE = new MetricMapper();

    /**
     * Casts each element to MetricProto and maps it with mapLongDataPoint; an element of another
     * class throws ClassCastException. A null list throws NullPointerException at list.size(), and
     * an empty list gives an empty result.
     */
    public static List mapLongDataPoints(List list) {
        ArrayList arrayList = new ArrayList(list.size());
        for (MetricProto metricProto : (List<MetricProto>) list) {
            arrayList.add(mapLongDataPoint(metricProto));
        }
        return arrayList;
    }

    /**
     * Hands the whole attribute list to the shared EventFieldMapper instance; every mapper that
     * carries attributes goes through here.
     */
    public static FeatureSetting mapAttributes(List list) {
        return EventFieldMapper.getInstance().buildEvent(list);
    }

    public static List mapSpans(List<Span> list) {
        ArrayList arrayList = new ArrayList(list.size());
        for (Span span : list) {
            arrayList.add(mapSpan(span));
        }
        return arrayList;
    }

    /**
     * Passes startTime, time, mapped attributes, count, sum and mapped events to
     * SpanFactory.create, in that order.
     */
    public static SpanData2 mapSpan(Span span) {
        return SpanFactory.create(span.startTime, span.time, mapAttributes(span.attributes), span.count, span.sum, mapSpanEvents(span.events));
    }

    public static List mapSpanEvents(List<Span.SpanEvent> list) {
        ArrayList arrayList = new ArrayList(list.size());
        for (Span.SpanEvent spanEvent : list) {
            arrayList.add(mapSpanEvent(spanEvent));
        }
        return arrayList;
    }

    /**
     * traceId and spanId are each converted through the shared ConverterRegistry and combined with
     * DefaultClock.getDefault() and Dispatchers3.getDefault(). No other field of metricPoint is
     * read.
     */
    public static SamplerConfig mapSamplerConfig(MetricPoint metricPoint) {
        return SamplerConfig.create(ConverterRegistry.getInstance().convert(metricPoint.traceId), ConverterRegistry.getInstance().convert(metricPoint.spanId), DefaultClock.getDefault(), Dispatchers3.getDefault());
    }

    public static List mapSumPoints(List<MetricPoint> list) {
        ArrayList arrayList = new ArrayList(list.size());
        for (MetricPoint metricPoint : list) {
            arrayList.add(mapSumPoint(metricPoint));
        }
        return arrayList;
    }

    public static List mapGaugePoints(List list) {
        ArrayList arrayList = new ArrayList(list.size());
        for (MetricPoint metricPoint : (List<MetricPoint>) list) {
            arrayList.add(mapGaugePoint(metricPoint));
        }
        return arrayList;
    }

    /**
     * mapSumPoint and mapGaugePoint pass the same attributes, time and sampler config. They differ
     * only in the value field: decimalValue here, gaugeValue in mapGaugePoint.
     */
    public static DecimalValue mapSumPoint(MetricPoint metricPoint) {
        return SumPointFactory.create(mapAttributes(metricPoint.attributes), metricPoint.time, mapSamplerConfig(metricPoint), metricPoint.decimalValue);
    }

    public static DoubleGaugePoint mapGaugePoint(MetricPoint metricPoint) {
        return GaugePointFactory.create(mapAttributes(metricPoint.attributes), metricPoint.time, mapSamplerConfig(metricPoint), metricPoint.gaugeValue);
    }

    /**
     * Casts each element to HistogramMetric for mapHistogram; mapSummary is the caller in this
     * class.
     */
    public static List mapHistograms(List list) {
        ArrayList arrayList = new ArrayList(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(mapHistogram((HistogramMetric) it.next()));
        }
        return arrayList;
    }

    /**
     * Maps the points through mapHistogramDataPoint, which reads doubleValue; mapLongGauge reads
     * longValue instead.
     */
    public static GaugeData mapDoubleGauge(GaugeMetric gaugeMetric) {
        return GaugeDataFactory.create(mapHistogramDataPoints(gaugeMetric.dataPoints));
    }

    /**
     * An absent min or max becomes 0.0. Each has-flag is true whenever the value is present, so a
     * min of 0.0 or below is still flagged as present. For example, min = -3.0 passes true together
     * with -3.0.
     */
    public static HistogramMetricData mapHistogram(HistogramMetric histogramMetric) {
        Double min = histogramMetric.min;
        double minValue = min != null ? min.doubleValue() : 0.0d;
        Double max = histogramMetric.max;
        double maxValue = max != null ? max.doubleValue() : 0.0d;
        return HistogramMetricDataFactory.create(histogramMetric.scale, histogramMetric.sum, histogramMetric.zeroCount, min != null, minValue, max != null, maxValue, mapBucket(histogramMetric.positive, histogramMetric.scale), mapBucket(histogramMetric.negative, histogramMetric.scale), histogramMetric.startTime, histogramMetric.time, mapAttributes(histogramMetric.attributes), mapSumPoints(histogramMetric.metricPoints));
    }

    public static List mapExponentialHistograms(List list) {
        ArrayList arrayList = new ArrayList(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(mapExponentialHistogram((ExponentialHistogram) it.next()));
        }
        return arrayList;
    }

    /**
     * Passes the monotonic flag, the mapped temporality and double-valued points. mapLongSum
     * differs only in using mapLongDataPoints.
     */
    public static SumData mapDoubleSum(SumMetric sumMetric) {
        return EmptyCollectionHolder.create(sumMetric.monotonic, mapTemporality(sumMetric.temporality), mapHistogramDataPoints(sumMetric.dataPoints));
    }

    /**
     * Uses the same min/max rule as mapHistogram: null gives 0.0, and the flag is set whenever
     * the value is present.
     */
    public static StatisticsSummary mapExponentialHistogram(ExponentialHistogram exponentialHistogram) {
        Double min = exponentialHistogram.min;
        double minValue = min != null ? min.doubleValue() : 0.0d;
        Double max = exponentialHistogram.max;
        double maxValue = max != null ? max.doubleValue() : 0.0d;
        return HistogramFactory.create(exponentialHistogram.startTime, exponentialHistogram.time, mapAttributes(exponentialHistogram.attributes), exponentialHistogram.sum, min != null, minValue, max != null, maxValue, exponentialHistogram.boundaries, exponentialHistogram.counts, mapSumPoints(exponentialHistogram.metricPoints));
    }

    public static GaugeData mapLongGauge(GaugeMetric gaugeMetric) {
        return GaugeDataFactory.create(mapLongDataPoints(gaugeMetric.dataPoints));
    }

    public static SdkCallback mapSpanData(SpanBatch spanBatch) {
        return EmptyAwareList.create(mapSpans(spanBatch.spans));
    }

    /**
     * Nested metricPoints are mapped as gauge points here, while mapHistogramDataPoint maps them
     * as sum points.
     */
    public static LongDataPoint mapLongDataPoint(MetricProto metricProto) {
        return LongPointFactory.create(metricProto.startTime, metricProto.time, mapAttributes(metricProto.attributes), metricProto.longValue, mapGaugePoints(metricProto.metricPoints));
    }

    /**
     * Java evaluates arguments left to right, so an unexpected temporality fails before any data
     * point is converted.
     */
    public static SummaryData mapSummary(SummaryMetric summaryMetric) {
        return SummaryFactory.create(mapTemporality(summaryMetric.temporality), mapHistograms(summaryMetric.dataPoints));
    }

    public static HistogramDataPoint mapHistogramDataPoint(MetricProto metricProto) {
        return TimeSeriesPointFactory.create(metricProto.startTime, metricProto.time, mapAttributes(metricProto.attributes), metricProto.doubleValue, mapSumPoints(metricProto.metricPoints));
    }

    public static SumData mapLongSum(SumMetric sumMetric) {
        return EmptyCollectionHolder.create(sumMetric.monotonic, mapTemporality(sumMetric.temporality), mapLongDataPoints(sumMetric.dataPoints));
    }

    public static ExponentialHistogramMetricData mapExponentialHistogramData(ExponentialHistogramData exponentialHistogramData) {
        return ExponentialHistogramFactory.create(mapTemporality(exponentialHistogramData.temporality), mapExponentialHistograms(exponentialHistogramData.dataPoints));
    }

    /**
     * scale comes from the enclosing histogram, so its positive and negative buckets share one
     * scale.
     */
    public static SpanLayoutInfo mapBucket(HistogramMetric.Bucket bucket, int scale) {
        return BucketFactory.create(scale, bucket.offset, bucket.counts);
    }

    /**
     * A null argument makes the switch throw NullPointerException before any case is tried. Any
     * constant other than DELTA or CUMULATIVE goes to ExceptionUtils.throwIllegalArgument, and
     * null is returned only if that call returns normally.
     */
    public static AggregationTemporality2 mapTemporality(AggregationTemporality aggregationTemporality) {
        switch (aggregationTemporality) {
            case AGGREGATION_TEMPORALITY_DELTA:
                return AggregationTemporality2.DELTA;
            case AGGREGATION_TEMPORALITY_CUMULATIVE:
                return AggregationTemporality2.CUMULATIVE;
            default:
                ExceptionUtils.throwIllegalArgument("Unexpected enum constant: ", aggregationTemporality);
                return null;
        }
    }

    public static SpanEventData mapSpanEvent(Span.SpanEvent spanEvent) {
        return SpanEventFactory.create(spanEvent.quantile, spanEvent.value);
    }

    public static List mapHistogramDataPoints(List list) {
        ArrayList arrayList = new ArrayList(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(mapHistogramDataPoint((MetricProto) it.next()));
        }
        return arrayList;
    }

    /**
     * Pairs mapped data with a type tag. createMetric reads the tag to choose the factory method
     * and the cast it applies to data.
     */
    public static final class MappedData {
        public final MetricDataValue data;
        public final MetricDataType type;

        /**
         * The last argument is ignored, and every call site in this class passes null for it.
         */
        public MappedData(MetricDataValue metricDataValue, MetricDataType metricDataType, xve$a marker) {
            this(metricDataValue, metricDataType);
        }

        public MappedData(MetricDataValue metricDataValue, MetricDataType metricDataType) {
            this.data = metricDataValue;
            this.type = metricDataType;
        }
    }

    public static MetricMapper getInstance() {
        return INSTANCE;
    }

    /**
     * Chooses the long form when the first point has a longValue, which is checked before
     * doubleValue. An empty list, or a first point with neither value, falls back to double. Only
     * the first point is inspected: for points [longValue 5, doubleValue 2.5], the result is
     * LONG_GAUGE and both points go through mapLongDataPoint.
     */
    public static MappedData toGaugeData(GaugeMetric gaugeMetric) {
        if (!gaugeMetric.dataPoints.isEmpty()) {
            MetricProto metricProto = (MetricProto) gaugeMetric.dataPoints.get(0);
            if (metricProto.longValue != null) {
                return new MappedData(mapLongGauge(gaugeMetric), MetricDataType.LONG_GAUGE, null);
            }
            if (metricProto.doubleValue != null) {
                return new MappedData(mapDoubleGauge(gaugeMetric), MetricDataType.DOUBLE_GAUGE, null);
            }
        }
        return new MappedData(mapDoubleGauge(gaugeMetric), MetricDataType.DOUBLE_GAUGE, null);
    }

    /**
     * Uses the same first-point rule as toGaugeData to choose between LONG_SUM and DOUBLE_SUM.
     */
    public static MappedData toSumData(SumMetric sumMetric) {
        if (!sumMetric.dataPoints.isEmpty()) {
            MetricProto metricProto = (MetricProto) sumMetric.dataPoints.get(0);
            if (metricProto.longValue != null) {
                return new MappedData(mapLongSum(sumMetric), MetricDataType.LONG_SUM, null);
            }
            if (metricProto.doubleValue != null) {
                return new MappedData(mapDoubleSum(sumMetric), MetricDataType.DOUBLE_SUM, null);
            }
        }
        return new MappedData(mapDoubleSum(sumMetric), MetricDataType.DOUBLE_SUM, null);
    }

    /**
     * Only one kind is mapped even when several fields are set, so a descriptor with both gauge
     * and sum becomes a gauge. name, description and unit pass unchanged to whichever factory is
     * called.
     */
    public Metric createMetric(MetricDescriptor descriptor, Resource resource, InstrumentationScope scope) {
        GaugeMetric gaugeMetric = descriptor.gauge;
        if (gaugeMetric != null) {
            MappedData gaugeData = toGaugeData(gaugeMetric);
            // Any type other than DOUBLE_GAUGE is treated as long; toGaugeData can only produce
            // LONG_GAUGE as the other type.
            return gaugeData.type == MetricDataType.DOUBLE_GAUGE ? MetricFactory2.createDoubleGauge(resource, scope, descriptor.name, descriptor.description, descriptor.unit, (GaugeData) gaugeData.data) : MetricFactory2.createLongGauge(resource, scope, descriptor.name, descriptor.description, descriptor.unit, (GaugeData) gaugeData.data);
        }
        SumMetric sumMetric = descriptor.sum;
        if (sumMetric != null) {
            MappedData sumData = toSumData(sumMetric);
            return sumData.type == MetricDataType.DOUBLE_SUM ? MetricFactory2.createDoubleSum(resource, scope, descriptor.name, descriptor.description, descriptor.unit, (SumData) sumData.data) : MetricFactory2.createLongSum(resource, scope, descriptor.name, descriptor.description, descriptor.unit, (SumData) sumData.data);
        }
        SpanBatch spanBatch = descriptor.spanBatch;
        if (spanBatch != null) {
            return MetricFactory2.createSpanMetric(resource, scope, descriptor.name, descriptor.description, descriptor.unit, mapSpanData(spanBatch));
        }
        ExponentialHistogramData exponentialHistogramData = descriptor.exponentialHistogram;
        if (exponentialHistogramData != null) {
            return MetricFactory2.createExponentialHistogram(resource, scope, descriptor.name, descriptor.description, descriptor.unit, mapExponentialHistogramData(exponentialHistogramData));
        }
        SummaryMetric summaryMetric = descriptor.summary;
        if (summaryMetric != null) {
            return MetricFactory2.createSummary(resource, scope, descriptor.name, descriptor.description, descriptor.unit, mapSummary(summaryMetric));
        }
        // Reached when none of the five fields is set; the method returns null only if this call
        // returns normally.
        com.appsflyer.internal.v.a();
        return null;
    }
}
