package uz.myid.android.sdk;

/**
 * Builds four colour schemas in two families. Default and Alternate draw on PaletteColors with the
 * alt surface, state, outline and effect colours. Standard and Compact draw on SurfaceColors with
 * the plain ones. Within each family the two differ only in using gradients.standard() or
 * gradients.alternate().
 */
public abstract class ThemeConfigs {
    /**
     * Readers without a provider above them get defaultConfig. That is the Standard schema, not
     * createDefaultConfig.
     */
    public static final ValueResolver configProvider = SurfaceComposables.createLocal(ThemeConfigs::defaultConfig);

    /**
     * Returns createStandardConfig; createDefaultConfig is a separate, palette-based schema.
     */
    public static ColorSchema defaultConfig() {
        return createStandardConfig();
    }

    /**
     * Every call allocates new schema objects, so identity checks between results of two calls are
     * always false.
     */
    public static final ColorSchema createDefaultConfig() {
        BrandColors brandColors = BrandColors.INSTANCE;
        PaletteColors palette = PaletteColors.INSTANCE;
        GradientColors gradients = GradientColors.INSTANCE;
        ShapeColors shapes = ShapeColors.INSTANCE;
        SurfaceColors surfaces = SurfaceColors.INSTANCE;
        InputColors inputColors = InputColors.INSTANCE;
        InteractionStateColors interactionStates = InteractionStateColors.INSTANCE;
        SurfaceAccentColors surfaceColors = SurfaceAccentColors.INSTANCE;
        StatusColors statusColors = StatusColors.INSTANCE;
        ColorPalette baseColors = ColorPalette.INSTANCE;

        // Arguments are positional, and many share a type, so swapping two still compiles but
        // changes the look. palette.background() fills both the third and seventh slots. Hover and
        // focus both use altSurface with altOutline.
        BgColorSchema bgColorSchema = new BgColorSchema(brandColors.getPrimaryColor(), palette.surface(),
                palette.background(), gradients.standard(), shapes.fill(), palette.secondary(),
                palette.background(), surfaces.altSurface(), palette.elevated(), inputColors.background(),
                interactionStates.altState(), inputColors.foreground(), surfaceColors.accent(),
                statusColors.status(), baseColors.getTranslucentWhite(), brandColors.getSecondaryColor(),
                palette.overlay(),
                new HoverColorSchema(surfaces.altSurface(), shapes.altOutline(), null),
                new FocusColor(surfaces.altSurface(), shapes.altOutline(), null), null);
        // In this family, text puts white in the first and sixth slots and brand primary in the
        // seventh and eighth. The Standard family puts brand primary first and eighth, with white
        // sixth and seventh.
        return new ColorSchema(bgColorSchema,
                new TextColorSchema(baseColors.getWhite(), palette.primary(), gradients.standard(),
                        palette.secondary(), palette.tertiary(), baseColors.getWhite(),
                        brandColors.getPrimaryColor(), brandColors.getPrimaryColor(),
                        interactionStates.altState(), surfaceColors.accent(), statusColors.status(), null),
                new IconColorSchema(gradients.standard(), palette.primary(), palette.secondary(),
                        baseColors.getWhite(), brandColors.getPrimaryColor(), baseColors.getWhite(),
                        brandColors.getPrimaryColor(), interactionStates.altState(), surfaceColors.accent(),
                        statusColors.status(), null),
                new StrokeColorSchema(palette.tertiary(), gradients.standard(), palette.primary(),
                        palette.secondary(), interactionStates.altState(), surfaceColors.accent(),
                        statusColors.status(), brandColors.getPrimaryColor(), palette.surface(),
                        palette.surface(), gradients.standard(), null),
                new EffectColorSchema(SpecialColors.INSTANCE.altEffect(), null));
    }

    public static final ValueResolver getConfigProvider() {
        return configProvider;
    }

