package uz.myid.android.sdk;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

/**
 * Uses android.graphics.fonts.FontFamily, which exists only from API 29, so callers must be gated
 * to that level.
 */
public abstract class FontFamilyHelper {

    /**
     * Create new FontFamily.Builder
     *
     * @param font: font
     * @return FontFamily.Builder
     */
    public static FontFamily.Builder newBuilder(Font font) {
        // The given font becomes the builder's first font.
        return new FontFamily.Builder(font);
    }
}
