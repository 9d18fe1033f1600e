/*
 * Builds EditorBounds from positions and sizes packed as two floats in each long.
 */
package uz.myid.android.sdk;

public abstract class RectFactory {
    // Each long packs two floats: the high 32 bits hold x, the low 32 bits hold y
    public static final EditorBounds createRect(long topLeft, long bottomRight) {
        // Each half is cast to int before intBitsToFloat, which restores that float's exact bits.
        return new EditorBounds(Float.intBitsToFloat((int) (topLeft >> 32)), Float.intBitsToFloat((int) (topLeft & 4294967295L)), Float.intBitsToFloat((int) (bottomRight >> 32)), Float.intBitsToFloat((int) (bottomRight & 4294967295L)));
    }

    public static final EditorBounds inflateRect(long center, float radius) {
        // Grows a point by radius on every side. Center (10, 20) with radius 5 gives 5, 15, 15,
        // 25.
        return new EditorBounds(Float.intBitsToFloat((int) (center >> 32)) - radius, Float.intBitsToFloat((int) (center & 4294967295L)) - radius, Float.intBitsToFloat((int) (center >> 32)) + radius, Float.intBitsToFloat((int) (center & 4294967295L)) + radius);
    }

    public static final EditorBounds rectFromOffsetAndSize(long offset, long size) {
        // Right and bottom are offset plus size. Offset (2, 3) with size (4, 5) gives 2, 3, 6, 8.
        float left = Float.intBitsToFloat((int) (offset >> 32));
        float top = Float.intBitsToFloat((int) (offset & 4294967295L));
        return new EditorBounds(left, top, left + Float.intBitsToFloat((int) (size >> 32)), top + Float.intBitsToFloat((int) (size & 4294967295L)));
    }
}
