/*
 * Keeps brand colours as Compose colour longs, each built once at class load from a fixed integer;
 * the singleton's getters return those same static values.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.graphics.ColorKt;

public final class BrandColors {

    public static final BrandColors INSTANCE = new BrandColors();
    public static final long primaryColor = ColorKt.Color(4279505940L);
    public static final long secondaryColor = ColorKt.Color(1377047572);
    public static final long tertiaryColor = ColorKt.Color(1315860);

    public final long getPrimaryColor() {
        return primaryColor;
    }

    public final long getSecondaryColor() {
        return secondaryColor;
    }
}
