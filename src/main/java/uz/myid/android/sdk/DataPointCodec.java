/*
 * Encodes one data point as tagged fields: start time, time, count, sum, exemplars and attributes.
 * The size method and the write method cover the same six fields, so a caller can size output
 * before writing it. The ParcelBuffer is passed on untouched to the exemplar and attribute
 * serializers. The Object overloads fulfil FieldCoder by casting to SpanData2.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class DataPointCodec implements FieldCoder {
    /**
     * Shared instance; the class has no fields, so one object serves every caller.
     */
    public static final DataPointCodec INSTANCE = new DataPointCodec();

    /**
     * Uses the same field tags and nested serializers as writeTo, so that the computed size
     * matches what writeTo emits.
     */
    public int computeSize(SpanData2 data, ParcelBuffer parcelBuffer2) {
        return FieldSizes.sizeOfLong(DataPointFields.START_TIME, data.getStartTime()) + FieldSizes.sizeOfLong(DataPointFields.TIME, data.getTime()) +
                FieldSizes.sizeOfLong(DataPointFields.COUNT, data.getCount()) +
                FieldSizes.sizeOfDouble(DataPointFields.SUM, data.getSum()) +
                MessageSizes.sizeOfList(DataPointFields.EXEMPLARS, data.getExemplars(), ExemplarSerializer.INSTANCE, parcelBuffer2) +
                MessageSizes.sizeOfAttributes(DataPointFields.ATTRIBUTES, data.getAttributes(), AttributeSerializer.INSTANCE, parcelBuffer2);
    }

    public void writeTo(ProtoWriter2 protoWriter2, SpanData2 data, ParcelBuffer parcelBuffer2) throws IOException {
        protoWriter2.writeLong(DataPointFields.START_TIME, data.getStartTime());
        protoWriter2.writeLong(DataPointFields.TIME, data.getTime());
        protoWriter2.writeLong(DataPointFields.COUNT, data.getCount());
        protoWriter2.writeDouble(DataPointFields.SUM, data.getSum());
        // Nested entries are written through ExemplarSerializer, with the buffer passed along.
        protoWriter2.writeList(DataPointFields.EXEMPLARS, data.getExemplars(), ExemplarSerializer.INSTANCE, parcelBuffer2);
        protoWriter2.writeAttributes(DataPointFields.ATTRIBUTES, data.getAttributes(), AttributeSerializer.INSTANCE, parcelBuffer2);
    }

    @Override
    public int computeSize(Object value, ParcelBuffer vb) {
        // Any value that is not a SpanData2 throws ClassCastException here.
        return computeSize((SpanData2) value, vb);
    }

    @Override
    public void writeTo(ProtoWriter2 writer, Object value, ParcelBuffer vb) throws IOException {
        writeTo(writer, (SpanData2) value, vb);
    }
}
