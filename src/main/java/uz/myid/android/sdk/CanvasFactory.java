/*
 * Builds a BitmapPainter over a source region of an image with a chosen filter quality. The
 * defaults variant fills in omitted arguments from bits of a mask before delegating.
 */
package uz.myid.android.sdk;

public abstract class CanvasFactory {
    public static final BitmapPainter createCanvas(ImageBitmap imageBitmap, long srcOffset, long srcSize, int filterQuality) {
        BitmapPainter bp = new BitmapPainter(imageBitmap, srcOffset, srcSize, null);
        bp.setFilterQuality(filterQuality);
        return bp;
    }

    public static BitmapPainter createCanvasWithDefaults(ImageBitmap imageBitmap, long srcOffset, long srcSize, int filterQuality, int mask, Object obj) {
        // Mask value 2 resets the offset to zero, 4 takes the image's full size and 8 the default
        // filter quality. The image itself is never replaced, and the trailing Object is ignored.
        if ((mask & 2) != 0) {
            srcOffset = PackedIntOffset.Companion.getZero();
        }
        if ((mask & 4) != 0) {
            // Width goes into the high 32 bits, height into the low 32 bits.
            srcSize = PackedIntSize.create(((long) imageBitmap.getWidth()) << 32 | (((long) imageBitmap.getHeight()) & 4294967295L));
        }
        if ((mask & 8) != 0) {
            filterQuality = FilterQualityValues.Companion.getDefault();
        }
        return createCanvas(imageBitmap, srcOffset, srcSize, filterQuality);
    }
}
