/*
 * Decodes an ImageDecoder.Source into a Bitmap, with a TargetSizeListener built from the requested
 * width, height and options. It wraps the result in a PooledBitmapHolder tied to this decoder's
 * recycler.
 */
package uz.myid.android.sdk;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapImageDecoder implements SourceDecoder {
    /**
     * One recycler per decoder instance, shared by every holder the decoder returns.
     */
    public final BitmapRecycler bitmapPool = new DefaultBitmapRecycler();

    public SizedHolder decodeBitmap(ImageDecoder.Source source, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        Bitmap bitmapDecodeBitmap = ImageDecoder.decodeBitmap(source, new TargetSizeListener(i, i2, decodeOptions));
        // Level 2 is Log.VERBOSE, so the size line is built only when verbose logging is on for
        // this tag.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            Log.v("BitmapImageDecoder", "Decoded [" + bitmapDecodeBitmap.getWidth() + "x" + bitmapDecodeBitmap.getHeight() + "] for [" + i + "x" + i2 + "]");
        }
        return new PooledBitmapHolder(bitmapDecodeBitmap, this.bitmapPool);
    }

    public boolean canDecodeSource(ImageDecoder.Source source, DecodeOptions decodeOptions) {
        // Accepts every source, whatever the options.
        return true;
    }

    @Override
    public boolean canDecode(Object source, DecodeOptions decodeOptions) {
        // The generic entry points cast to ImageDecoder.Source, so any other object throws
        // ClassCastException.
        return canDecodeSource((ImageDecoder.Source) source, decodeOptions);
    }

    @Override
    public SizedHolder decode(Object source, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        return decodeBitmap((ImageDecoder.Source) source, i, i2, decodeOptions);
    }
}
