/*
 * Treats an already decoded Bitmap as a decoding source. canDecode accepts any Bitmap, and decode
 * wraps it in a BitmapResource without scaling, ignoring the requested width, height and options.
 */
package uz.myid.android.sdk;

import android.graphics.Bitmap;

public final class BitmapDecoder implements ResourceDecoder {
    @Override
    public boolean canDecode(Object source, DecodeOptions options) {
        return handlesBitmap((Bitmap) source, options);
    }

    @Override
    public SizedHolder decode(Object source, int width, int height, DecodeOptions options) {
        return decodeBitmap((Bitmap) source, width, height, options);
    }

    public SizedHolder decodeBitmap(Bitmap bitmap, int width, int height, DecodeOptions options) {
        return new BitmapResource(bitmap);
    }

    public boolean handlesBitmap(Bitmap bitmap, DecodeOptions options) {
        return true;
    }

    public static final class BitmapResource implements SizedHolder {

        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Class getType() {
            return Bitmap.class;
        }

        @Override
        public Bitmap get() {
            return this.bitmap;
        }

        /**
         * The reported size is the bitmap's byte count as computed by BitmapUtils.
         */
        @Override
        public int getSize() {
            return BitmapUtils.getByteSize(this.bitmap);
        }

        /**
         * Release leaves the bitmap untouched; this holder never recycles it.
         */
        @Override
        public void release() {
        }
    }
}
