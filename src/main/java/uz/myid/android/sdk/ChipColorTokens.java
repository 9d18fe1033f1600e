/*
 * Supplies chip colors from the app theme through getters on a single INSTANCE. Each getter reads
 * the AppColorSchema that the passed composer holds for ThemeConfigs.getConfigProvider(), then
 * picks one color from the schema's background or text group. The lookup is bracketed by start and
 * end trace calls only while tracing is on. The class holds no state, so the getters can be called
 * in any order.
 */
package uz.myid.android.sdk;

public final class ChipColorTokens {
    /**
     * Stability marker set to 0 in the static initializer; nothing in this class reads it.
     */
    public static final int $stable;
    public static final ChipColorTokens INSTANCE = new ChipColorTokens();

    /**
     * Returns the active background color as a long; the int argument goes only to the trace call
     * and does not affect the color.
     */
    public final long getActiveBg(Composer2 composer, int i) {
        // Each getter has its own trace key, so trace output tells the getters apart; start and
        // end are both guarded by isTracing.
        if (ComposerTracing.isTracing()) {
            ComposerTracing.startTrace(1903510320, i, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Chips.<get-ActiveBg> (AppComponentTokens.kt:224)");
        }
        // consume returns the value the composer holds for the config provider; the cast assumes
        // that value is an AppColorSchema.
        long color = ((AppColorSchema) composer.consume(ThemeConfigs.getConfigProvider())).getBackground().getActive();
        if (ComposerTracing.isTracing()) {
            ComposerTracing.endTrace();
        }
        return color;
    }

    public final long getActiveText(Composer2 composer, int i) {
        if (ComposerTracing.isTracing()) {
            ComposerTracing.startTrace(-566887952, i, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Chips.<get-ActiveText> (AppComponentTokens.kt:229)");
        }
        long color = ((AppColorSchema) composer.consume(ThemeConfigs.getConfigProvider())).getText().getActive();
        if (ComposerTracing.isTracing()) {
            ComposerTracing.endTrace();
        }
        return color;
    }

    /**
     * Disabled chips use the background group's disabled color; getDisabledText is the text
     * counterpart.
     */
    public final long getDisabledBg(Composer2 composer, int i) {
        if (ComposerTracing.isTracing()) {
            ComposerTracing.startTrace(-1508835024, i, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Chips.<get-DisabledBg> (AppComponentTokens.kt:234)");
        }
        long color = ((AppColorSchema) composer.consume(ThemeConfigs.getConfigProvider())).getBackground().getDisabled();
        if (ComposerTracing.isTracing()) {
            ComposerTracing.endTrace();
        }
        return color;
    }

    public final long getDisabledText(Composer2 composer, int i) {
        if (ComposerTracing.isTracing()) {
            ComposerTracing.startTrace(-1161828496, i, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Chips.<get-DisabledText> (AppComponentTokens.kt:239)");
        }
        long color = ((AppColorSchema) composer.consume(ThemeConfigs.getConfigProvider())).getText().getDisabled();
        if (ComposerTracing.isTracing()) {
            ComposerTracing.endTrace();
        }
        return color;
    }

    public final long getNormalBg(Composer2 composer, int i) {
        if (ComposerTracing.isTracing()) {
            ComposerTracing.startTrace(-1773559216, i, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Chips.<get-NormalBg> (AppComponentTokens.kt:209)");
        }
        long color = ((AppColorSchema) composer.consume(ThemeConfigs.getConfigProvider())).getBackground().getNormal();
        if (ComposerTracing.isTracing()) {
            ComposerTracing.endTrace();
        }
        return color;
    }

    /**
     * Variant of the normal background that reads the schema's normalOnIsland entry instead of
     * normal.
     */
    public final long getNormalBgOnIsland(Composer2 composer, int i) {
        if (ComposerTracing.isTracing()) {
            ComposerTracing.startTrace(662487248, i, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Chips.<get-NormalBgOnIsland> (AppComponentTokens.kt:214)");
        }
        long color = ((AppColorSchema) composer.consume(ThemeConfigs.getConfigProvider())).getBackground().getNormalOnIsland();
        if (ComposerTracing.isTracing()) {
            ComposerTracing.endTrace();
        }
        return color;
    }

    /**
     * Text colors come from getText() rather than getBackground() and mirror the normal, active
     * and disabled background getters; there is no on-island text variant.
     */
    public final long getNormalText(Composer2 composer, int i) {
        if (ComposerTracing.isTracing()) {
            ComposerTracing.startTrace(959581520, i, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Chips.<get-NormalText> (AppComponentTokens.kt:219)");
        }
        long color = ((AppColorSchema) composer.consume(ThemeConfigs.getConfigProvider())).getText().getNormal();
        if (ComposerTracing.isTracing()) {
            ComposerTracing.endTrace();
        }
        return color;
    }

    static {
        $stable = 0;
    }
}
