/*
 * Holds bottom app bar defaults as static constants: sizes converted through Dp.of, color roles,
 * shape tokens and elevations, with instance getters that return those statics.
 */
package uz.myid.android.sdk;

public final class BottomAppBarDefaults {
    /**
     * Both this and pressedElevation come from Elevation.instance.getValue() at class
     * initialization.
     */
    public static final float defaultElevation = Elevation.instance.getValue();
    public static final float largeSize = Dp.of(32.0F);
    /**
     * The singleton is created after defaultElevation and largeSize, but its getters read static
     * fields, so the order of initialization does not change what they return.
     */
    public static final BottomAppBarDefaults instance = new BottomAppBarDefaults();
    public static final float smallPadding = Dp.of(4.0F);
    public static final float pressedElevation = Elevation.instance.getValue();
    public static final ColorRole secondaryColor = ColorRole.Secondary;
    public static final ColorRole containerColor = ColorRole.SurfaceContainerLow;
    public static final ColorRole contentColor = ColorRole.OnSurfaceVariant;
    public static final ShapeToken noneShape = ShapeToken.CornerNone;
    public static final ShapeToken topShape = ShapeToken.CornerExtraLargeTop;

    public final ColorRole getContainerColor() {
        return containerColor;
    }

    public final ShapeToken getTopShape() {
        return topShape;
    }

    public final ColorRole getContentColor() {
        return contentColor;
    }

    public final float getSmallPadding() {
        return smallPadding;
    }

    public final float getLargeSize() {
        return largeSize;
    }

    public final ShapeToken getNoneShape() {
        return noneShape;
    }

    public final float getDefaultElevation() {
        return defaultElevation;
    }
}
