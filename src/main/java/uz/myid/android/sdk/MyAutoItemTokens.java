/*
 * Supplies fixed styling values for the auto item: sizes passed through Dimens.dp, shape, color
 * and typography roles, and two elevations read from Elevation.INSTANCE. All of them are set once
 * in the static block when the class initialises. Many tokens copy an earlier token, so several
 * names resolve to the same role. Getters on the shared INSTANCE return the static fields, and
 * tokens without a getter are read directly as public static fields.
 */
package uz.myid.android.sdk;

public final class MyAutoItemTokens {
   public static final float avatarSize;
   public static final float boxWidth;
   public static final float buttonHeight;
   public static final ShapeToken buttonShape;
   public static final ShapeToken containerCorner;
   public static final ColorRole containerColor;
   public static final float containerHeight;
   public static final ShapeToken containerShape;
   public static final float containerWidth;
   public static final ShapeToken cornerShape;
   public static final float elevationDefault;
   public static final float elevationHigh;
   public static final float iconPadding;
   public static final float iconSize;
   public static final float iconSizeSmall;
   public static final ShapeToken iconShape;
   public static final float largeButtonHeight;
   public static final float maxSize;
   public static final float maxSizeSmall;
   public static final float minSize;
   public static final float minSizeSmall;
   public static final ShapeToken noCornerShape;
   public static final MyAutoItemTokens INSTANCE;
   public static final ColorRole onPrimaryColor;
   public static final ColorRole onSecondaryContainerColor;
   public static final ColorRole onSurfaceVariantColor;
   public static final float borderWidth;
   public static final ColorRole borderColor;
   public static final TypographyRole bodyLargeTypography;
   public static final TypographyRole bodyTypography;
   public static final ColorRole onIconColor;
   public static final ColorRole onSurfaceColor;
   public static final ColorRole onVariantColor;
   public static final ColorRole primaryColor;
   public static final ColorRole secondaryContainerColor;
   public static final float spacing;
   public static final ColorRole surfaceColor;
   public static final ColorRole trailingColor;
   public static final ColorRole trailingIconColor;
   public static final ColorRole variantColor;
   public static final TypographyRole headlineTypography;
   public static final TypographyRole labelTypography;
   public static final TypographyRole titleLargeTypography;
   public static final TypographyRole titleSmallTypography;
   public static final TypographyRole titleTypography;
   public static final ColorRole iconColor;

   static {
      // The class declares only static fields, so INSTANCE just gives callers a receiver for the
      // getters.
      MyAutoItemTokens tokens = new MyAutoItemTokens();
      INSTANCE = tokens;
      containerColor = ColorRole.SurfaceContainerHigh;
      // Copied once during class initialisation, as is elevationHigh further down.
      elevationDefault = Elevation.INSTANCE.getDefault();
      containerWidth = Dimens.dp(568.0F);
      containerShape = ShapeToken.CornerExtraLarge;
      containerHeight = Dimens.dp(360.0F);
      iconPadding = Dimens.dp(40.0F);
      // containerCorner starts a chain: iconShape, then buttonShape, then cornerShape copy it, so
      // all four resolve to CornerFull.
      containerCorner = ShapeToken.CornerFull;
      avatarSize = Dimens.dp(40.0F);
      titleTypography = TypographyRole.BodyLarge;
      iconColor = ColorRole.Primary;
      onIconColor = ColorRole.OnPrimary;
      // iconSize, avatarSize, iconPadding, spacing and iconSizeSmall all use the same argument,
      // 40, so they hold equal values.
      iconSize = Dimens.dp(40.0F);
      // Each copying line must come after the line that assigns its source. Java rejects reading a
      // blank static final before it is definitely assigned, so reordering these lines fails to
      // compile.
      iconShape = containerCorner;
      spacing = Dimens.dp(40.0F);
      // borderColor, surfaceColor and primaryColor are chained copies of iconColor, so all resolve
      // to Primary.
      borderColor = iconColor;
      borderWidth = Dimens.dp(1.0F);
      surfaceColor = borderColor;
      onSurfaceColor = ColorRole.OnSurface;
      buttonHeight = Dimens.dp(120.0F);
      boxWidth = Dimens.dp(360.0F);
      variantColor = ColorRole.OnSurfaceVariant;
      headlineTypography = TypographyRole.HeadlineLarge;
      // onVariantColor, trailingColor and trailingIconColor all chain back to variantColor and
      // resolve to OnSurfaceVariant.
      onVariantColor = variantColor;
      labelTypography = TypographyRole.LabelLarge;
      secondaryContainerColor = ColorRole.SecondaryContainer;
      iconSizeSmall = Dimens.dp(40.0F);
      buttonShape = iconShape;
      elevationHigh = Elevation.INSTANCE.getHigh();
      noCornerShape = ShapeToken.CornerNone;
      onSecondaryContainerColor = ColorRole.OnSecondaryContainer;
      // largeButtonHeight has no getter and is read through the static field, like the other
      // getter-less tokens.
      largeButtonHeight = Dimens.dp(128.0F);
      titleLargeTypography = TypographyRole.TitleLarge;
      trailingColor = onVariantColor;
      titleSmallTypography = TypographyRole.TitleSmall;
      // onSurfaceVariantColor copies onSurfaceColor, so it holds OnSurface, while variantColor
      // holds OnSurfaceVariant.
      onSurfaceVariantColor = onSurfaceColor;
      // bodyLargeTypography copies titleTypography and bodyTypography copies it in turn, so all
      // three are BodyLarge.
      bodyLargeTypography = titleTypography;
      // minSize and minSizeSmall both use 36, and maxSize and maxSizeSmall both use 72, so each
      // pair is equal.
      minSize = Dimens.dp(36.0F);
      maxSize = Dimens.dp(72.0F);
      bodyTypography = bodyLargeTypography;
      primaryColor = surfaceColor;
      // onPrimaryColor copies onIconColor and resolves to OnPrimary.
      onPrimaryColor = onIconColor;
      minSizeSmall = Dimens.dp(36.0F);
      cornerShape = buttonShape;
      maxSizeSmall = Dimens.dp(72.0F);
      trailingIconColor = trailingColor;
   }

