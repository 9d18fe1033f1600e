package uz.myid.android.sdk

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Builds four colour schemas in two families. Default and Alternate draw on PaletteColors with the
 * alt surface, state, outline and effect colours. Standard and Compact draw on SurfaceColors with
 * the plain ones. Within each family the two differ only in using gradients.standard() or
 * gradients.alternate().
 */
object ThemeConfigs {
    // BrandColors and ColorPalette keep their colours as the packed Long of a Compose Color.
    private fun brandPrimary() = Color(BrandColors.INSTANCE.getPrimaryColor().toULong())
    private fun brandSecondary() = Color(BrandColors.INSTANCE.getSecondaryColor().toULong())
    private fun white() = Color(ColorPalette.INSTANCE.getWhite().toULong())
    private fun translucentWhite() = Color(ColorPalette.INSTANCE.getTranslucentWhite().toULong())
    private fun transparentWhite() = Color(ColorPalette.INSTANCE.getTransparentWhite().toULong())

    /**
     * Readers without a provider above them get defaultConfig. That is the Standard schema, not
     * createDefaultConfig.
     */
    @JvmField
    val configProvider: ProvidableCompositionLocal<ClickColorSchema> = staticCompositionLocalOf { defaultConfig() }

    /**
     * Returns createStandardConfig; createDefaultConfig is a separate, palette-based schema.
     */
    @JvmStatic
    fun defaultConfig(): ClickColorSchema = createStandardConfig()

    @JvmStatic
    fun getConfigProvider(): ProvidableCompositionLocal<ClickColorSchema> = configProvider

    /**
     * Every call allocates new schema objects, so identity checks between results of two calls are
     * always false.
     */
    @JvmStatic
    fun createDefaultConfig(): ClickColorSchema = paletteConfig(GradientColors.standard())

    /**
     * Identical to createDefaultConfig except that gradients.alternate() fills all five gradient
     * slots: background, text, icon and both stroke slots.
     */
    @JvmStatic
    fun createAlternateConfig(): ClickColorSchema = paletteConfig(GradientColors.alternate())

    /**
     * Identical to createStandardConfig except that gradients.alternate() fills the five gradient
     * slots.
     */
    @JvmStatic
    fun createCompactConfig(): ClickColorSchema = surfaceConfig(GradientColors.alternate())

    /**
     * Backs the default of configProvider.
     */
    @JvmStatic
    fun createStandardConfig(): ClickColorSchema = surfaceConfig(GradientColors.standard())

    private fun paletteConfig(gradient: Color): ClickColorSchema {
        val palette = PaletteColors
        val surfaces = SurfaceColors
        val shapes = ShapeColors
        val inputColors = InputColors
        val interactionStates = InteractionStateColors
        val surfaceColors = SurfaceAccentColors
        val statusColors = StatusColors
        // Arguments are positional, and many share a type, so swapping two still compiles but
        // changes the look. palette.background() fills both the third and seventh slots. Hover and
        // focus both use altSurface with altOutline.
        val bgColorSchema = BgColorSchema(brandPrimary(), palette.surface(),
            palette.background(), gradient, shapes.fill(), palette.secondary(),
            palette.background(), surfaces.altSurface(), palette.elevated(), inputColors.background(),
            interactionStates.altState(), inputColors.foreground(), surfaceColors.accent(),
            statusColors.status(), translucentWhite(), brandSecondary(),
            palette.overlay(),
            HoverColorSchema(surfaces.altSurface(), shapes.altOutline()),
            FocusColor(surfaces.altSurface(), shapes.altOutline()))
        // In this family, text puts white in the first and sixth slots and brand primary in the
        // seventh and eighth. The Standard family puts brand primary first and eighth, with white
        // sixth and seventh.
        return ClickColorSchema(bgColorSchema,
            TextColorSchema(white(), palette.primary(), gradient,
                palette.secondary(), palette.tertiary(), white(),
                brandPrimary(), brandPrimary(),
                interactionStates.altState(), surfaceColors.accent(), statusColors.status()),
            ClickIcon(gradient, palette.primary(), palette.secondary(),
                white(), brandPrimary(), white(),
                brandPrimary(), interactionStates.altState(), surfaceColors.accent(),
                statusColors.status()),
            ClickStroke(palette.tertiary(), gradient, palette.primary(),
                palette.secondary(), interactionStates.altState(), surfaceColors.accent(),
                statusColors.status(), brandPrimary(), palette.surface(),
                palette.surface(), gradient),
            EffectColorSchema(SpecialColors.altEffect()))
    }

    private fun surfaceConfig(gradient: Color): ClickColorSchema {
        val surfaces = SurfaceColors
        val shapes = ShapeColors
        val inputColors = InputColors
        val interactionStates = InteractionStateColors
        val surfaceColors = SurfaceAccentColors
        val statusColors = StatusColors
        val specialColors = SpecialColors
        // The first three background slots are surfaces.base() and white twice. The palette family
        // uses brand primary, palette.surface() and palette.background() there.
        val bgColorSchema = BgColorSchema(surfaces.base(), white(),
            white(), gradient, shapes.fill(), surfaces.secondary(),
            surfaces.background(), surfaces.surface(), surfaces.elevated(), inputColors.background(),
            interactionStates.state(), inputColors.foreground(), surfaceColors.accent(),
            statusColors.status(), specialColors.tint(), brandSecondary(),
            transparentWhite(),
            HoverColorSchema(surfaces.surface(), shapes.outline()),
            FocusColor(surfaces.surface(), shapes.outline()))
        return ClickColorSchema(bgColorSchema,
            TextColorSchema(brandPrimary(), surfaces.primary(), gradient,
                surfaces.secondary(), surfaces.tertiary(), white(), white(),
                brandPrimary(), interactionStates.state(), surfaceColors.accent(),
                statusColors.status()),
            // Icon slots four to seven are white, white, brand primary, brand primary. The palette
            // family has white, brand primary, white, brand primary.
            ClickIcon(gradient, surfaces.primary(), surfaces.secondary(),
                white(), white(), brandPrimary(),
                brandPrimary(), interactionStates.state(), surfaceColors.accent(),
                statusColors.status()),
            ClickStroke(surfaces.tertiary(), gradient, surfaces.primary(),
                surfaces.secondary(), interactionStates.state(), surfaceColors.accent(),
                statusColors.status(), surfaces.base(), white(), white(),
                gradient),
            EffectColorSchema(specialColors.effect()))
    }
}
