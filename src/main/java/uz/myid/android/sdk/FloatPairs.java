package uz.myid.android.sdk;

/**
 * Functions that pack two float values into one long.
 *
 * ```
 * Format definition:
 *
 * The 64 bits of a [Long] are arranged as:
 *   Bits 0-31  (Least Significant): The Float value for `y`.
 *   Bits 32-63 (Most Significant):  The Float value for `x`.
 *
 * A diagram of the Long:
 * [ High 32 Bits (x) | Low 32 Bits (y) ]
 *
 * ```
 *
 */
public abstract class FloatPairs {
    public static final long packFloats(float x, float y) {
        // The mask on y is needed because int-to-long widening sign-extends. Without it, a
        // negative y would fill the high 32 bits and overwrite x.
        long xBits = Float.floatToRawIntBits(x);
        return Size2.packSize((Float.floatToRawIntBits(y) & 4294967295L) | (xBits << 32));
    }

    /**
     * Each half is unpacked, divided and repacked in the same layout. Example: (10, 4) becomes (5,
     * 2).
     */
    public static final long halve(long packed) {
        float halfX = Float.intBitsToFloat((int) (packed >> 32)) / 2.0f;
        float halfY = Float.intBitsToFloat((int) (packed & 4294967295L)) / 2.0f;
        long xBits = Float.floatToRawIntBits(halfX);
        return DragEventData.pack((Float.floatToRawIntBits(halfY) & 4294967295L) | (xBits << 32));
    }

    public static final FloatRect toRect(long packed) {
        // A rectangle at the zero origin, with packed as its size.
        return RectFactory.fromOriginAndSize(DragEventData.Companion.zero(), packed);
    }
}
