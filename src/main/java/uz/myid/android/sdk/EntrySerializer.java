/*
 * Encodes a data-point snapshot as protobuf-style fields. It writes length and offset as fixed64
 * values, then a value field whose wire type depends on the snapshot's kind, then repeated entries
 * and attributes through their own serializers. computeSize adds up the same fields in the same
 * order as writeTo, so a field added to one method must be added to the other.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class EntrySerializer implements FieldCoder {
    public static final EntrySerializer INSTANCE = new EntrySerializer();

    @Override // uz.myid.android.sdk.FieldCoder
    public void writeTo(ProtoWriter2 protoWriter, Object obj, ParcelBuffer parcelBuffer) throws IOException {
        writeTo(protoWriter, (Snapshot) obj, parcelBuffer);
    }

    public void writeTo(ProtoWriter2 protoWriter, Snapshot snapshot, ParcelBuffer parcelBuffer) throws IOException {
        protoWriter.writeFixed64(EntryFields.LENGTH, snapshot.getLength());
        protoWriter.writeFixed64(EntryFields.OFFSET, snapshot.getOffset());
        // typeOf picks the value field. For LONG_VALUE the snapshot is cast to LongDataPoint and
        // written as a signed fixed64. Any other field casts it to HistogramDataPoint and writes a
        // double, so a snapshot of another type throws ClassCastException.
        OutputBuffer valueField = SessionRecord.typeOf(snapshot);
        if (valueField == EntryFields.LONG_VALUE) {
            protoWriter.writeSignedFixed64(valueField, ((LongDataPoint) snapshot).getValue());
        } else {
            protoWriter.writeDouble(valueField, ((HistogramDataPoint) snapshot).getValue());
        }
        protoWriter.writeRepeatedMessage(EntryFields.ENTRIES, snapshot.getEntries(), EntryItemSerializer.INSTANCE, parcelBuffer);
        protoWriter.writeAttributes(EntryFields.ATTRIBUTES, snapshot.getAttributes(), AttributeSerializer.INSTANCE, parcelBuffer);
    }

    public int computeSize(Snapshot snapshot, ParcelBuffer parcelBuffer) {
        int size = ProtoSizer2.sizeOfFixed64(EntryFields.LENGTH, snapshot.getLength()) + ProtoSizer2.sizeOfFixed64(EntryFields.OFFSET, snapshot.getOffset());
        OutputBuffer valueField = SessionRecord.typeOf(snapshot);
        // The value size uses the same LONG_VALUE branch and casts as writeTo, so the total stays
        // equal to the bytes written.
        return size + (valueField == EntryFields.LONG_VALUE ? ProtoSizer2.sizeOfSignedFixed64(valueField, ((LongDataPoint) snapshot).getValue()) : ProtoSizer2.sizeOfDouble(valueField, ((HistogramDataPoint) snapshot).getValue())) + MessageSizer.sizeOfRepeatedMessage(EntryFields.ENTRIES, snapshot.getEntries(), EntryItemSerializer.INSTANCE, parcelBuffer) + MessageSizer.sizeOfAttributes(EntryFields.ATTRIBUTES, snapshot.getAttributes(), AttributeSerializer.INSTANCE, parcelBuffer);
    }

    @Override // uz.myid.android.sdk.FieldCoder
    public int computeSize(Object obj, ParcelBuffer parcelBuffer) {
        return computeSize((Snapshot) obj, parcelBuffer);
    }
}
