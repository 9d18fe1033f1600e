/*
 * Decodes a source by casting it to Drawable and passing it to t3h.d, ignoring width, height and
 * options. Every Drawable is reported as decodable.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Drawable;

public class DrawableDecoder implements eil {

    @Override
    public whl b(Object source, int width, int height, cwh options) {
        // A source that is not a Drawable throws ClassCastException here.
        return decodeDrawable((Drawable) source, width, height, options);
    }

    @Override
    public boolean a(Object source, cwh options) {
        return canDecodeDrawable((Drawable) source, options);
    }

    public whl decodeDrawable(Drawable drawable, int width, int height, cwh options) {
        return t3h.d(drawable);
    }

    public boolean canDecodeDrawable(Drawable source, cwh options) {
        return true;
    }
}
