/*
 * Supplies navigation drawer defaults: elevations and maximum width are read from token singletons
 * once, in the static initializer, while colours and window insets are resolved on each call
 * through the passed composer. Every composable getter wraps its work in trace start and end
 * calls, each guarded by its own isTraceInProgress check, and passes its int argument on to the
 * trace start.
 */
package uz.myid.android.sdk;

public final class NavigationDrawerDefaults {
    public static final int $stable;

    public static final NavigationDrawerDefaults INSTANCE;

    public static final float modalDrawerElevation;

    public static final float permanentDrawerElevation;

    public static final float dismissibleDrawerElevation;

    public static final float maximumDrawerWidth;

    static {
        $stable = 0;
        INSTANCE = new NavigationDrawerDefaults();
        // Modal elevation comes from Elevation, while permanent and dismissible both reuse the
        // drawer container elevation token, so those two always match.
        modalDrawerElevation = Elevation.INSTANCE.getValue();
        NavigationDrawerTokens navigationDrawerTokens = NavigationDrawerTokens.INSTANCE;
        permanentDrawerElevation = navigationDrawerTokens.getContainerElevation();
        dismissibleDrawerElevation = navigationDrawerTokens.getContainerElevation();
        maximumDrawerWidth = navigationDrawerTokens.getMaxWidth();
    }

    /**
     * Resolves the same token as getStandardContainerColor, so both getters return the same colour
     * for a given composer.
     */
    public final long getContainerColor(Composer2 composer2, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1797317261, i, -1, "androidx.compose.material3.DrawerDefaults.<get-containerColor> (NavigationDrawer.kt:878)");
        }
        long jResolveColor = ColorResolver.resolveColor(NavigationDrawerTokens.INSTANCE.getContainerColor(), composer2, 6);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return jResolveColor;
    }

    public final long getScrimColor(Composer2 composer2, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1055074989, i, -1, "androidx.compose.material3.DrawerDefaults.<get-scrimColor> (NavigationDrawer.kt:869)");
        }
        // Resolves the scrim token, then copies it with 0.32 as the only explicit value: mask 14
        // (binary 1110) leaves the other three components at their defaults.
        long jCopy$default = Color2.copy$default(ColorResolver.resolveColor(ScrimTokens.INSTANCE.getColor(), composer2, 6), 0.32f, 0.0f, 0.0f, 0.0f, 14, null);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return jCopy$default;
    }

    public final long getStandardContainerColor(Composer2 composer2, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-125949421, i, -1, "androidx.compose.material3.DrawerDefaults.<get-standardContainerColor> (NavigationDrawer.kt:884)");
        }
        long jResolveColor = ColorResolver.resolveColor(NavigationDrawerTokens.INSTANCE.getContainerColor(), composer2, 6);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return jResolveColor;
    }

    public final Constraints2 getWindowInsets(Composer2 composer2, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-909973510, i, -1, "androidx.compose.material3.DrawerDefaults.<get-windowInsets> (NavigationDrawer.kt:897)");
        }
        Constraints2 systemBars = SystemBarsDefaultInsetsKt.getSystemBarsForVisualComponents(Constraints2.INSTANCE, composer2, 6);
        InsetSides.Companion sides = InsetSides.Companion;
        // Combines the system-bar insets for visual components with the vertical and start sides
        // through union.
        Constraints2 constraints2Union = InsetsKt.union(systemBars, InsetSides.plus(sides.getVertical(), sides.getStart()));
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return constraints2Union;
    }

    /**
     * Returns the max width captured at class load, not a fresh token read.
     */
    public final float getMaxWidth() {
        return maximumDrawerWidth;
    }

    public final float getPermanentDrawerElevation() {
        return permanentDrawerElevation;
    }
}
