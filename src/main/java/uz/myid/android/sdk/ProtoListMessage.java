/*
 * Message holding an array of SummaryRecord items plus raw unknown-field bytes. Its serialized
 * size is computed once, before construction finishes, and passed to FixedValue; writeTo then
 * emits the same two fields in the same order.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public class ProtoListMessage extends FixedValue {
    public final SummaryRecord[] items;
    public final ByteString unknownFields;

    public ProtoListMessage(SummaryRecord[] items, ByteString unknownFields) {
        // The size has to be computed from the arguments because the super call runs before the
        // fields are assigned. If writeTo ever writes other fields, the stored size no longer
        // matches.
        super(computeSerializedSize(items, unknownFields));
        this.items = items;
        this.unknownFields = unknownFields;
    }

    public static int computeSerializedSize(SummaryRecord[] items, ByteString unknownFields) {
        return ProtoSizer2.sizeGroupArray(ProtoListFields.ITEMS, items) + ProtoSizer2.bytesSize(ProtoListFields.UNKNOWN_FIELDS, unknownFields);
    }

    public static ProtoListMessage parseFrom(SummaryData proto) {
        // Records are converted first, and the proto's raw bytes become the unknown-field payload.
        SummaryRecord[] items = SummaryRecord.fromCollection(proto.getRecords());
        return new ProtoListMessage(items, FieldCodec.toByteString(proto.getBytes()));
    }

    @Override
    public void writeTo(ProtoWriter2 output) throws IOException {
        output.writeGroupArray(ProtoListFields.ITEMS, this.items);
        output.writeByteStringField(ProtoListFields.UNKNOWN_FIELDS, this.unknownFields);
    }
}
