/*
 * Holds color and list constants that are read once when the class loads, plus small helpers for
 * comparing colors, parsing a nullable string into a list, testing a filter's blend mode, and
 * forcing a color to full alpha.
 */
package uz.myid.android.sdk;

import java.util.List;

public abstract class ColorUtilsKt {
    public static final List emptyList = CollectionsKt.emptyList();
    public static final int blendModeId = StrokeStyle.INSTANCE.getDefault();
    public static final int colorSpaceId = IntValueHelper.INSTANCE.getDefault();
    public static final int firstColorsId = Colors2.INSTANCE.getFirstId();
    public static final long unspecifiedColor = Color2.INSTANCE.getTransparent();
    public static final int filterQualityId = WrappedInt.INSTANCE.getZeroValue();

    public static final List getEmptyList() {
        return emptyList;
    }

    public static final int getTileModeId() {
        return blendModeId;
    }

    public static final int getColorSpaceId() {
        return colorSpaceId;
    }

    public static final int getFilterQualityId() {
        return filterQualityId;
    }

    /**
     * Compares only the red, green and blue channels, so two colors that differ only in alpha
     * count as equal.
     */
    public static final boolean equalsColor(long j, long j2) {
        return Color2.getRed(j) == Color2.getRed(j2) && Color2.getGreen(j) == Color2.getGreen(j2) && Color2.getBlue(j) == Color2.getBlue(j2);
    }

    public static final List parseList(String str) {
        if (str == null) {
            // A null string gets the shared empty list instead of a parse of an empty string.
            return emptyList;
        }
        return new ListParser().parse(str).build();
    }

    public static final boolean isTransparentBrush(ComposeColor composeColor) {
        // A null filter counts as transparent. Any non-null filter that is not a
        // BlendModeColorFilter2 does not.
        if (!(composeColor instanceof BlendModeColorFilter2)) {
            return composeColor == null;
        }
        BlendModeColorFilter2 blendModeColorFilter2 = (BlendModeColorFilter2) composeColor;
        return Colors2.equalsId(blendModeColorFilter2.getBlendMode(), Colors2.INSTANCE.getFirstId()) || Colors2.equalsId(blendModeColorFilter2.getBlendMode(), Colors2.INSTANCE.getSecondId());
    }

    public static final long opaque(long j) {
        // A color whose alpha is already 1.0 comes back unchanged. Otherwise a copy is made with
        // alpha 1.0, and mask 14 marks the three zero arguments after it as defaulted.
        return Color2.getAlpha(j) == 1.0f ? j : Color2.copy$default(j, 1.0f, 0.0f, 0.0f, 0.0f, 14, null);
    }
}
