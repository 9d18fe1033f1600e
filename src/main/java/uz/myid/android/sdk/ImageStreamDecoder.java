/*
 * Decodes an InputStream into a sized bitmap holder. The whole stream is read into a byte array,
 * wrapped as an ImageDecoder source and handed to BitmapImageDecoder with the requested size and
 * options. canDecode accepts every input without looking at it.
 */
package uz.myid.android.sdk;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

public final class ImageStreamDecoder implements ResourceDecoder {
    public final BitmapImageDecoder decoder = new BitmapImageDecoder();

    @Override
    public boolean canDecode(Object input, DecodeOptions options) {
        // The casts assume the input is an InputStream; any other type throws ClassCastException.
        return canHandleStream((InputStream) input, options);
    }

    @Override
    public SizedHolder decode(Object input, int requestedWidth, int requestedHeight, DecodeOptions options) throws IOException {
        return decodeStream((InputStream) input, requestedWidth, requestedHeight, options);
    }

    public SizedHolder decodeStream(InputStream input, int requestedWidth, int requestedHeight, DecodeOptions options) throws IOException {
        // Buffers the full stream first because the source is built from the bytes, not from the
        // stream.
        ImageDecoder.Source source = ImageDecoder.createSource(StreamUtils.readFully(input));
        return decoder.decodeBitmap(source, requestedWidth, requestedHeight, options);
    }

    public boolean canHandleStream(InputStream stream, DecodeOptions options) {
        return true;
    }
}
