/*
 * Encodes one data point as a message with a timestamp, a value written as either the gauge or the
 * decimal field, an optional key and title, and repeated entries. The size is computed once in the
 * constructor and passed to FixedValue, so computeSize and writeTo must cover the same fields in
 * the same order. fromItem and fromItems turn ElapsedStateSource items into messages, with kindOf
 * choosing the value field from each item's runtime type.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.List;

public final class TypedValueMessage extends FixedValue {

    public final EntryMessage[] entries;
    public final long timestamp;

    /**
     * Key and title are encoded only when isValid returns true.
     */
    public final FeatureSetting coordinates;

    /**
     * Holds either FieldTags.gaugeValueField or decimalValueField, and is compared by identity to
     * choose the encoding.
     */
    public final OutputBuffer valueType;

    public final ElapsedStateSource value;

    public TypedValueMessage(long j, ElapsedStateSource elapsedStateSource, OutputBuffer outputBuffer, FeatureSetting featureSetting, EntryMessage[] entryMessageArr) {
        // computeSize reads only its arguments, so it can run before the fields are set; its
        // parameter order differs from the constructor's.
        super(computeSize(j, outputBuffer, elapsedStateSource, featureSetting, entryMessageArr));
        this.timestamp = j;
        this.value = elapsedStateSource;
        this.valueType = outputBuffer;
        this.coordinates = featureSetting;
        this.entries = entryMessageArr;
    }

    public static int computeSize(long j, OutputBuffer outputBuffer, ElapsedStateSource elapsedStateSource, FeatureSetting featureSetting, EntryMessage[] entryMessageArr) {
        // Example: a DoubleGaugePoint item gets gaugeValueField from kindOf, so its value is sized
        // with sizeRequiredInt64. Any other item must be a DecimalValue, or the cast throws.
        int size = ProtoSizer2.sizeInt64Field(FieldTags.timestampField, j)
                + (outputBuffer == FieldTags.gaugeValueField
                        ? ProtoSizer2.sizeRequiredInt64(outputBuffer, ((DoubleGaugePoint) elapsedStateSource).getValue())
                        : ProtoSizer2.sizeRequiredDouble(outputBuffer, ((DecimalValue) elapsedStateSource).getValue()));
        // This must match the isValid test in writeTo, or the precomputed size will disagree with
        // the bytes written.
        if (featureSetting.isValid()) {
            size = size + ProtoSizer2.sizeOptionalString(FieldTags.keyField, featureSetting.getKey())
                    + ProtoSizer2.sizeOptionalStringNoTag(FieldTags.titleField, featureSetting.getTitle());
        }
        return size + ProtoSizer2.sizeGroupArray(FieldTags.entriesField, entryMessageArr);
    }

    @Override
    public void writeTo(ProtoWriter2 protoWriter) throws IOException {
        protoWriter.writeInt64Field(FieldTags.timestampField, this.timestamp);
        OutputBuffer outputBuffer = this.valueType;
        OutputBuffer outputBuffer2 = FieldTags.gaugeValueField;
        ElapsedStateSource elapsedStateSource = this.value;
        // Uses the same identity test and casts as computeSize.
        if (outputBuffer == outputBuffer2) {
            protoWriter.writeRequiredInt64(outputBuffer, ((DoubleGaugePoint) elapsedStateSource).getValue());
        } else {
            protoWriter.writeRequiredDouble(outputBuffer, ((DecimalValue) elapsedStateSource).getValue());
        }
        if (this.coordinates.isValid()) {
            protoWriter.writeOptionalString(FieldTags.keyField, this.coordinates.getKey());
            protoWriter.writeOptionalStringNoTag(FieldTags.titleField, this.coordinates.getTitle());
        }
        protoWriter.writeGroupArray(FieldTags.entriesField, this.entries);
    }

    public static OutputBuffer kindOf(ElapsedStateSource elapsedData) {
        // Anything that is not a DoubleGaugePoint is treated as decimal.
        if (elapsedData instanceof DoubleGaugePoint) {
            return FieldTags.gaugeValueField;
        }
        return FieldTags.decimalValueField;
    }

    public static TypedValueMessage fromItem(ElapsedStateSource item) {
        EntryMessage[] entryMessages = EntryMessage.createRepeated(item.getSettings());
        // getState supplies the key-and-title source and getSettings the entries.
        return new TypedValueMessage(item.getElapsedMillis(), item, kindOf(item), item.getState(), entryMessages);
    }

    public static TypedValueMessage[] fromItems(List items) {
        int size = items.size();
        TypedValueMessage[] typedValueMessageArr = new TypedValueMessage[size];
        // The output keeps the list's order, and an empty list gives an empty array.
        for (int i10 = 0; i10 < size; i10++) {
            typedValueMessageArr[i10] = fromItem((ElapsedStateSource) items.get(i10));
        }
        return typedValueMessageArr;
    }
}
