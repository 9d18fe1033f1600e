/*
 * Adapts a packed repeated double field to the field-adapter contract. Sizes and forward writes go
 * element by element through the element adapter, while the reverse writer gets each value's raw
 * 64-bit pattern directly, last to first. The tagged forms skip null or empty arrays, so nothing
 * is emitted and the size is zero; otherwise they defer to the base class. Decoding reads one
 * fixed64 value and returns it as a one-element array.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class DoubleArrayAdapter extends FieldAdapter {

    public final FieldAdapter elementAdapter;

    public DoubleArrayAdapter(FieldAdapter elementAdapter) {
        // Declared length-delimited with an empty array as the default value; the element adapter
        // supplies the syntax.
        super(ProtoMessage.LENGTH_DELIMITED, ysk.b(double[].class), null, elementAdapter.getSyntax(), new double[0], null, 32, null);
        this.elementAdapter = elementAdapter;
    }

    @Override
    public int encodedSize(Object value) {
        return computeElementsSize((double[]) value);
    }

    @Override
    public int encodedSizeWithTag(int fieldNumber, Object value) {
        return computeSizeWithTag(fieldNumber, (double[]) value);
    }

    @Override
    public void encodeReversed(xll writer, Object value) {
        writeReversed(writer, (double[]) value);
    }

    @Override
    public void encodeWithTagReversed(xll writer, int fieldNumber, Object value) {
        writeWithTagReversed(writer, fieldNumber, (double[]) value);
    }

    @Override
    public void encode(ProtoSizer sizer, Object value) {
        writeElements(sizer, (double[]) value);
    }

    @Override
    public void encodeWithTag(ProtoSizer sizer, int fieldNumber, Object value) {
        writeWithTag(sizer, fieldNumber, (double[]) value);
    }

    @Override
    public double[] decode(StreamFieldReader reader) throws IOException {
        DoubleCompanion companion = DoubleCompanion.INSTANCE;
        // Each call yields exactly one element, for example the bits 0x3FF0000000000000 become
        // {1.0}.
        return new double[]{Double.longBitsToDouble(reader.readFixed64())};
    }

    @Override
    public double[] decode(FieldReader reader) throws IOException {
        DoubleCompanion companion = DoubleCompanion.INSTANCE;
        return new double[]{Double.longBitsToDouble(reader.readFixed64())};
    }

    public void writeElements(ProtoSizer sizer, double[] value) {
        // A null array throws NullPointerException here, unlike the tagged forms, which return
        // early.
        for (double v : value) {
            elementAdapter.encode(sizer, v);
        }
    }

    // The reverse writer fills its buffer from the end, so elements go in last-to-first.
    public void writeReversed(xll writer, double[] value) {
        // For {1.0, 2.0} the bits of 2.0 are written first, then those of 1.0; an empty array
        // writes nothing.
        for (int i = value.length - 1; -1 < i; i--) {
            // The raw IEEE 754 bits are passed, bypassing the element adapter.
            writer.i(Double.doubleToLongBits(value[i]));
        }
    }

    public void writeWithTag(ProtoSizer sizer, int fieldNumber, double[] value) {
        // Null and empty arrays emit nothing, not even the tag, so the two cannot be told apart
        // after encoding.
        if (value == null || value.length == 0) {
            return;
        }
        super.encodeWithTag(sizer, fieldNumber, value);
    }

    public void writeWithTagReversed(xll writer, int fieldNumber, double[] value) {
        if (value == null || value.length == 0) {
            return;
        }
        super.encodeWithTagReversed(writer, fieldNumber, value);
    }

    public int computeElementsSize(double[] value) {
        int size = 0;
        // The total is the sum of each element's size as reported by the element adapter.
        for (double v : value) {
            size += elementAdapter.encodedSize(v);
        }
        return size;
    }

    public int computeSizeWithTag(int fieldNumber, double[] value) {
        // Zero for null or empty arrays, consistent with writeWithTag emitting nothing in those
        // cases.
        if (value == null || value.length == 0) {
            return 0;
        }
        return super.encodedSizeWithTag(fieldNumber, value);
    }
}
