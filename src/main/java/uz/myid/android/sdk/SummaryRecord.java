/*
 * Builds an immutable serializable record from a histogram metric source and writes it field by
 * field to a ProtoWriter2. fromSource converts the source's attributes, tags and both
 * distributions into message types and passes everything to the constructor. The constructor
 * computes the encoded size once and hands it to FixedValue before any field is set. writeTo has
 * to emit exactly the fields that computeSerializedSize counts, including the two optional
 * doubles, or the stored size no longer matches the output. fromCollection applies fromSource to
 * each element in iteration order.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.Collection;

public class SummaryRecord extends FixedValue {
    public final long startOffset;
    public final long endOffset;
    public final int level;
    public final double ratio;
    /**
     * rangeValue is stored even when hasRange is false, but it is only sized and written when the
     * flag is true; hasExtra and extraValue follow the same rule.
     */
    public final boolean hasRange;
    public final double rangeValue;
    public final boolean hasExtra;
    public final double extraValue;
    public final long count;
    public final long total;
    public final SummaryDistribution primary;
    public final SummaryDistribution secondary;
    public final EntryMessage[] attributes;
    public final TypedValueMessage[] tags;

    /**
     * The parameter order differs from the field order: count comes fourth, before ratio.
     * computeSerializedSize takes tags before attributes, so the super call passes them swapped
     * relative to this signature, and any reordering must be mirrored there.
     */
    public SummaryRecord(long startOffset, long endOffset, int level, long count, double ratio, boolean hasRange, double rangeValue, boolean hasExtra, double extraValue, long total, SummaryDistribution primary, SummaryDistribution secondary, EntryMessage[] attributes, TypedValueMessage[] tags) {
        // The base class keeps the precomputed serialized size
        super(computeSerializedSize(startOffset, endOffset, level, count, ratio, hasRange, rangeValue, hasExtra, extraValue, total, primary, secondary, tags, attributes));
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.level = level;
        this.ratio = ratio;
        this.hasRange = hasRange;
        this.rangeValue = rangeValue;
        this.hasExtra = hasExtra;
        this.extraValue = extraValue;
        this.count = count;
        this.total = total;
        this.primary = primary;
        this.secondary = secondary;
        this.attributes = attributes;
        this.tags = tags;
    }

    public static int computeSerializedSize(long startOffset, long endOffset, int level, long count, double ratio, boolean hasRange, double rangeValue, boolean hasExtra, double extraValue, long total, SummaryDistribution primary, SummaryDistribution secondary, TypedValueMessage[] tags, EntryMessage[] attributes) {
        // Starts the total with the five scalar fields that are always present; each term is the
        // size of one numbered field as reported by ProtoSizer2.
        int computeInt64Size = ProtoSizer2.computeInt64Size(SummaryFieldNumbers.START_OFFSET, startOffset) + ProtoSizer2.computeInt64Size(SummaryFieldNumbers.END_OFFSET, endOffset) + ProtoSizer2.computeInt32Size(SummaryFieldNumbers.LEVEL, level) + ProtoSizer2.computeInt64Size(SummaryFieldNumbers.COUNT, count) + ProtoSizer2.computeDoubleFieldSize(SummaryFieldNumbers.RATIO, ratio);
        // An optional double adds to the total only when its flag is set. For example, hasRange
        // true with hasExtra false adds only the RANGE_VALUE term, and extraValue contributes
        // nothing.
        if (hasRange) {
            computeInt64Size += ProtoSizer2.computeRequiredDoubleSize(SummaryFieldNumbers.RANGE_VALUE, rangeValue);
        }
        if (hasExtra) {
            computeInt64Size += ProtoSizer2.computeRequiredDoubleSize(SummaryFieldNumbers.EXTRA_VALUE, extraValue);
        }
        // The total, both distribution messages and the two repeated groups are always counted,
        // whatever their contents.
        return computeInt64Size + ProtoSizer2.computeInt64Size(SummaryFieldNumbers.TOTAL, total) + ProtoSizer2.computeMessageSize(SummaryFieldNumbers.PRIMARY, primary) + ProtoSizer2.computeMessageSize(SummaryFieldNumbers.SECONDARY, secondary) + ProtoSizer2.sizeGroupArray(SummaryFieldNumbers.TAGS, tags) + ProtoSizer2.sizeGroupArray(SummaryFieldNumbers.ATTRIBUTES, attributes);
    }

    public static SummaryRecord fromSource(HistogramMetricData histogramMetricData) {
        // Nested values are converted first: each from* helper turns the source's collections or
        // distributions into the message types this record serializes.
        EntryMessage[] fromEntries = EntryMessage.fromEntries(histogramMetricData.getAttributes());
        TypedValueMessage[] fromItems = TypedValueMessage.fromItems(histogramMetricData.getTags());
        SummaryDistribution fromDistribution = SummaryDistribution.fromDistribution(histogramMetricData.getPrimary());
        SummaryDistribution fromDistribution2 = SummaryDistribution.fromDistribution(histogramMetricData.getSecondary());
        long startOffset = histogramMetricData.getStartOffset();
        long endOffset = histogramMetricData.getEndOffset();
        int level = histogramMetricData.getLevel();
        long count = histogramMetricData.getCount();
        double ratio = histogramMetricData.getRatio();
        boolean hasRange = histogramMetricData.hasRange();
        double rangeValue = histogramMetricData.getRangeValue();
        boolean hasExtra = histogramMetricData.hasExtra();
        return new SummaryRecord(startOffset, endOffset, level, count, ratio, hasRange, rangeValue, hasExtra, histogramMetricData.getExtraValue(), histogramMetricData.getTotal(), fromDistribution, fromDistribution2, fromEntries, fromItems);
    }

    /**
     * The array length equals collection.size(), so an empty collection yields an empty array. An
     * element that is not a HistogramMetricData fails the cast with ClassCastException.
     */
    public static SummaryRecord[] fromCollection(Collection collection) {
        SummaryRecord[] summaryRecordArr = new SummaryRecord[collection.size()];
        int i = 0;
        for (Object histogramMetricData : collection) {
            summaryRecordArr[i] = fromSource((HistogramMetricData) histogramMetricData);
            i++;
        }
        return summaryRecordArr;
    }

    @Override
    public void writeTo(ProtoWriter2 protoWriter2) throws IOException {
        protoWriter2.writeInt64Field(SummaryFieldNumbers.START_OFFSET, this.startOffset);
        protoWriter2.writeInt64Field(SummaryFieldNumbers.END_OFFSET, this.endOffset);
        protoWriter2.writeInt64Field(SummaryFieldNumbers.COUNT, this.count);
        protoWriter2.writeDoubleField(SummaryFieldNumbers.RATIO, this.ratio);
        if (this.hasRange) {
            protoWriter2.writeRequiredDouble(SummaryFieldNumbers.RANGE_VALUE, this.rangeValue);
        }
        if (this.hasExtra) {
            protoWriter2.writeRequiredDouble(SummaryFieldNumbers.EXTRA_VALUE, this.extraValue);
        }
        protoWriter2.writeInt32Field(SummaryFieldNumbers.LEVEL, this.level);
        protoWriter2.writeInt64Field(SummaryFieldNumbers.TOTAL, this.total);
        protoWriter2.writeMessageField(SummaryFieldNumbers.PRIMARY, this.primary);
        protoWriter2.writeMessageField(SummaryFieldNumbers.SECONDARY, this.secondary);
        protoWriter2.writeGroupArray(SummaryFieldNumbers.TAGS, this.tags);
        protoWriter2.writeGroupArray(SummaryFieldNumbers.ATTRIBUTES, this.attributes);
    }
}
