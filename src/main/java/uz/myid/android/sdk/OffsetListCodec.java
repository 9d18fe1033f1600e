/*
 * Encodes a SpanLayoutInfo as an int32 offset field followed by a packed span list, and sizes it
 * through SpanSizing.sizeOf. The Object overloads required by FieldCoder cast and forward to the
 * typed ones.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.util.List;

/**
 * Writes an offset followed by its list of spans.
 */
public final class OffsetListCodec implements FieldCoder {
    /**
     * Singleton instance
     */
    public static final OffsetListCodec INSTANCE = new OffsetListCodec();

    @Override
    public final int computeSize(Object value, ParcelBuffer pb) {
        // A value that is not a SpanLayoutInfo throws ClassCastException here.
        return computeSize((SpanLayoutInfo) value, pb);
    }

    @Override
    public final void writeTo(
            ProtoWriter2 writer,
            Object value,
            ParcelBuffer pb
    ) throws IOException {
        writeTo(writer, (SpanLayoutInfo) value, pb);
    }

    public final int computeSize(SpanLayoutInfo value, ParcelBuffer pb) {
        return SpanSizing.sizeOf(value.getOffset(), value.getSpans());
    }

    public final void writeTo(
            ProtoWriter2 writer,
            SpanLayoutInfo value,
            ParcelBuffer pb
    ) throws IOException {
        writer.writeInt32Field(
                ((SpanFields.Numbers) null).offset,
                value.getOffset()
        );
        List values = value.getSpans();
        // An IntValueList is written directly as packed int32; any other list is first turned into
        // a long array and written as packed int64.
        if (values instanceof IntValueList) {
            writer.writePackedInt32List(
                    ((SpanFields.Numbers) null).spans,
                    (IntValueList) values
            );
        } else {
            writer.writePackedInt64Array(
                    ((SpanFields.Numbers) null).spans,
                    ListConversions.toLongArray(values)
            );
        }
    }
}
