/*
 * Stateless singleton of getters that read search-field colors from the AppColorScheme consumed
 * through ThemeConfigs.getConfigProvider() in the given composer. Text colors come from getText()
 * and backgrounds from getBackground(); each result is a long color value. Every getter wraps the
 * lookup in trace start and end calls, made only while ComposerTracing reports a trace in
 * progress.
 */
package uz.myid.android.sdk;

public final class SearchColors {
    public static final int STABLE = 0;
    public static final SearchColors INSTANCE = new SearchColors();

    /**
     * The int argument is passed only to traceEventStart as its second value.
     */
    public final long getInFocusFilledText(Composer2 composer, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-279044465, i, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Search.<get-InFocusFilledText> (AppComponentTokens.kt:271)");
        }
        // Reading the scheme through composer.consume ties the result to the provider value
        // current at this point in composition.
        long j = ((AppColorScheme) composer.consume(ThemeConfigs.getConfigProvider())).getText().getFocusedText();
        // Checked again rather than reused, so an end event is sent only when tracing is active at
        // this point.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return j;
    }

    public final long getFilledBackground(Composer2 composer, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-2048161657, i, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Search.<get-FilledBg> (AppComponentTokens.kt:276)");
        }
        long j = ((AppColorScheme) composer.consume(ThemeConfigs.getConfigProvider())).getBackground().getFilledBg();
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return j;
    }

    public final long getDisabledText(Composer2 composer, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1965139001, i, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Search.<get-DisabledText> (AppComponentTokens.kt:291)");
        }
        long j = ((AppColorScheme) composer.consume(ThemeConfigs.getConfigProvider())).getText().getDisabledText();
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return j;
    }

    public final long getDisabledBackground(Composer2 composer, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(162560519, i, -1, "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Search.<get-DisabledBg> (AppComponentTokens.kt:286)");
        }
        long j = ((AppColorScheme) composer.consume(ThemeConfigs.getConfigProvider())).getBackground().getDisabledBg();
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return j;
    }
}
