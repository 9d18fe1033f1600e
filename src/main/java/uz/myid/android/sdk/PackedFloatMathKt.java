package uz.myid.android.sdk;

public abstract class PackedFloatMathKt {
    // Multiplies the two floats packed into each long (high and low 32 bits) component by component.
    public static final long multiplyPackedFloats(long first, long second) {
        // The two halves never mix. Example: (2f, 3f) times (4f, 0.5f) gives (8f, 1.5f).
        return Size2.packSize((((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (first >> 32)) * Float.intBitsToFloat((int) (second >> 32)))) << 32) | (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (first & 4294967295L)) * Float.intBitsToFloat((int) (second & 4294967295L)))) & 4294967295L));
    }

    /**
     * Float multiplication is commutative, so this equals multiplyPackedFloats(first, second).
     */
    public static final long multiplyPackedFloatsSwapped(long first, long second) {
        return multiplyPackedFloats(second, first);
    }
}
