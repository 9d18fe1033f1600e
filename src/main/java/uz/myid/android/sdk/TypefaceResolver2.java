/*
 * Resolves a typeface request synchronously by the kind of font family: missing or default
 * families, generic named families, and SourceFlow families backed by an AndroidTypeface. The
 * resolved typeface is wrapped in a static ValueState.
 */
package uz.myid.android.sdk;

import android.graphics.Typeface;

import kotlin.jvm.functions.Function1;

public final class TypefaceResolver2 {
    public final PlatformTypefaces fontLoader;

    public TypefaceResolver2() {
        PlatformTypefaces typefaces = PlatformTypefacesKt.PlatformTypefaces();
        this.fontLoader = typefaces;
    }

    public ValueState resolveTypeface(TypefaceRequest key, PlatformFontLoader fontUid, Function1 onAsyncCompletion, Function1 createDefaultTypeface) {
        Typeface buildAsyncTypeFace;
        FontFamily2 family = key.getFontFamily();
        // A null family is treated the same as the default family, using only weight and style.
        if (family == null || (family instanceof DefaultFontFamily)) {
            buildAsyncTypeFace = this.fontLoader.createDefault(key.getFontWeight(), key.getFontStyle());
        } else {
            if (family instanceof GenericFontFamily) {
                buildAsyncTypeFace = this.fontLoader.createNamed((GenericFontFamily) key.getFontFamily(), key.getFontWeight(), key.getFontStyle());
            } else {
                // Any other family type returns null, so this resolver produces no typeface for
                // it.
                if (!(family instanceof SourceFlow)) {
                    return null;
                }
                Marker7 fontLoader = ((SourceFlow) key.getFontFamily()).getTypeface();
                // Only this branch passes font synthesis; a SourceFlow whose typeface is not an
                // AndroidTypeface throws ClassCastException.
                buildAsyncTypeFace = ((AndroidTypeface) fontLoader).getNativeTypeface(key.getFontWeight(), key.getFontStyle(), key.getFontSynthesis());
            }
        }
        return new ValueState.StaticValue(buildAsyncTypeFace, false, 2, null);
    }
}
