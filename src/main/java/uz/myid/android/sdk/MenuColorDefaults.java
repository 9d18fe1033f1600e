/*
 * Supplies default menu item values. Two paddings and a menu item padding set are taken from
 * design tokens, and item colors are built from a ColorPalette. The composable getItemColors reads
 * the current palette from ThemeValues and defers to the palette overload.
 */
package uz.myid.android.sdk;

public final class MenuColorDefaults {
    public static final MenuColorDefaults instance = new MenuColorDefaults();
    /**
     * Both paddings are read from shared token singletons when the class loads.
     */
    public static final float itemHorizontalPadding = Elevation.INSTANCE.getDefaultValue();
    public static final float itemVerticalPadding = DesignTokens.INSTANCE.getDefaultSize();
    /**
     * Combines the horizontal menu padding with a vertical padding of 0 dp.
     */
    public static final PaddingValues2 menuItemShape = PaddingFactory.of(MenuPaddings.getHorizontalPadding(), DpUnit.of(0.0f));

    public final CheckboxColors getItemColors(Composer2 composer2, int i) {
        // When tracing is on, start and end markers bracket the palette read and color lookup.
        if (ComposerTracing.isTracing()) {
            ComposerTracing.startTrace(1326531516, i, -1, "androidx.compose.material3.MenuDefaults.itemColors (Menu.kt:204)");
        }
        CheckboxColors itemColors = getItemColors(ThemeValues.INSTANCE.getColorPalette(composer2, 6));
        if (ComposerTracing.isTracing()) {
            ComposerTracing.endTrace();
        }
        return itemColors;
    }

    public final PaddingValues2 getMenuItemShape() {
        return menuItemShape;
    }

    // Builds the item colors once and caches them on the palette.
    public final CheckboxColors getItemColors(ColorPalette palette) {
        CheckboxColors checkboxColors = palette.getCachedItemColors();
        if (checkboxColors == null) {
            MenuTokens tokens = MenuTokens.INSTANCE;
            // Enabled label and icon colors are the token colors as they are. The three disabled
            // colors are copies of their token colors with the matching disabled-opacity token
            // applied.
            CheckboxColors created = new CheckboxColors(ColorPalettes.fromToken(palette, tokens.getLabelColor()), ColorPalettes.fromToken(palette, tokens.getLeadingIconColor()), ColorPalettes.fromToken(palette, tokens.getTrailingIconColor()), Color2.copy$default(ColorPalettes.fromToken(palette, tokens.getDisabledLabelColor()), tokens.getDisabledLabelOpacity(), 0.0f, 0.0f, 0.0f, 14, null), Color2.copy$default(ColorPalettes.fromToken(palette, tokens.getDisabledLeadingIconColor()), tokens.getDisabledLeadingIconOpacity(), 0.0f, 0.0f, 0.0f, 14, null), Color2.copy$default(ColorPalettes.fromToken(palette, tokens.getDisabledTrailingIconColor()), tokens.getDisabledTrailingIconOpacity(), 0.0f, 0.0f, 0.0f, 14, null), null);
            // Because the result is stored on the palette, later calls with the same palette
            // return this same instance.
            palette.setCachedItemColors(created);
            return created;
        }
        return checkboxColors;
    }
}
