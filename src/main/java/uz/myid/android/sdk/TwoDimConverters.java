/*
 * Defines two-way converters between value types and 1, 2 or 4-component animation vectors. Each
 * pair of static to-vector and from-vector functions is wrapped once by twoWayConverter into a
 * shared static instance, and every getter returns that instance regardless of its argument.
 * Two-component values are packed into one long, with the first component (x or width) in the high
 * 32 bits and the second in the low 32 bits, holding either int values or raw float bits.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public abstract class TwoDimConverters {
    /**
     * These converters are created once when the class loads. Each later request returns the same
     * objects, so they must not carry any per-call state.
     */
    public static final Request3 floatConverter = twoWayConverter(
            (Function1<Float, AnimationVector1D>) TwoDimConverters::floatToVector,
            (Function1<AnimationVector1D, Float>) TwoDimConverters::vectorToFloat);
    public static final Request3 intConverter = twoWayConverter(
            (Function1<Integer, AnimationVector1D>) TwoDimConverters::intToVector,
            (Function1<AnimationVector1D, Integer>) TwoDimConverters::vectorToInt);
    public static final Request3 dpConverter = twoWayConverter(
            (Function1<Dp, AnimationVector1D>) TwoDimConverters::dpToVector,
            (Function1<AnimationVector1D, Dp>) TwoDimConverters::vectorToDp);
    public static final Request3 offsetConverter = twoWayConverter(
            (Function1<DpOffset, AnimationVector2D>) TwoDimConverters::dpOffsetToVector,
            (Function1<AnimationVector2D, DpOffset>) TwoDimConverters::vectorToDpOffset);
    public static final Request3 vec2Converter = twoWayConverter(
            (Function1<Size2, AnimationVector2D>) TwoDimConverters::sizeToVector,
            (Function1<AnimationVector2D, Size2>) TwoDimConverters::vectorToSize);
    public static final Request3 velocityConverter = twoWayConverter(
            (Function1<FloatOffset, AnimationVector2D>) TwoDimConverters::offsetToVector,
            (Function1<AnimationVector2D, FloatOffset>) TwoDimConverters::vectorToOffset);
    public static final Request3 intOffsetConverter = twoWayConverter(
            (Function1<PackedIntOffset, AnimationVector2D>) TwoDimConverters::intOffsetToVector,
            (Function1<AnimationVector2D, PackedIntOffset>) TwoDimConverters::vectorToIntOffset);
    public static final Request3 sizeConverter = twoWayConverter(
            (Function1<PackedIntSize, AnimationVector2D>) TwoDimConverters::intSizeToVector,
            (Function1<AnimationVector2D, PackedIntSize>) TwoDimConverters::vectorToIntSize);
    public static final Request3 rectConverter = twoWayConverter(
            (Function1<FloatRect, AnimationVector4D>) TwoDimConverters::rectToVector,
            (Function1<AnimationVector4D, FloatRect>) TwoDimConverters::vectorToRect);

    public static AnimationVector2D intSizeToVector(PackedIntSize size) {
        // The shift takes the high half as the width and the mask takes the low half as the
        // height. Both ints then widen to float.
        return new AnimationVector2D((int) (size.getPackedValue() >> 32), (int) (size.getPackedValue() & 0xffffffffL));
    }

    public static AnimationVector1D dpToVector(Dp dp) {
        return new AnimationVector1D(dp.m());
    }

    public static AnimationVector2D sizeToVector(Size2 size) {
        // The stored halves are raw float bits, so intBitsToFloat restores the floats exactly.
        // Reading them as ints would give bit patterns instead of values.
        return new AnimationVector2D(Float.intBitsToFloat((int) (size.getPackedValue() >> 32)),
                Float.intBitsToFloat((int) (size.getPackedValue() & 0xffffffffL)));
    }

    public static Dp vectorToDp(AnimationVector1D vector) {
        return Dp.e(Dp.h(vector.f()));
    }

    public static AnimationVector1D floatToVector(float value) {
        return new AnimationVector1D(value);
    }

    public static int vectorToInt(AnimationVector1D vector) {
        // The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2. This differs from
        // the rounding used for sizes and offsets.
        return (int) vector.f();
    }

    public static AnimationVector2D dpOffsetToVector(DpOffset offset) {
        return new AnimationVector2D(DpOffset.d(offset.h()), DpOffset.e(offset.h()));
    }

    public static PackedIntSize vectorToIntSize(AnimationVector2D vector) {
        // Negative dimensions are clamped to zero before packing width and height
        int roundedWidth = Math.round(vector.f());
        int width = roundedWidth < 0 ? 0 : roundedWidth;
        int roundedHeight = Math.round(vector.g());
        // The low half is masked so that a negative int cannot sign-extend into the high half. The
        // clamp above already keeps height non-negative here.
        return PackedIntSize.box(PackedIntSize.fromPacked((roundedHeight >= 0 ? roundedHeight : 0) & 0xffffffffL | (long) width << 32));
    }

    public static DpOffset vectorToDpOffset(AnimationVector2D vector) {
        float x = Dp.h(vector.f());
        float y = Dp.h(vector.g());
        // Both components pass through Dp.h, and their raw float bits are packed with the first
        // component in the high half.
        return DpOffset.a(DpOffset.b((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL));
    }

    public static float vectorToFloat(AnimationVector1D vector) {
        return vector.f();
    }

    public static AnimationVector2D intOffsetToVector(PackedIntOffset offset) {
        // Offset components are read from the packed long and converted to floats for the
        // animation vector.
        return new AnimationVector2D(PackedIntOffset.getX(offset.getPackedValue()), PackedIntOffset.getY(offset.getPackedValue()));
    }

    public static AnimationVector1D intToVector(int value) {
        return new AnimationVector1D(value);
    }

    public static PackedIntOffset vectorToIntOffset(AnimationVector2D vector) {
        // Unlike sizes, offsets are not clamped. A vector of (-1.4, 2.5) rounds to -1 and 3, and
        // masking the low half keeps -1 << 32 intact in the high half.
        return PackedIntOffset.box(PackedIntOffset.fromPacked((long) Math.round(vector.f()) << 32 | Math.round(vector.g()) & 0xffffffffL));
    }

    public static FloatOffset vectorToOffset(AnimationVector2D vector) {
        float x = vector.f();
        float y = vector.g();
        // floatToRawIntBits keeps NaN bit patterns unchanged, so offsetToVector recovers exactly
        // the floats packed here.
        return FloatOffset.box(FloatOffset.fromPacked((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL));
    }

    public static Size2 vectorToSize(AnimationVector2D vector) {
        float width = vector.f();
        float height = vector.g();
        // Same packing as vectorToOffset, with width in the high half and height in the low half.
        return Size2.box(Size2.fromPacked((long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL));
    }

    public static AnimationVector2D offsetToVector(FloatOffset offset) {
        return new AnimationVector2D(Float.intBitsToFloat((int) (offset.getPackedValue() >> 32)),
                Float.intBitsToFloat((int) (offset.getPackedValue() & 0xffffffffL)));
    }

    public static FloatRect vectorToRect(AnimationVector4D vector) {
        // The four components are passed back in the order rectToVector stored them, so a
        // rectangle survives the round trip with left, top, right and bottom unchanged.
        return new FloatRect(vector.f(), vector.g(), vector.h(), vector.i());
    }

    public static AnimationVector4D rectToVector(FloatRect rect) {
        return new AnimationVector4D(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
    }

    public static final Request3 twoWayConverter(Function1 function1, Function1 function12) {
        // The first function maps a value to its vector and the second maps it back. Both are kept
        // by the TwoWayConverterImpl.
        return new TwoWayConverterImpl(function1, function12);
    }

    public static final Request3 getDpConverter(Dp.Companion companion) {
        // The companion argument is never read. It only lets callers pick the converter by the
        // type it belongs to.
        return dpConverter;
    }

    public static final Request3 getOffsetConverter(DpOffset.Companion companion) {
        return offsetConverter;
    }

    public static final Request3 getFloatConverter(SharedInstanceHolder instanceHolder) {
        return floatConverter;
    }

    public static final Request3 getIntConverter(IntKey intKey) {
        return intConverter;
    }

    public static final Request3 getIntOffsetConverter(PackedIntOffset.Companion companion) {
        return intOffsetConverter;
    }

    public static final Request3 getSizeConverter(PackedIntSize.Companion companion) {
        return sizeConverter;
    }

    public static final Request3 getVec2Converter(Size2.Companion companion) {
        return vec2Converter;
    }

    public static final Request3 getVelocityConverter(FloatOffset.Companion companion) {
        return velocityConverter;
    }

    public static final Request3 getRectConverter(FloatRect.Companion companion) {
        return rectConverter;
    }
}
