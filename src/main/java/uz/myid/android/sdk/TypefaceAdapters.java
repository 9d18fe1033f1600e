/*
 * Converts an Android Typeface to FontFamily2 by wrapping it in a TypefaceWrapper and passing that
 * to FontFamilyFactory.fromSource.
 */
package uz.myid.android.sdk;

import android.graphics.Typeface;

public abstract class TypefaceAdapters {
    public static final FontFamily2 toFontFamily(Typeface typeface) {
        return FontFamilyFactory.fromSource(wrapTypeface(typeface));
    }

    public static final Marker7 wrapTypeface(Typeface typeface) {
        return new TypefaceWrapper(typeface);
    }
}
