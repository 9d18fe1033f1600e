/*
 * Encodes a bitmap drawable to a file by taking the BitmapDrawable held in a SizedHolder, pairing
 * its Bitmap with the pool in a PooledBitmap, and handing that to the delegate encoder. Provider
 * creation is forwarded unchanged to the same delegate.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.BitmapDrawable;

import java.io.File;

/**
 * 주어진 {@link android.graphics.drawable.BitmapDrawable}의 {@link android.graphics.Bitmap}을 꺼내
 * 파일로 인코딩하는 인코더입니다.
 */
public class BitmapDrawableEncoder implements ProviderFactory2 {
    public final BitmapCachePool bitmapPool;
    public final ProviderFactory2 encoder;

    public BitmapDrawableEncoder(BitmapCachePool bitmapPool, ProviderFactory2 encoder) {
        this.bitmapPool = bitmapPool;
        this.encoder = encoder;
    }

    @Override
    public boolean encode(Object data, File file, DecodeOptions options) {
        // The data must be a SizedHolder whose get() yields a BitmapDrawable; any other type fails
        // with a ClassCastException here or in encodeBitmap.
        return encodeBitmap(
                (SizedHolder) data,
                file,
                options
        );
    }

    @Override
    public ImageSource createProvider(DecodeOptions decodeFormat) {
        return encoder.createProvider(decodeFormat);
    }

    public boolean encodeBitmap(SizedHolder bitmapDrawable, File file, DecodeOptions options) {
        // The pool travels with the bitmap inside PooledBitmap, so the delegate receives both. The
        // delegate's boolean result is returned as is.
        return encoder.encode(new PooledBitmap(((BitmapDrawable) bitmapDrawable.get()).getBitmap(), bitmapPool), file, options);
    }
}