    /**
     * Identical to createDefaultConfig except that gradients.alternate() fills all five gradient
     * slots: background, text, icon and both stroke slots.
     */
    public static final ColorSchema createAlternateConfig() {
        BrandColors brandColors = BrandColors.INSTANCE;
        PaletteColors palette = PaletteColors.INSTANCE;
        GradientColors gradients = GradientColors.INSTANCE;
        ShapeColors shapes = ShapeColors.INSTANCE;
        SurfaceColors surfaces = SurfaceColors.INSTANCE;
        InputColors inputColors = InputColors.INSTANCE;
        InteractionStateColors interactionStates = InteractionStateColors.INSTANCE;
        SurfaceAccentColors surfaceColors = SurfaceAccentColors.INSTANCE;
        StatusColors statusColors = StatusColors.INSTANCE;
        ColorPalette baseColors = ColorPalette.INSTANCE;

        BgColorSchema bgColorSchema = new BgColorSchema(brandColors.getPrimaryColor(), palette.surface(),
                palette.background(), gradients.alternate(), shapes.fill(), palette.secondary(),
                palette.background(), surfaces.altSurface(), palette.elevated(), inputColors.background(),
                interactionStates.altState(), inputColors.foreground(), surfaceColors.accent(),
                statusColors.status(), baseColors.getTranslucentWhite(), brandColors.getSecondaryColor(),
                palette.overlay(),
                new HoverColorSchema(surfaces.altSurface(), shapes.altOutline(), null),
                new FocusColor(surfaces.altSurface(), shapes.altOutline(), null), null);
        TextColorSchema textColorSchema = new TextColorSchema(baseColors.getWhite(), palette.primary(),
                gradients.alternate(), palette.secondary(), palette.tertiary(), baseColors.getWhite(),
                brandColors.getPrimaryColor(), brandColors.getPrimaryColor(), interactionStates.altState(),
                surfaceColors.accent(), statusColors.status(), null);
        IconColorSchema iconColorSchema = new IconColorSchema(gradients.alternate(), palette.primary(),
                palette.secondary(), baseColors.getWhite(), brandColors.getPrimaryColor(),
                baseColors.getWhite(), brandColors.getPrimaryColor(), interactionStates.altState(),
                surfaceColors.accent(), statusColors.status(), null);
        StrokeColorSchema strokeColorSchema = new StrokeColorSchema(palette.tertiary(), gradients.alternate(),
                palette.primary(), palette.secondary(), interactionStates.altState(), surfaceColors.accent(),
                statusColors.status(), brandColors.getPrimaryColor(), palette.surface(), palette.surface(),
                gradients.alternate(), null);

        return new ColorSchema(bgColorSchema, textColorSchema, iconColorSchema, strokeColorSchema,
                new EffectColorSchema(SpecialColors.INSTANCE.altEffect(), null));
    }

    /**
     * Identical to createStandardConfig except that gradients.alternate() fills the five gradient
     * slots.
     */
    public static final ColorSchema createCompactConfig() {
        SurfaceColors surfaces = SurfaceColors.INSTANCE;
        ColorPalette baseColors = ColorPalette.INSTANCE;
        GradientColors gradients = GradientColors.INSTANCE;
        ShapeColors shapes = ShapeColors.INSTANCE;
        InputColors inputColors = InputColors.INSTANCE;
        InteractionStateColors interactionStates = InteractionStateColors.INSTANCE;
        SurfaceAccentColors surfaceColors = SurfaceAccentColors.INSTANCE;
        StatusColors statusColors = StatusColors.INSTANCE;
        SpecialColors specialColors = SpecialColors.INSTANCE;
        BrandColors brandColors = BrandColors.INSTANCE;

        // The first three background slots are surfaces.base() and white twice. The palette family
        // uses brand primary, palette.surface() and palette.background() there.
        BgColorSchema bgColorSchema = new BgColorSchema(surfaces.base(), baseColors.getWhite(),
                baseColors.getWhite(), gradients.alternate(), shapes.fill(), surfaces.secondary(),
                surfaces.background(), surfaces.surface(), surfaces.elevated(), inputColors.background(),
                interactionStates.state(), inputColors.foreground(), surfaceColors.accent(),
                statusColors.status(), specialColors.tint(), brandColors.getSecondaryColor(),
                baseColors.getTransparentWhite(),
                new HoverColorSchema(surfaces.surface(), shapes.outline(), null),
                new FocusColor(surfaces.surface(), shapes.outline(), null), null);
        return new ColorSchema(bgColorSchema,
                new TextColorSchema(brandColors.getPrimaryColor(), surfaces.primary(), gradients.alternate(),
                        surfaces.secondary(), surfaces.tertiary(), baseColors.getWhite(), baseColors.getWhite(),
                        brandColors.getPrimaryColor(), interactionStates.state(), surfaceColors.accent(),
                        statusColors.status(), null),
                new IconColorSchema(gradients.alternate(), surfaces.primary(), surfaces.secondary(),
                        baseColors.getWhite(), baseColors.getWhite(), brandColors.getPrimaryColor(),
                        brandColors.getPrimaryColor(), interactionStates.state(), surfaceColors.accent(),
                        statusColors.status(), null),
                new StrokeColorSchema(surfaces.tertiary(), gradients.alternate(), surfaces.primary(),
                        surfaces.secondary(), interactionStates.state(), surfaceColors.accent(),
                        statusColors.status(), surfaces.base(), baseColors.getWhite(), baseColors.getWhite(),
                        gradients.alternate(), null),
                new EffectColorSchema(specialColors.effect(), null));
    }

