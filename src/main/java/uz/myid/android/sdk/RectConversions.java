/*
 * Converts between packed offset and size values, float rectangles and integer AnchorBounds.
 */
package uz.myid.android.sdk;

public abstract class RectConversions {
    public static final AnchorBounds fromOffsetAndSize(long offset, long size) {
        // Size packs the width in its high 32 bits and the height in its low 32. For example,
        // offset (10, 20) with size 100 by 50 gives bounds (10, 20, 110, 70).
        return new AnchorBounds(PackedIntOffset.getX(offset), PackedIntOffset.getY(offset), PackedIntOffset.getX(offset) + ((int) (size >> 32)), PackedIntOffset.getY(offset) + ((int) (size & 4294967295L)));
    }

    public static final AnchorBounds toIntRect(FloatRect floatRect) {
        // Math.round rounds halves upward, so 1.5 becomes 2 and -1.5 becomes -1.
        return new AnchorBounds(Math.round(floatRect.getLeft()), Math.round(floatRect.getTop()), Math.round(floatRect.getRight()), Math.round(floatRect.getBottom()));
    }

    public static final FloatRect toRect(AnchorBounds anchorBounds) {
        return new FloatRect(anchorBounds.getLeft(), anchorBounds.getTop(), anchorBounds.getRight(), anchorBounds.getBottom());
    }
}
