/*
 * Builds six composable lambdas once, in static fields, each from a static render method and the
 * key that method also passes to traceEventStart. Every render method asks the composer whether to
 * run; if it may, it opens a trace event when tracing is active, emits its content and closes the
 * trace, and otherwise it skips to the group end. Each method returns Unit. Five methods show a
 * string resource, three as plain text and two with a "*" suffix, and the sixth renders the card
 * holder screen content with a fixed UI state.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VisaCardHolderComposables {
    /**
     * Single shared instance; the lambdas themselves live in static fields and need no instance.
     */
    public static final VisaCardHolderComposables instance = new VisaCardHolderComposables();
    /**
     * Each key equals the one its render method passes to traceEventStart; keep the two matched
     * when editing either.
     */
    public static Function2 lambdaTitle = ComposableLambdaKt.createComposableLambda(496569127, false,
            (Function2<Composer2, Integer, Unit>) VisaCardHolderComposables::renderTitle);
    public static Function2 lambdaDialog = ComposableLambdaKt.createComposableLambda(-923771539, false,
            (Function2<Composer2, Integer, Unit>) VisaCardHolderComposables::renderDialog);
    public static Function2 lambdaStyledText = ComposableLambdaKt.createComposableLambda(497018764, false,
            (Function2<Composer2, Integer, Unit>) VisaCardHolderComposables::renderStyledText);
    public static Function2 lambdaHolderText = ComposableLambdaKt.createComposableLambda(842637974, false,
            (Function2<Composer2, Integer, Unit>) VisaCardHolderComposables::renderHolderText);
    public static Function2 lambdaSecondaryLabel = ComposableLambdaKt.createComposableLambda(422519029, false,
            (Function2<Composer2, Integer, Unit>) VisaCardHolderComposables::renderSecondaryLabel);
    public static Function2 lambdaSnackbar = ComposableLambdaKt.createComposableLambda(586426303, false,
            (Function2<Composer2, Integer, Unit>) VisaCardHolderComposables::renderSnackbar);

    public static Unit renderTitle(Composer2 composer, int changed) {
        // The first argument is false only when the low two bits of changed equal 2: changed = 2
        // or 6 gives false, while 0, 1 or 3 gives true. Bit 0 is passed alongside it, and a false
        // answer from the composer leads to the skip branch.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The end call below repeats this check, so start and end stay paired as long as
            // tracing stays active during the render.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(496569127, changed, -1, "uz.click.evo.screens.transfer.visa.ComposableSingletons$VisaCardHolderScreenKt.lambda$496569127.<anonymous> (VisaCardHolderScreen.kt:109)");
            }
            // Resolves titleText through the composer and shows it as plain text, leaving every
            // other text argument null, zero or false.
            Text.plain(StringResources2.stringResource(SdkResourceIds.titleText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Reached when the composer declines to run: no string is resolved and no trace event
            // opens.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same flow as renderTitle, but the text shown is labelText.
     */
    public static Unit renderSecondaryLabel(Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(422519029, changed, -1, "uz.click.evo.screens.transfer.visa.ComposableSingletons$VisaCardHolderScreenKt.lambda$422519029.<anonymous> (VisaCardHolderScreen.kt:186)");
            }
            Text.plain(StringResources2.stringResource(SdkResourceIds.labelText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderSnackbar(Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(586426303, changed, -1, "uz.click.evo.screens.transfer.visa.ComposableSingletons$VisaCardHolderScreenKt.lambda$586426303.<anonymous> (VisaCardHolderScreen.kt:221)");
            }
            // Renders VisaCardHolderScreenContent with a new VisaCardHolderUiState built from
            // false and null arguments, passing null for the other content parameters.
            VisaCardHolderScreenKt.VisaCardHolderScreenContent(null, new VisaCardHolderUiState(false, null, null, false, false, null, null, null, null, false, 1023, null), null, null, null, null, composer, 48, 61);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderDialog(Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-923771539, changed, -1, "uz.click.evo.screens.transfer.visa.ComposableSingletons$VisaCardHolderScreenKt.lambda$-923771539.<anonymous> (VisaCardHolderScreen.kt:150)");
            }
            // Shows dialogText as annotated text: withStyledSuffix combines the resolved string
            // with a "*" suffix and receives the theme's primary and error text colors, both read
            // from the composer's app colors on each render.
            Text.annotated(TextFormatUtils.withStyledSuffix(StringResources2.stringResource(SdkResourceIds.dialogText, composer, 0), "*", false, ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary(), ThemeAliasKt.getAppColor(composer, 0).getText().getError(), null, composer, 48, 36), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 0, 0, 262142);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderHolderText(Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(842637974, changed, -1, "uz.click.evo.screens.transfer.visa.ComposableSingletons$VisaCardHolderScreenKt.lambda$842637974.<anonymous> (VisaCardHolderScreen.kt:177)");
            }
            // Identical to renderDialog apart from the resource: holderText is shown with the same
            // "*" suffix and colors.
            Text.annotated(TextFormatUtils.withStyledSuffix(StringResources2.stringResource(SdkResourceIds.holderText, composer, 0), "*", false, ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary(), ThemeAliasKt.getAppColor(composer, 0).getText().getError(), null, composer, 48, 36), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 0, 0, 262142);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderStyledText(Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(497018764, changed, -1, "uz.click.evo.screens.transfer.visa.ComposableSingletons$VisaCardHolderScreenKt.lambda$497018764.<anonymous> (VisaCardHolderScreen.kt:159)");
            }
            // Gives the same output as renderSecondaryLabel, since both show labelText as plain
            // text with identical arguments.
            Text.plain(StringResources2.stringResource(SdkResourceIds.labelText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Instance getters return the shared static lambdas, so every caller gets the same objects
     * whichever instance is used.
     */
    public final Function2 getDialogLambda() {
        return lambdaDialog;
    }

    public final Function2 getHolderTextLambda() {
        return lambdaHolderText;
    }

    public final Function2 getSecondaryLabelLambda() {
        return lambdaSecondaryLabel;
    }

    public final Function2 getStyledTextLambda() {
        return lambdaStyledText;
    }

    public final Function2 getTitleLambda() {
        return lambdaTitle;
    }
}