    /**
     * Backs the default of configProvider.
     */
    public static final ColorSchema createStandardConfig() {
        SurfaceColors surfaces = SurfaceColors.INSTANCE;
        ColorPalette baseColors = ColorPalette.INSTANCE;
        GradientColors gradients = GradientColors.INSTANCE;
        ShapeColors shapes = ShapeColors.INSTANCE;
        InputColors inputColors = InputColors.INSTANCE;
        InteractionStateColors interactionStates = InteractionStateColors.INSTANCE;
        SurfaceAccentColors surfaceColors = SurfaceAccentColors.INSTANCE;
        StatusColors statusColors = StatusColors.INSTANCE;
        SpecialColors specialColors = SpecialColors.INSTANCE;
        BrandColors brandColors = BrandColors.INSTANCE;

        BgColorSchema bgColorSchema = new BgColorSchema(surfaces.base(), baseColors.getWhite(),
                baseColors.getWhite(), gradients.standard(), shapes.fill(), surfaces.secondary(),
                surfaces.background(), surfaces.surface(), surfaces.elevated(), inputColors.background(),
                interactionStates.state(), inputColors.foreground(), surfaceColors.accent(),
                statusColors.status(), specialColors.tint(), brandColors.getSecondaryColor(),
                baseColors.getTransparentWhite(),
                new HoverColorSchema(surfaces.surface(), shapes.outline(), null),
                new FocusColor(surfaces.surface(), shapes.outline(), null), null);
        TextColorSchema textColorSchema = new TextColorSchema(brandColors.getPrimaryColor(),
                surfaces.primary(), gradients.standard(), surfaces.secondary(), surfaces.tertiary(),
                baseColors.getWhite(), baseColors.getWhite(), brandColors.getPrimaryColor(),
                interactionStates.state(), surfaceColors.accent(), statusColors.status(), null);
        // Icon slots four to seven are white, white, brand primary, brand primary. The palette
        // family has white, brand primary, white, brand primary.
        IconColorSchema iconColorSchema = new IconColorSchema(gradients.standard(), surfaces.primary(),
                surfaces.secondary(), baseColors.getWhite(), baseColors.getWhite(),
                brandColors.getPrimaryColor(), brandColors.getPrimaryColor(), interactionStates.state(),
                surfaceColors.accent(), statusColors.status(), null);
        // Stroke slots eight to ten are surfaces.base() and white twice. The palette family uses
        // brand primary and palette.surface() twice.
        StrokeColorSchema strokeColorSchema = new StrokeColorSchema(surfaces.tertiary(), gradients.standard(),
                surfaces.primary(), surfaces.secondary(), interactionStates.state(), surfaceColors.accent(),
                statusColors.status(), surfaces.base(), baseColors.getWhite(), baseColors.getWhite(),
                gradients.standard(), null);

        return new ColorSchema(bgColorSchema, textColorSchema, iconColorSchema, strokeColorSchema,
                new EffectColorSchema(specialColors.effect(), null));
    }
}
