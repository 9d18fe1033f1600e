/*
 * Singleton of design constants resolved once during class initialization: color roles, a corner
 * shape token and a float taken from Elevation's default. The two default color fields alias the
 * secondary-container pair, so they hold the same enum constants.
 */
package uz.myid.android.sdk;

import org.jetbrains.annotations.NotNull;

public final class DesignTokens {
   @NotNull
   public static final DesignTokens INSTANCE = new DesignTokens();
   @NotNull
   public static final ColorRole surfaceContainerColor;
   public static final float defaultSize;
   @NotNull
   public static final ShapeToken cornerSize;
   @NotNull
   public static final ColorRole secondaryColor;
   @NotNull
   public static final ColorRole secondaryContainerColor;
   @NotNull
   public static final ColorRole onSecondaryContainerColor;
   @NotNull
   public static final ColorRole defaultContainerColor;
   @NotNull
   public static final ColorRole defaultContentColor;

   static {
      ColorRole surfaceContainer = ColorRole.SurfaceContainer;
      surfaceContainerColor = surfaceContainer;
      // Read once at class load, so getDefaultSize always returns this captured value.
      defaultSize = Elevation.INSTANCE.getDefault();
      cornerSize = ShapeToken.CornerExtraSmall;
      secondaryColor = ColorRole.Secondary;
      secondaryContainerColor = ColorRole.SecondaryContainer;
      onSecondaryContainerColor = ColorRole.OnSecondaryContainer;
      // Both are assigned from fields set just above, so these two lines must stay after those
      // assignments.
      defaultContentColor = onSecondaryContainerColor;
      defaultContainerColor = secondaryContainerColor;
   }

   public final float getDefaultSize() {
      return defaultSize;
   }
}
