package uz.myid.android.sdk;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Color constants.
 */
public final class ColorPalette {

    public static final ColorPalette INSTANCE;

    /** Returns the white color from the palette. */
    public final long getWhite() {
        return WHITE;
    }

    /** Returns a fully transparent white color. */
    public final long getTransparentWhite() {
        return TRANSPARENT_WHITE;
    }

    /** Returns a translucent white color with alpha 0x40. */
    public final long getTranslucentWhite() {
        return TRANSLUCENT_WHITE;
    }

    public static final long WHITE;
    public static final long TRANSLUCENT_WHITE;
    public static final long TRANSPARENT_WHITE;

    static {
        // Getters read the static fields, so every instance returns the same values.
        INSTANCE = new uz.myid.android.sdk.ColorPalette();

        // ARGB values: 0xFFFFFFFF is opaque white, 0x40FFFFFF is white at alpha 0x40, 0x00FFFFFF
        // is fully transparent white.
        WHITE = ColorKt.Color(4294967295L);
        TRANSLUCENT_WHITE = ColorKt.Color(1090519039);
        TRANSPARENT_WHITE = ColorKt.Color(16777215);
    }
}