   public final ColorRole getOnPrimaryColor() {
      return onPrimaryColor;
   }

   /**
    * Resolves to CornerFull through buttonShape, iconShape and containerCorner.
    */
   public final ShapeToken getCornerShape() {
      return cornerShape;
   }

   /**
    * Resolves to OnSurfaceVariant through trailingColor, onVariantColor and variantColor.
    */
   public final ColorRole getTrailingIconColor() {
      return trailingIconColor;
   }

   /**
    * Returns OnSurface, because the field copies onSurfaceColor.
    */
   public final ColorRole getOnSurfaceVariantColor() {
      return onSurfaceVariantColor;
   }

   public final TypographyRole getBodyLargeTypography() {
      return bodyLargeTypography;
   }

   public final ColorRole getContainerColor() {
      return containerColor;
   }

   public final float getContainerWidth() {
      return containerWidth;
   }

   public final ShapeToken getContainerShape() {
      return containerShape;
   }

   public final float getContainerHeight() {
      return containerHeight;
   }

   public final ShapeToken getContainerCorner() {
      return containerCorner;
   }

   public final TypographyRole getTitleTypography() {
      return titleTypography;
   }

   public final ColorRole getIconColor() {
      return iconColor;
   }

   public final ColorRole getOnIconColor() {
      return onIconColor;
   }

   public final float getIconSize() {
      return iconSize;
   }

   public final float getSpacing() {
      return spacing;
   }

   public final ColorRole getBorderColor() {
      return borderColor;
   }

   public final float getBorderWidth() {
      return borderWidth;
   }

   public final ColorRole getSurfaceColor() {
      return surfaceColor;
   }

   public final ColorRole getOnSurfaceColor() {
      return onSurfaceColor;
   }

   public final float getButtonHeight() {
      return buttonHeight;
   }

   public final ColorRole getVariantColor() {
      return variantColor;
   }

   public final TypographyRole getHeadlineTypography() {
      return headlineTypography;
   }

   public final ColorRole getOnVariantColor() {
      return onVariantColor;
   }

   public final TypographyRole getLabelTypography() {
      return labelTypography;
   }

   public final ColorRole getSecondaryContainerColor() {
      return secondaryContainerColor;
   }

   public final ColorRole getTrailingColor() {
      return trailingColor;
   }

   public final ColorRole getOnSecondaryContainerColor() {
      return onSecondaryContainerColor;
   }

   public final float getMinSize() {
      return minSize;
   }

   public final float getMaxSize() {
      return maxSize;
   }

   public final TypographyRole getBodyTypography() {
      return bodyTypography;
   }

   /**
    * Returns Primary through surfaceColor, borderColor and iconColor.
    */
   public final ColorRole getPrimaryColor() {
      return primaryColor;
   }
}
