/*
 * Composable accessors that read the app's colour scheme, typography, shapes, padding and sizes
 * from their composition locals through composer.consume. Each accessor wraps the read in a trace
 * event when a trace is in progress. colorToHex formats a packed colour as six hex digits of RGB.
 */
package uz.myid.android.sdk;

import java.util.Arrays;

public abstract class ThemeAliasKt {
    public static final AppColorScheme getAppColor(Composer2 composer2, int i) {
        // The i argument is used only as the change flags passed to the trace event.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1697662372, i, -1, "uz.click.evo.designsystem.theme.<get-AppColor> (Alias.kt:12)");
        }
        // The value comes from the nearest provider of this local in the composition, and the cast
        // requires it to hold an AppColorScheme; the other four accessors follow the same pattern.
        AppColorScheme appColorScheme = (AppColorScheme) composer2.consume(ThemeConfigs.getConfigProvider());
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return appColorScheme;
    }

    public static final AppTypography getAppTypo(Composer2 composer2, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-557865292, i, -1, "uz.click.evo.designsystem.theme.<get-AppTypo> (Alias.kt:17)");
        }
        AppTypography appTypography = (AppTypography) composer2.consume(AppFonts.getLocalTypography());
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return appTypography;
    }

    public static final AppShapes getAppShape(Composer2 composer2, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1115368889, i, -1, "uz.click.evo.designsystem.theme.<get-AppShape> (Alias.kt:22)");
        }
        AppShapes appShapes = (AppShapes) composer2.consume(PathShapes.getSharedConfigLazy());
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return appShapes;
    }

    public static final AppPadding getAppPadding(Composer2 composer2, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1217056617, i, -1, "uz.click.evo.designsystem.theme.<get-AppPadding> (Alias.kt:27)");
        }
        AppPadding appPadding = (AppPadding) composer2.consume(AppPaddingProvider.getLocalPadding());
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return appPadding;
    }

    public static final AppSizes getAppSize(Composer2 composer2, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1980469681, i, -1, "uz.click.evo.designsystem.theme.<get-AppSize> (Alias.kt:32)");
        }
        AppSizes appSizes = (AppSizes) composer2.consume(AppSizeProvider.getLocalSize());
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return appSizes;
    }

    public static final String colorToHex(long j) {
        // Masking with 0xFFFFFF drops the alpha byte, and %06X pads with zeros: opaque red gives
        // "FF0000" and pure blue gives "0000FF".
        Object[] objArr = {Integer.valueOf(ColorKt.toArgb(j) & 16777215)};
        return String.format("%06X", Arrays.copyOf(objArr, objArr.length));
    }
}
