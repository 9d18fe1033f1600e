/*
 * Collects fixed design tokens for a snack bar surface: color and typography roles, a shape token,
 * an elevation and dp sizes. The shared instance exposes minWidth (112 dp) through getSize.
 * iconColor reuses contentColor, so both resolve to OnSurface.
 */
package uz.myid.android.sdk;

public final class SnackBarDefaults {
    public static final SnackBarDefaults INSTANCE = new SnackBarDefaults();
    public static final ColorRole containerColor = ColorRole.Surface;
    public static final float tonalElevation = Elevation.INSTANCE.defaultElevation();
    public static final float minWidth = Dp.h(112.0f);
    public static final ShapeToken shape = ShapeToken.CornerNone;
    public static final ColorRole surfaceTint = ColorRole.SurfaceTint;
    public static final ColorRole contentColor = ColorRole.OnSurface;
    public static final TypographyRole titleStyle = TypographyRole.HeadlineSmall;
    public static final ColorRole iconColor = contentColor;
    public static final float iconEnd = Dp.h(24.0f);
    public static final ColorRole iconColorVariant = ColorRole.OnSurfaceVariant;
    public static final float iconPadding = Dp.h(24.0f);

    public final float getSize() {
        return minWidth;
    }
}
