/*
 * Gives ghost button colours by reading the colour scheme currently supplied to the composition
 * and picking one token from it, so each value follows the theme in scope. Every getter wraps its
 * read in a trace event, but only while tracing runs.
 */
package uz.myid.android.sdk;

public final class GhostButtonColors {
    public static final int $stable = 0;
    public static final GhostButtonColors INSTANCE = new GhostButtonColors();

    public final long getNormalBg(Composer2 composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1864832070, changed, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Button.Ghost.<get-NormalBg> (AppComponentTokens.kt:70)");
        }
        // The scheme comes from the config provider at this point of the composition, not from a
        // fixed palette.
        long color = ((ClickColorSchema) composer.consume(ThemeConfigs.getConfigProvider())).getBackground().getGhost();
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return color;
    }

    public final long getNormalText(Composer2 composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(2021951814, changed, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Button.Ghost.<get-NormalText> (AppComponentTokens.kt:75)");
        }
        // Text colour uses the primary text token rather than a ghost-specific one.
        long color = ((ClickColorSchema) composer.consume(ThemeConfigs.getConfigProvider())).getText().getPrimary();
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return color;
    }

    public final long getDisabledBg(Composer2 composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1931943578, changed, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Button.Ghost.<get-DisabledBg> (AppComponentTokens.kt:80)");
        }
        // This is the same ghost background token as the normal state, so a disabled ghost
        // button's background looks unchanged.
        long color = ((ClickColorSchema) composer.consume(ThemeConfigs.getConfigProvider())).getBackground().getGhost();
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return color;
    }
}
