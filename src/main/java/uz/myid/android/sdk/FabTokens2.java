/*
 * Holds fixed design values for a floating action button: container and icon colors, sizes, shape,
 * label typography and an elevation level for each interaction state. All values are static and
 * are set once in the static initializer, from Elevation levels and dp values. The icon and label
 * color fields form a chain of copies that all ends at OnPrimaryContainer, so every state uses the
 * same color.
 */
package uz.myid.android.sdk;

public final class FabTokens2 {
    public static final FabTokens2 INSTANCE = new FabTokens2();
    public static final ColorRole containerColor = ColorRole.PrimaryContainer;
    public static final float containerElevation;
    public static final float containerSize;
    public static final ShapeToken containerShape;
    public static final float hoverElevation;
    public static final ColorRole iconColor;
    public static final ColorRole hoverIconColor;
    public static final float focusElevation;
    public static final ColorRole pressedIconColor;
    public static final ColorRole focusIconColor;
    public static final ColorRole disabledIconColor;
    public static final float iconSize;
    public static final ColorRole disabledLabelColor;
    public static final TypographyRole labelTypography;
    public static final float draggedElevation;
    public static final float pressedElevation;
    public static final float focusedElevation;
    public static final float disabledElevation;
    public static final float restingElevation;
    public static final ColorRole labelColor;
    public static final ColorRole labelTextColor;

    static {
        containerElevation = Elevation.INSTANCE.getLevel3();
        // A 56 dp container; the icon below is 24 dp.
        containerSize = DpFactory.dp(56.0F);
        containerShape = ShapeToken.CornerLarge;
        hoverElevation = Elevation.INSTANCE.getLevel3();
        iconColor = ColorRole.OnPrimaryContainer;
        // Each of the following color fields copies the one assigned just before it, so changing
        // iconColor changes all of them.
        hoverIconColor = iconColor;
        focusElevation = Elevation.INSTANCE.getLevel4();
        pressedIconColor = hoverIconColor;
        focusIconColor = pressedIconColor;
        disabledIconColor = focusIconColor;
        iconSize = DpFactory.dp(24.0F);
        disabledLabelColor = disabledIconColor;
        labelTypography = TypographyRole.LabelLarge;
        // Pressed, dragged and disabled share level 1, while resting and hover share level 3 like
        // containerElevation; focusElevation uses level 4 but focusedElevation uses level 2.
        draggedElevation = Elevation.INSTANCE.getLevel1();
        pressedElevation = Elevation.INSTANCE.getLevel1();
        focusedElevation = Elevation.INSTANCE.getLevel2();
        disabledElevation = Elevation.INSTANCE.getLevel1();
        restingElevation = Elevation.INSTANCE.getLevel3();
        labelColor = disabledLabelColor;
        labelTextColor = labelColor;
    }

    /**
     * Returns the same LabelLarge role held in labelTypography.
     */
    public final TypographyRole getLabelTextFont() {
        return labelTypography;
    }

    public final ShapeToken getContainerShape() {
        return containerShape;
    }
}
