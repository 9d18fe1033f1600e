/*
 * Holds six composable lambdas for a transfer screen as static fields, each wrapping one static
 * render method that draws a title, action icon, subtitle, item icon, hint or a preview of the
 * whole screen. Each lambda is created once when the class loads, with a fixed integer key that
 * its render method also passes to traceStart. Every render method has the same shape: ask the
 * composer whether to run, wrap the UI call in optional tracing, or else skip to the group end.
 * Getters on INSTANCE expose five of the fields; previewContent is read only through its static
 * field.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TransferScreenComposables {
    public static final TransferScreenComposables INSTANCE = new TransferScreenComposables();
    /**
     * Built with composableLambdaInstance from a key, false and a lambda that casts the composer
     * and unboxes the changed flags before calling the render method.
     */
    public static Function2 titleContent = ComposableLambdaKt.composableLambdaInstance(-1794826284, false,
            (Function2) (composer, changed) -> renderTitle((Composer) composer, (Integer) changed));
    public static Function2 actionIconContent = ComposableLambdaKt.composableLambdaInstance(244295012, false,
            (Function2) (composer, changed) -> renderActionIcon((Composer) composer, (Integer) changed));
    public static Function2 subtitleContent = ComposableLambdaKt.composableLambdaInstance(-383058924, false,
            (Function2) (composer, changed) -> renderSubtitle((Composer) composer, (Integer) changed));
    public static Function3 itemIconContent = ComposableLambdaKt.composableLambdaInstance(1703371543, false,
            (Function3) (scope, composer, changed) -> renderItemIcon((ModifierFactory) scope, (Composer) composer, (Integer) changed));
    public static Function2 hintContent = ComposableLambdaKt.composableLambdaInstance(1607800323, false,
            (Function2) (composer, changed) -> renderHint((Composer) composer, (Integer) changed));
    public static Function2 previewContent = ComposableLambdaKt.composableLambdaInstance(427412115, false,
            (Function2) (composer, changed) -> renderPreview((Composer) composer, (Integer) changed));

    /**
     * Draws the string resource StringIds.Si as text tagged "title" for tests, passing zeros and
     * nulls for the other Text parameters.
     */
    public static Unit renderTitle(Composer composer, int changed) {
        // Skips the body when the composer reports nothing to recompose
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // traceStart and traceEnd are each guarded by isTracing, so nothing is traced when
            // tracing is off.
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceStart(-1794826284, changed, -1,
                        "uz.click.evo.screens.transfer.transfer.ComposableSingletons$TransferScreenKt.lambda$-1794826284.<anonymous> (TransferScreen.kt:196)");
            }
            Text.render(StringResources2.stringResource(StringIds.Si, composer, 0), TestTagMapper.tag(Modifier3.companion, "title"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 48, 0, 131068);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEnd();
            }
        } else {
            // When skipping, skipToGroupEnd keeps the composer's position consistent with the
            // group this lambda would have emitted.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders TransferScreen with a TransferState built from false, null and fixed constants,
     * which shows the screen with no data.
     */
    public static Unit renderPreview(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceStart(427412115, changed, -1,
                        "uz.click.evo.screens.transfer.transfer.ComposableSingletons$TransferScreenKt.lambda$427412115.<anonymous> (TransferScreen.kt:531)");
            }
            // Every callback argument to TransferScreen is null here.
            TransferScreenKt.TransferScreen(new TransferState(false, false, null, null, null, null, null, false, false, false, false, false, null, null,
                    false, false, null, false, null, 524287, null), null, null, null, null, null, null, null, null,
                    null, null, null, composer, 6, 0, 4094);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the string StringIds.s4 in the theme's subtitle color and style, filling the width and
     * padded by two 12 dp values through Padding2.
     */
    public static Unit renderSubtitle(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceStart(-383058924, changed, -1,
                        "uz.click.evo.screens.transfer.transfer.ComposableSingletons$TransferScreenKt.lambda$-383058924.<anonymous> (TransferScreen.kt:257)");
            }
            String text = StringResources2.stringResource(StringIds.s4, composer, 0);
            long color = ThemeAliasKt.getAppColor(composer, 0).getTextColors().getSubtitleColor();
            TextStyle2 style = ThemeAliasKt.getAppTypo(composer, 0).getSubtitleStyle();
            Text.render(text, Padding2.padding(SizeModifiers.fillMaxWidthWithDefaults(Modifier3.companion, 0.0F, 1, null), Dp.constructorImpl(12.0F), Dp.constructorImpl(12.0F), 0.0F, 0.0F, 12, null), color, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, style, composer, 48, 3072, 57336);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the DrawableIds.A1 painter through Icon.render, with nulls and zero for the remaining
     * parameters.
     */
    public static Unit renderActionIcon(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceStart(244295012, changed, -1,
                        "uz.click.evo.screens.transfer.transfer.ComposableSingletons$TransferScreenKt.lambda$244295012.<anonymous> (TransferScreen.kt:217)");
            }
            Icon.render(PainterResources.painterResource(DrawableIds.A1, composer, 0), null, null, 0L, composer, ImagePainter.stableFlags | 0x30, 12);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows StringIds.hi using the theme's hint style and hint color, with no modifier.
     */
    public static Unit renderHint(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceStart(1607800323, changed, -1,
                        "uz.click.evo.screens.transfer.transfer.ComposableSingletons$TransferScreenKt.lambda$1607800323.<anonymous> (TransferScreen.kt:390)");
            }
            String text = StringResources2.stringResource(StringIds.hi, composer, 0);
            TextStyle2 style = ThemeAliasKt.getAppTypo(composer, 0).getHintStyle();
            Text.render(text, null, ThemeAliasKt.getAppColor(composer, 0).getTextColors().getHintColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                    composer, 0, 0, 65530);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses a different mask because it takes a scope parameter: with changed = 16, 16 & 0x11 is
     * 16, so the composer may skip; with changed = 17 the result is 17 and the body runs.
     */
    public static Unit renderItemIcon(ModifierFactory scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceStart(1703371543, changed, -1,
                        "uz.click.evo.screens.transfer.transfer.ComposableSingletons$TransferScreenKt.lambda$1703371543.<anonymous> (TransferScreen.kt:273)");
            }
            // Draws DrawableIds.i0, sized through SizeModifiers.fillMaxSize with a 16 dp argument.
            Icon.render(PainterResources.painterResource(DrawableIds.i0, composer, 0), null, SizeModifiers.fillMaxSize(Modifier3.companion, Dp.constructorImpl(16.0F)), 0L, composer, ImagePainter.stableFlags | 0x1b0, 8);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.traceEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The getters return the shared static fields, so all callers get the same lambda instances.
     */
    public final Function2 getTitleContent() {
        return titleContent;
    }

    public final Function2 getSubtitleContent() {
        return subtitleContent;
    }

    public final Function2 getHintContent() {
        return hintContent;
    }

    public final Function3 getItemIconContent() {
        return itemIconContent;
    }

    public final Function2 getActionIconContent() {
        return actionIconContent;
    }
}
