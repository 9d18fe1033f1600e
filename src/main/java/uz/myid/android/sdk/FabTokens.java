/*
 * Fixed design values for a floating action button: color roles, sizes, corner shape, elevation
 * and stroke widths, all set once when the class loads. Sizes come either from Dp.of literals or
 * from levels on Elevation.INSTANCE. Several color roles reach the same value through a chain of
 * copies. Getters expose only some of the fields; the rest are read as public statics.
 */
package uz.myid.android.sdk;

public final class FabTokens {

    public static final FabTokens INSTANCE = new FabTokens();
    public static final ColorRole containerColor = ColorRole.PrimaryContainer;
    public static final float containerSize;
    public static final float iconSize;
    public static final ShapeToken cornerShape;
    public static final float minSize;
    public static final float elevation;
    public static final ColorRole iconColor;
    public static final float labelStyleSize;
    public static final ColorRole contentColor;
    public static final ColorRole focusColor;
    public static final float padding;
    public static final float strokeWidth;
    public static final float pressedStrokeWidth;
    public static final float hoverStrokeWidth;
    public static final float disabledStrokeWidth;
    public static final float outlineWidth;
    public static final ColorRole selectedColor;

    static {
        Elevation elevationTokens = Elevation.INSTANCE;
        containerSize = elevationTokens.containerLevel();
        // iconSize and minSize are both 56 dp, while containerSize, elevation and outlineWidth
        // share the container level.
        iconSize = Dp.of(56.0f);
        cornerShape = ShapeToken.CornerLarge;
        minSize = Dp.of(56.0f);
        elevation = elevationTokens.containerLevel();
        iconColor = ColorRole.OnPrimaryContainer;
        labelStyleSize = elevationTokens.labelLevel();
        // contentColor, focusColor and selectedColor all resolve to OnPrimaryContainer through
        // this chain. Each source line must stay above the line that copies it.
        contentColor = iconColor;
        focusColor = contentColor;
        padding = Dp.of(24.0f);
        strokeWidth = elevationTokens.strokeLevel();
        pressedStrokeWidth = elevationTokens.strokeLevel();
        hoverStrokeWidth = elevationTokens.hoverLevel();
        disabledStrokeWidth = elevationTokens.strokeLevel();
        outlineWidth = elevationTokens.containerLevel();
        selectedColor = focusColor;
    }

    public final ColorRole getContainerColor() {
        return containerColor;
    }

    public final float getContainerSize() {
        return containerSize;
    }

    public final float getIconSize() {
        return iconSize;
    }

    public final ShapeToken getCornerShape() {
        return cornerShape;
    }

    public final float getMinSize() {
        return minSize;
    }

    public final float getElevation() {
        return elevation;
    }

    /**
     * Returns labelStyleSize, taken from labelLevel().
     */
    public final float getIconColorSize() {
        return labelStyleSize;
    }

    public final float getOutlineWidth() {
        return outlineWidth;
    }
}
