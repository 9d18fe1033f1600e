/*
 * Supplies colour sets for navigation-bar items from the theme's colour tokens. resolveColors
 * builds the set once per tokens object and stores it on that object, so later calls with the same
 * tokens return the same instance. Both colors overloads fetch the tokens through the composer and
 * go through resolveColors; the second then copies the result with caller-supplied colours.
 */
package uz.myid.android.sdk;

public final class NavigationBarItemDefaults {
    public static final int $stable;
    public static final NavigationBarItemDefaults INSTANCE;

    static {
        $stable = 0;
        INSTANCE = new NavigationBarItemDefaults();
    }

    public final NavigationBarItemColors resolveColors(ColorTokens tokens) {
        NavigationBarItemColors cachedNavigationBarItemColors = tokens.getCachedNavigationBarItemColors();
        if (cachedNavigationBarItemColors == null) {
            TokenKeys keys;
            // The seven colours are, in order: active container, active content, focused, inactive
            // container and inactive content, then inactive container and inactive content again
            // at alpha 0.38. Copy mask 14 keeps their red, green and blue.
            NavigationBarItemColors navigationBarItemColors = new NavigationBarItemColors(ColorResolver.resolve(tokens, (keys = TokenKeys.INSTANCE).getActiveContainer()), ColorResolver.resolve(tokens, keys.getActiveContent()), ColorResolver.resolve(tokens, keys.getFocused()), ColorResolver.resolve(tokens, keys.getInactiveContainer()),
                    ColorResolver.resolve(tokens, keys.getInactiveContent()), Color2.m2626copywmQWz5c$default(ColorResolver.resolve(tokens, keys.getInactiveContainer()), 0.38F, 0.0F, 0.0F, 0.0F, 14, null),
                    Color2.m2626copywmQWz5c$default(ColorResolver.resolve(tokens, keys.getInactiveContent()), 0.38F, 0.0F, 0.0F, 0.0F, 14, null), null);
            // The cache is written before returning, so a second call with the same tokens skips
            // all nine resolve calls.
            tokens.setCachedNavigationBarItemColors(navigationBarItemColors);
            return navigationBarItemColors;
        }
        return cachedNavigationBarItemColors;
    }

    public final NavigationBarItemColors colors(Composer2 composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1018883954, changed, -1, "androidx.compose.material3.NavigationBarItemDefaults.colors (NavigationBar.kt:310)");
        }
        NavigationBarItemColors navigationBarItemColors = resolveColors(ThemeTokens.INSTANCE.colorTokens(composer, 6));
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return navigationBarItemColors;
    }

    public final NavigationBarItemColors colors(long selectedIconColor, long selectedTextColor, long selectedIndicatorColor, long unselectedIconColor, long unselectedTextColor, long disabledIconColor, long disabledTextColor, Composer2 composer, int changed, int defaultMask) {
        // Each defaultMask bit, 1 through 64, marks one colour parameter as omitted, in
        // declaration order, and replaces it with Color2.Companion.getUnspecified(). Example:
        // defaultMask 3 replaces only selectedIconColor and selectedTextColor.
        if ((defaultMask & 1) != 0) {
            selectedIconColor = Color2.Companion.getUnspecified();
        }
        if ((defaultMask & 2) != 0) {
            selectedTextColor = Color2.Companion.getUnspecified();
        }
        if ((defaultMask & 4) != 0) {
            selectedIndicatorColor = Color2.Companion.getUnspecified();
        }
        if ((defaultMask & 8) != 0) {
            unselectedIconColor = Color2.Companion.getUnspecified();
        }
        if ((defaultMask & 16) != 0) {
            unselectedTextColor = Color2.Companion.getUnspecified();
        }
        if ((defaultMask & 32) != 0) {
            disabledIconColor = Color2.Companion.getUnspecified();
        }
        if ((defaultMask & 64) != 0) {
            disabledTextColor = Color2.Companion.getUnspecified();
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1618564327, changed, -1, "androidx.compose.material3.NavigationBarItemDefaults.colors (NavigationBar.kt:335)");
        }
        // The base set comes from resolveColors, so it may be the cached instance. copy receives
        // all seven values, with Unspecified for any omitted ones, and only the copy is returned;
        // the cached set is not reassigned.
        NavigationBarItemColors navigationBarItemColorsCopy = resolveColors(ThemeTokens.INSTANCE.colorTokens(composer, 6)).copy(selectedIconColor, selectedTextColor, selectedIndicatorColor, unselectedIconColor, unselectedTextColor, disabledIconColor, disabledTextColor);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return navigationBarItemColorsCopy;
    }
}
