/*
 * Supplies badge color pairs (background and text) for primary, secondary, accent, success,
 * attention and error badges as packed long color values. Every getter has the same shape: it
 * opens a trace section only if tracing is in progress, looks up one color, closes the section
 * under the same check, and returns. Backgrounds come from fixed palette singletons and ignore the
 * composer. Text colors are read from the color scheme the composer currently provides, so only
 * text colors change with the active theme.
 */
package uz.myid.android.sdk;

public final class AppBadgeColors {
    /**
     * Shared stateless instance; callers reach every getter through it.
     */
    public static final AppBadgeColors INSTANCE = new AppBadgeColors();
    public static final int $stable = 0;
    
    /**
     * The composer is not read here, and $changed is only forwarded to the trace call, so the
     * value comes straight from BasePalette.
     */
    public final long getPrimaryBg(UiComposer $composer, int $changed) {
        if (ComposeTracing.isTraceInProgress()) {
            // The numeric key and label identify this getter in the trace. The matching
            // traceEventEnd below sits behind the same in-progress check, so start and end calls
            // stay paired.
            ComposeTracing.traceEventStart(-504450099, $changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Badges.<get-PrimaryBg> (AppComponentTokens.kt:901)");
        }
        long color = BasePalette.INSTANCE.getPrimaryBackground();
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return color;
    }
    
    /**
     * Reads the scheme through consume, which has to run inside a composition and expects the
     * provided value to be an AppColorScheme; otherwise the cast fails.
     */
    public final long getPrimaryText(UiComposer $composer, int $changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(914196157, $changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Badges.<get-PrimaryText> (AppComponentTokens.kt:906)");
        }
        long color = ((AppColorScheme) $composer.consume(ThemeLocals.getLocalColors())).getText().getPrimary();
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return color;
    }
    
    /**
     * Same pattern as the primary background, taking the fixed secondary background from
     * BasePalette.
     */
    public final long getSecondaryBg(UiComposer $composer, int $changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(1086970921, $changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Badges.<get-SecondaryBg> (AppComponentTokens.kt:911)");
        }
        long color = BasePalette.INSTANCE.getSecondaryBackground();
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return color;
    }
    
    /**
     * Secondary text also follows the current scheme's text group rather than a fixed palette.
     */
    public final long getSecondaryText(UiComposer $composer, int $changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-480655719, $changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Badges.<get-SecondaryText> (AppComponentTokens.kt:916)");
        }
        long color = ((AppColorScheme) $composer.consume(ThemeLocals.getLocalColors())).getText().getSecondary();
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return color;
    }
    
    /**
     * The accent background comes from AccentPalette and stays the same whatever scheme the
     * composer provides.
     */
    public final long getAccentBg(UiComposer $composer, int $changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(449597711, $changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Badges.<get-AccentBg> (AppComponentTokens.kt:921)");
        }
        long color = AccentPalette.INSTANCE.getBackground();
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return color;
    }
    
    /**
     * Accent text is read from the provided scheme, while its background above is fixed.
     */
    public final long getAccentText(UiComposer $composer, int $changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(1038692687, $changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Badges.<get-AccentText> (AppComponentTokens.kt:926)");
        }
        long color = ((AppColorScheme) $composer.consume(ThemeLocals.getLocalColors())).getText().getAccent();
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return color;
    }
    
    /**
     * The success background is fixed by SuccessPalette and does not depend on the composer.
     */
    public final long getSuccessBg(UiComposer $composer, int $changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-1611971509, $changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Badges.<get-SuccessBg> (AppComponentTokens.kt:931)");
        }
        long color = SuccessPalette.INSTANCE.getBackground();
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return color;
    }
    
    /**
     * Success text comes from the provided scheme's text colors.
     */
    public final long getSuccessText(UiComposer $composer, int $changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(450388987, $changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Badges.<get-SuccessText> (AppComponentTokens.kt:936)");
        }
        long color = ((AppColorScheme) $composer.consume(ThemeLocals.getLocalColors())).getText().getSuccess();
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return color;
    }
    
    /**
     * The attention background is fixed by AttentionPalette and does not depend on the composer.
     */
    public final long getAttentionBg(UiComposer $composer, int $changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-543495083, $changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Badges.<get-AttentionBg> (AppComponentTokens.kt:941)");
        }
        long color = AttentionPalette.INSTANCE.getBackground();
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return color;
    }
    
    /**
     * Attention text comes from the provided scheme's text colors.
     */
    public final long getAttentionText(UiComposer $composer, int $changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-950219195, $changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Badges.<get-AttentionText> (AppComponentTokens.kt:946)");
        }
        long color = ((AppColorScheme) $composer.consume(ThemeLocals.getLocalColors())).getText().getAttention();
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return color;
    }
    
    /**
     * The error background is fixed by ErrorPalette and does not depend on the composer.
     */
    public final long getErrorBg(UiComposer $composer, int $changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-475090047, $changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Badges.<get-ErrorBg> (AppComponentTokens.kt:951)");
        }
        long color = ErrorPalette.INSTANCE.getBackground();
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return color;
    }
    
    /**
     * Error text comes from the provided scheme's text colors. As with the other text getters, the
     * lookup runs between the paired trace calls, so the trace covers it.
     */
    public final long getErrorText(UiComposer $composer, int $changed) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-1724012303, $changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Badges.<get-ErrorText> (AppComponentTokens.kt:956)");
        }
        long color = ((AppColorScheme) $composer.consume(ThemeLocals.getLocalColors())).getText().getError();
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return color;
    }
}
