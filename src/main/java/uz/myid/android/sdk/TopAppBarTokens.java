/*
 * Constant design tokens for a top app bar: colour roles, zero-level elevation, a 152dp expanded
 * height, a shape with no corner rounding, a headline title style and 24dp icons.
 */
package uz.myid.android.sdk;

public final class TopAppBarTokens {

  public final static ColorRole containerColor = ColorRole.Surface;
  public final static float containerElevation = Elevation.INSTANCE.getLevel0();
  public final static float expandedHeight = Dp.dp((float) 152);
  public final static ShapeToken containerShape = ShapeToken.CornerNone;
  public final static ColorRole tintColor = ColorRole.SurfaceTint;
  public final static ColorRole titleColor = ColorRole.OnSurface;
  public final static TypographyRole titleTypography = TypographyRole.HeadlineMedium;
  /**
   * Reuses the title colour for navigation icons. This works because static fields initialise in
   * textual order and titleColor is declared above.
   */
  public final static ColorRole navigationIconColor = TopAppBarTokens.titleColor;
  public final static float navigationIconSize = Dp.dp((float) 24);
  public final static ColorRole actionIconColor = ColorRole.OnSurfaceVariant;
  public final static float actionIconSize = Dp.dp((float) 24);

  public final static TopAppBarTokens instance = new TopAppBarTokens();

  public final float getExpandedHeight() {
    return expandedHeight;
  }
}
