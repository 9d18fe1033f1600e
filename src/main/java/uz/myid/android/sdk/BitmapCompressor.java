package uz.myid.android.sdk;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Compresses a {@link Bitmap}
 */
public class BitmapCompressor implements ResourceTranscoder {
    public final Bitmap.CompressFormat format;
    public final int quality;

    /**
     * Constructor
     *
     * @param format The format of the compressed image
     * @param quality The quality of the saved image, quality is in the range [0..100].
     */
    public BitmapCompressor(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    /**
     * Constructor, with format = {@link Bitmap.CompressFormat#JPEG} and quality = 100
     */
    public BitmapCompressor() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    @Override
    public SizedHolder a(SizedHolder bitmapHolder, DecodeOptions options) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        ((Bitmap) bitmapHolder.get()).compress(this.format, this.quality, baos);

        bitmapHolder.release();

        return new BytesResource(baos.toByteArray());
    }
}
