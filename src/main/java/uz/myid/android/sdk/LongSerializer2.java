/*
 * Encodes a Long as a tagged INT64 field. The Object overloads cast and delegate to the Long
 * overloads, and passing a non-Long there throws ClassCastException.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class LongSerializer2 implements FieldCoder
{
    public static final LongSerializer2 INSTANCE = new LongSerializer2();

    @Override
    public int getSerializedSize(Object value, ParcelBuffer parcelBuffer) {
        return getSerializedSize((Long) value, parcelBuffer);
    }

    @Override
    public void writeTo(ProtoWriter2 writer, Object value, ParcelBuffer parcelBuffer) throws IOException {
        writeTo(writer, (Long) value, parcelBuffer);
    }

    public int getSerializedSize(Long value, ParcelBuffer parcelBuffer) {
        // The size is the INT64 tag size plus OutputSink.int64Size of the value, matching what
        // writeInt64Tagged emits.
        return WireFormat.INT64.getTagSize() + OutputSink.int64Size(value);
    }

    public void writeTo(ProtoWriter2 writer, Long value, ParcelBuffer parcelBuffer) throws IOException {
        writer.writeInt64Tagged(WireFormat.INT64, value);
    }
}
