/*
 * Encodes a repeated group of element messages followed by one enum field, with the encoded size
 * computed before construction and handed to FixedValue. fromSource converts an ElementSource2's
 * elements and temporality into that pair.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class RepeatedMessage extends FixedValue {

    public final ElementMessage[] elements;

    public final ProtoEnum extraFields;

    public RepeatedMessage(ElementMessage[] elementMessageArr, ProtoEnum protoEnum) {
        // computeSize and writeTo cover the same two fields in the same order; changing one
        // without the other leaves the fixed size wrong.
        super(computeSize(elementMessageArr, protoEnum));
        this.elements = elementMessageArr;
        this.extraFields = protoEnum;
    }

    public static int computeSize(ElementMessage[] elementMessageArr, ProtoEnum protoEnum) {
        return ProtoSizer2.sizeGroupArray(MetricKeys.dataPointsField, elementMessageArr) + ProtoSizer2.sizeEnum(MetricKeys.aggregationTemporalityField, protoEnum);
    }

    @Override
    public void writeTo(ProtoWriter2 protoWriter) throws IOException {
        protoWriter.writeGroupArray(MetricKeys.dataPointsField, this.elements);
        protoWriter.writeEnum(MetricKeys.aggregationTemporalityField, this.extraFields);
    }

    public static RepeatedMessage fromSource(ElementSource2 elementSource2) {
        ElementMessage[] elementMessages = ElementMessage.createRepeated(elementSource2.getElements());
        return new RepeatedMessage(elementMessages, FieldCodec.toProtoEnum(elementSource2.getTemporality()));
    }
}
