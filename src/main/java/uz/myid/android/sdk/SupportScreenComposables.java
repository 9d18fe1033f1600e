/*
 * Holds the composable content blocks of the support screen as shared lambda instances. Each is
 * created once at class initialization under a fixed key and exposed through getters on INSTANCE.
 * Every render method follows one pattern: it checks the changed flags, optionally opens a trace
 * section under the same key, emits its content and closes the trace, or else skips to the group
 * end. Five blocks take a scope argument and draw images through IconComposables. Two take none:
 * one shows a text and one previews the support content with sample state.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SupportScreenComposables {
    public static final SupportScreenComposables INSTANCE = new SupportScreenComposables();
    /**
     * Each composableLambdaInstance call receives the same integer key that its render method
     * passes to traceEventStart, with false as its second argument. The lambda only casts and
     * unboxes its arguments before delegating.
     */
    public static Function3 iconPreviewLambda = ComposableLambdas.composableLambdaInstance(-1382273136, false,
            (Function3) (scope, composer, changed) -> renderIconPreview((ModifierFactory) scope, (UiComposer) composer, (Integer) changed));
    public static Function3 iconTextLambda = ComposableLambdas.composableLambdaInstance(-1229901639, false,
            (Function3) (scope, composer, changed) -> renderIconText((ModifierFactory) scope, (UiComposer) composer, (Integer) changed));
    public static Function3 largeIconLambda = ComposableLambdas.composableLambdaInstance(-944765736, false,
            (Function3) (scope, composer, changed) -> renderLargeIcon((ModifierFactory) scope, (UiComposer) composer, (Integer) changed));
    public static Function3 labelLambda = ComposableLambdas.composableLambdaInstance(1482934235, false,
            (Function3) (scope, composer, changed) -> renderLabel((ModifierFactory) scope, (UiComposer) composer, (Integer) changed));
    public static Function3 smallIconLambda = ComposableLambdas.composableLambdaInstance(-1870020895, false,
            (Function3) (scope, composer, changed) -> renderSmallIcon((ModifierFactory) scope, (UiComposer) composer, (Integer) changed));
    /**
     * The two-argument form has no scope parameter, so its render method receives only the
     * composer and the changed flags.
     */
    public static Function2 textLambda = ComposableLambdas.composableLambdaInstance(1065137342, false,
            (Function2) (composer, changed) -> renderText((UiComposer) composer, (Integer) changed));
    public static Function2 previewLambda = ComposableLambdas.composableLambdaInstance(-1505298780, false,
            (Function2) (composer, changed) -> renderPreview((UiComposer) composer, (Integer) changed));

    public static Unit renderPreview(UiComposer composer, int changed) {
        // The first argument is false only when the low two bits of changed equal 2, as with
        // changed 2 or 6, and bit 0 is passed alongside. When shouldExecute declines, the else
        // branch calls skipToGroupEnd instead of emitting content.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Both trace calls are guarded by the same check, so no trace event is produced when
            // tracing is off.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1505298780, changed, -1, "uz.click.evo.screens.webpart.actions.support.ComposableSingletons$SupportWebPartScreenKt.lambda$-1505298780.<anonymous> (SupportWebPartScreen.kt:290)");
            }
            // Renders the support content with a fixed sample SupportWebPartUiState and null for
            // the other object arguments.
            SupportWebPartScreenKt.SupportWebPartContent(null, new SupportWebPartUiState(false, "+998 90 123 45 67", null, false, false, false, 61, null), null, null, null, composer, 48, 29);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderText(UiComposer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1065137342, changed, -1, "uz.click.evo.screens.webpart.actions.support.ComposableSingletons$SupportWebPartScreenKt.lambda$1065137342.<anonymous> (SupportWebPartScreen.kt:248)");
            }
            // Resolves the ok string resource through the composer and shows it with the theme's
            // body text style and the colour for AppColors.colorToken. The other text options are
            // left at zero or null.
            String string = StringResourceLoader.getString(SdkResourceIds.ok, composer, 0);
            UiTextStyle body = ThemeAliasKt.getAppTypo(composer, 0).getBody();
            Text.Text(string, null, AppColors.INSTANCE.getColor(composer, AppColors.colorToken), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body, composer, 0, 0, 65530);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderIconText(ModifierFactory scope, UiComposer composer, int changed) {
        // Methods with a scope test bits 0 and 4 of changed against 16. For example, changed 16 or
        // 18 makes the first argument false, while 0 or 17 keeps it true.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1229901639, changed, -1, "uz.click.evo.screens.webpart.actions.support.ComposableSingletons$SupportWebPartScreenKt.lambda$-1229901639.<anonymous> (SupportWebPartScreen.kt:115)");
            }
            // Draws the text icon in a 48 dp square with the theme's text-icon background and 12
            // dp padding, which leaves 48 − 2 × 12 = 24 dp for the drawable. The drawable is
            // tinted with the theme's foreground icon colour.
            IconComposables.icon(PainterResources.painterResource(DrawableIds.textIcon, composer, 0), null,
                    PaddingModifiers.padding(BackgroundModifiers.background$default(SizeModifiers.size(UiModifier.Companion, Dimensions.dp(48.0F)), ThemeAliasKt.getAppColor(composer, 0).getBackgrounds().getTextIcon(), null, 2, null), Dimensions.dp(12.0F)),
                    ThemeAliasKt.getAppColor(composer, 0).getForegrounds().getIcon(), composer, ResourcePainter.STABLE | 48, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderIconPreview(ModifierFactory scope, UiComposer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1382273136, changed, -1, "uz.click.evo.screens.webpart.actions.support.ComposableSingletons$SupportWebPartScreenKt.lambda$-1382273136.<anonymous> (SupportWebPartScreen.kt:75)");
            }
            // Same 48 dp square with 12 dp padding as the text icon, differing only in its
            // drawable and in using the preview-icon background colour.
            IconComposables.icon(PainterResources.painterResource(DrawableIds.previewIcon, composer, 0), null,
                    PaddingModifiers.padding(BackgroundModifiers.background$default(SizeModifiers.size(UiModifier.Companion, Dimensions.dp(48.0F)), ThemeAliasKt.getAppColor(composer, 0).getBackgrounds().getPreviewIcon(), null, 2, null), Dimensions.dp(12.0F)),
                    ThemeAliasKt.getAppColor(composer, 0).getForegrounds().getIcon(), composer, ResourcePainter.STABLE | 48, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderLabel(ModifierFactory scope, UiComposer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1482934235, changed, -1, "uz.click.evo.screens.webpart.actions.support.ComposableSingletons$SupportWebPartScreenKt.lambda$1482934235.<anonymous> (SupportWebPartScreen.kt:220)");
            }
            // Fills the available space with the label image using the fill modifier's defaults
            // and passes 0L as tint, unlike the padded icons, which pass a theme colour.
            IconComposables.icon(PainterResources.painterResource(DrawableIds.labelImage, composer, 0), null, SizeModifiers.fill$default(UiModifier.Companion, 0.0F, 1, null), 0L, composer, ResourcePainter.STABLE | 432, 8);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderSmallIcon(ModifierFactory scope, UiComposer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1870020895, changed, -1, "uz.click.evo.screens.webpart.actions.support.ComposableSingletons$SupportWebPartScreenKt.lambda$-1870020895.<anonymous> (SupportWebPartScreen.kt:227)");
            }
            // Draws the small icon at a fixed 16 dp with no background or padding, also passing 0L
            // as tint.
            IconComposables.icon(PainterResources.painterResource(DrawableIds.smallIcon, composer, 0), null, SizeModifiers.size(UiModifier.Companion, Dimensions.dp(16.0F)), 0L, composer, ResourcePainter.STABLE | 432, 8);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderLargeIcon(ModifierFactory scope, UiComposer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-944765736, changed, -1, "uz.click.evo.screens.webpart.actions.support.ComposableSingletons$SupportWebPartScreenKt.lambda$-944765736.<anonymous> (SupportWebPartScreen.kt:157)");
            }
            // Third variant of the 48 dp padded icon, using the large-icon drawable and background
            // colour.
            IconComposables.icon(PainterResources.painterResource(DrawableIds.largeIcon, composer, 0), null,
                    PaddingModifiers.padding(BackgroundModifiers.background$default(SizeModifiers.size(UiModifier.Companion, Dimensions.dp(48.0F)), ThemeAliasKt.getAppColor(composer, 0).getBackgrounds().getLargeIcon(), null, 2, null), Dimensions.dp(12.0F)),
                    ThemeAliasKt.getAppColor(composer, 0).getForegrounds().getIcon(), composer, ResourcePainter.STABLE | 48, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getters return the instance created at class initialization, so repeated calls give the same
     * object unless the public static field has been reassigned.
     */
    public final Function3 getIconTextLambda() {
        return iconTextLambda;
    }

    public final Function3 getIconPreviewLambda() {
        return iconPreviewLambda;
    }

    public final Function3 getSmallIconLambda() {
        return smallIconLambda;
    }

    public final Function3 getLargeIconLambda() {
        return largeIconLambda;
    }

    public final Function2 getTextLambda() {
        return textLambda;
    }

    public final Function3 getLabelLambda() {
        return labelLambda;
    }
}
