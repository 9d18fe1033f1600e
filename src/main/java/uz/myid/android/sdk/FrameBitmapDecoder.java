/*
 * Adapts DecodedFrame objects to the ResourceDecoder interface by wrapping each frame's bitmap in
 * a BitmapResource tied to the shared bitmap pool. handles accepts every frame, and decode ignores
 * the requested width, height and options, so no scaling happens here.
 */
package uz.myid.android.sdk;

public final class FrameBitmapDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public FrameBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override // uz.myid.android.sdk.ResourceDecoder
    public boolean handles(Object source, DecodeOptions options) {
        // The cast throws ClassCastException for any source that is not a DecodedFrame.
        return handlesFrame((DecodedFrame) source, options);
    }

    @Override // uz.myid.android.sdk.ResourceDecoder
    public SizedHolder decode(Object source, int width, int height, DecodeOptions options) {
        return decodeFrame((DecodedFrame) source, width, height, options);
    }

    public SizedHolder decodeFrame(DecodedFrame source, int width, int height, DecodeOptions options) {
        return BitmapResource.obtain(source.getBitmap(), this.bitmapPool);
    }

    public boolean handlesFrame(DecodedFrame source, DecodeOptions options) {
        return true;
    }
}
