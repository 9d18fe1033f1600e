/*
 * Packs two coordinates into one long, with x in the high 32 bits and y in the low, and adds,
 * subtracts or rounds such packed offsets.
 */
package uz.myid.android.sdk;

public abstract class PackedOffsetKt {
    public static final long packOffset(int x, int y) {
        // Masking y stops sign extension: unmasked, y = -1 would set all the high bits and
        // overwrite x.
        long position = (y & 4294967295L) | ((long) x << 32);
        return PackedIntOffset.constructorImpl(position);
    }

    public static final long minusOffset(long offset, long other) {
        float rawX = Float.intBitsToFloat((int) (offset >> 32)) - PackedIntOffset.getX(other);
        float rawY = Float.intBitsToFloat((int) (offset & 4294967295L)) - PackedIntOffset.getY(other);
        return DragEventData.normalize(((long) Float.floatToRawIntBits(rawX) << 32) | (Float.floatToRawIntBits(rawY) & 4294967295L));
    }

    public static final long plusOffset(long offset, long other) {
        float rawX = Float.intBitsToFloat((int) (offset >> 32)) + PackedIntOffset.getX(other);
        float rawY = Float.intBitsToFloat((int) (offset & 4294967295L)) + PackedIntOffset.getY(other);
        return DragEventData.normalize(((long) Float.floatToRawIntBits(rawX) << 32) | (Float.floatToRawIntBits(rawY) & 4294967295L));
    }

    public static final long roundOffset(long offset) {
        // Math.round rounds halves up, so 2.5 becomes 3 and -2.5 becomes -2 before the ints are
        // repacked.
        int x = Math.round(Float.intBitsToFloat((int) (offset >> 32)));
        int y = Math.round(Float.intBitsToFloat((int) (offset & 4294967295L)));
        return packOffset(x, y);
    }
}
