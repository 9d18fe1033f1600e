/*
 * Color tokens for input fields drawn on an island surface, each resolved from the current theme
 * colors through the composer. Every getter has the same shape: it opens a trace section if
 * tracing is active and reads one color group from the AppColors object consumed from the theme
 * local. It then closes the section if tracing is active and returns the color as a long. Several
 * states share a token: the disabled, normal and focused-filled backgrounds all resolve to the
 * on-island background, and normal and focused-empty help text both resolve to the help-text
 * color.
 */
package uz.myid.android.sdk;

public final class InputIslandColors {
    /**
     * Fixed at 0 by the static initializer.
     */
    public static final int version;

    /**
     * Shared instance created in the static initializer; the class keeps no per-instance state, so
     * one instance serves every caller.
     */
    public static final InputIslandColors instance;

    static {
        version = 0;
        instance = new InputIslandColors();
    }

    /**
     * Resolves the color on each call rather than caching it, so the next call reflects whatever
     * colors the composer currently provides. The changed argument is only forwarded to the trace
     * start.
     */
    public final long getDisabledBg(Composer2 composer, int changed) {
        // The start and the end of the trace section are each guarded by isTraceInProgress, so no
        // section is opened or closed while tracing is off.
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventStart(1890098681, changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Input.OnIsland.<get-DisabledBg> (AppComponentTokens.kt:778)");
        }
        // Same on-island background token as getNormalBg and getFocusedFilledBg, so a disabled
        // field keeps the normal fill color.
        long color = ((AppColors) composer.consume(ThemeLocals.getLocalColors())).background().onIsland();
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventEnd();
        }
        return color;
    }

    public final long getErrorEmptyStroke(Composer2 composer, int changed) {
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventStart(-1118035271, changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Input.OnIsland.<get-ErrorEmptyStroke> (AppComponentTokens.kt:818)");
        }
        // The error state reads from the stroke group, not the text group.
        long color = ((AppColors) composer.consume(ThemeLocals.getLocalColors())).stroke().error();
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventEnd();
        }
        return color;
    }

    public final long getFocusedEmptyHelpText(Composer2 composer, int changed) {
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventStart(-2105463335, changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Input.OnIsland.<get-FocusedEmptyHelpText> (AppComponentTokens.kt:718)");
        }
        // Shares the help-text color with getNormalHelpText, so focusing an empty field leaves the
        // help text unchanged.
        long color = ((AppColors) composer.consume(ThemeLocals.getLocalColors())).text().helpText();
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventEnd();
        }
        return color;
    }

    public final long getFocusedEmptyStroke(Composer2 composer, int changed) {
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventStart(920561689, changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Input.OnIsland.<get-FocusedEmptyStroke> (AppComponentTokens.kt:723)");
        }
        // Focus swaps the stroke to the focused token while the background and help text stay the
        // same as in the normal state.
        long color = ((AppColors) composer.consume(ThemeLocals.getLocalColors())).stroke().focused();
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventEnd();
        }
        return color;
    }

    public final long getFocusedFilledBg(Composer2 composer, int changed) {
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventStart(-415187767, changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Input.OnIsland.<get-FocusedFilledBg> (AppComponentTokens.kt:753)");
        }
        // The filled-and-focused background matches the normal background.
        long color = ((AppColors) composer.consume(ThemeLocals.getLocalColors())).background().onIsland();
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventEnd();
        }
        return color;
    }

    public final long getNormalBg(Composer2 composer, int changed) {
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventStart(-130705191, changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Input.OnIsland.<get-NormalBg> (AppComponentTokens.kt:653)");
        }
        long color = ((AppColors) composer.consume(ThemeLocals.getLocalColors())).background().onIsland();
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventEnd();
        }
        return color;
    }

    public final long getNormalHelpText(Composer2 composer, int changed) {
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventStart(-323798535, changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Input.OnIsland.<get-NormalHelpText> (AppComponentTokens.kt:668)");
        }
        long color = ((AppColors) composer.consume(ThemeLocals.getLocalColors())).text().helpText();
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventEnd();
        }
        return color;
    }

    public final long getNormalLabelText(Composer2 composer, int changed) {
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventStart(-2007650991, changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Input.OnIsland.<get-NormalLabelText> (AppComponentTokens.kt:658)");
        }
        // Label, placeholder and help text each use a separate token of the text group.
        long color = ((AppColors) composer.consume(ThemeLocals.getLocalColors())).text().labelText();
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventEnd();
        }
        return color;
    }

    public final long getNormalPlaceholderText(Composer2 composer, int changed) {
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventStart(-1696988333, changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Input.OnIsland.<get-NormalPlaceholderText> (AppComponentTokens.kt:663)");
        }
        long color = ((AppColors) composer.consume(ThemeLocals.getLocalColors())).text().placeholderText();
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventEnd();
        }
        return color;
    }

    public final long getNormalStroke(Composer2 composer, int changed) {
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventStart(1280750585, changed, -1,
                    "uz.click.evo.designsystem.theme.colors.tokens.AppComponentTokens.Input.OnIsland.<get-NormalStroke> (AppComponentTokens.kt:673)");
        }
        // Normal stroke; getFocusedEmptyStroke and getErrorEmptyStroke swap this for the focused
        // and error tokens.
        long color = ((AppColors) composer.consume(ThemeLocals.getLocalColors())).stroke().normal();
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventEnd();
        }
        return color;
    }
}
