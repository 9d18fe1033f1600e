/*
 * Holds three composable lambdas that are created once when the class loads, each keyed by the
 * numeric id that its trace event also uses. Each render method runs its body only when the
 * composer allows it, and otherwise skips to the group end. While tracing is active it wraps the
 * body in a trace start and end. render2060054176 draws nothing. The other two draw the tips
 * screen with a fixed state and with no-op dismiss and confirm callbacks remembered in the
 * composer.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FaceVerificationTipsSingletons {

    /**
     * Shared instance; the lambda fields and render methods are static, so it holds no state of
     * its own.
     */
    public static final FaceVerificationTipsSingletons INSTANCE = new FaceVerificationTipsSingletons();

    /**
     * Built during class initialisation; the id passed here is the same one render2060054176 gives
     * traceEventStart, so change both together.
     */
    public static Function2<UiComposer, Integer, Unit> lambda$2060054176 =
            ComposableLambdas.composableLambdaInstance(
                    -2060054176,
                    false,
                    (Function2<UiComposer, Integer, Unit>) FaceVerificationTipsSingletons::render2060054176
            );

    public static Function2<UiComposer, Integer, Unit> lambda$805932323 =
            ComposableLambdas.composableLambdaInstance(
                    805932323,
                    false,
                    (Function2<UiComposer, Integer, Unit>) FaceVerificationTipsSingletons::render805932323
            );

    public static Function2<UiComposer, Integer, Unit> lambda$1505083292 =
            ComposableLambdas.composableLambdaInstance(
                    1505083292,
                    false,
                    (Function2<UiComposer, Integer, Unit>) FaceVerificationTipsSingletons::render1505083292
            );

    /**
     * Only the first lambda has an instance getter; the other two are read from their static
     * fields.
     */
    public final Function2<UiComposer, Integer, Unit> getLambda$2060054176() {
        return lambda$2060054176;
    }

    public static Unit render2060054176(UiComposer $composer, int $changed) {

        // The first argument is false only when the two low bits of $changed are exactly 0b10; the
        // composer decides from both arguments whether the body runs.
        if ($composer.shouldExecute(($changed & 0b11) != 0b10, $changed & 0b1)) {

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(
                        -2060054176,
                        $changed,
                        -1,
                        "uz.click.evo.screens.faceverificationtips.ComposableSingletons$FaceVerificationTipsScreenKt.lambda$-2060054176.<anonymous> (FaceVerificationTipsScreen.kt:173)"
                );
            }

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }

        } else {
            // Skips the rest of this group in the composer instead of running the body.
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    public static Unit render1505083292(UiComposer $composer, int $changed) {

        if ($composer.shouldExecute(($changed & 0b11) != 0b10, $changed & 0b1)) {

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(
                        1505083292,
                        $changed,
                        -1,
                        "uz.click.evo.screens.faceverificationtips.ComposableSingletons$FaceVerificationTipsScreenKt.lambda$1505083292.<anonymous> (FaceVerificationTipsScreen.kt:377)"
                );
            }

            // A new state object is built on every pass with the same fixed arguments.
            FaceVerificationTipsUiState state = new FaceVerificationTipsUiState(false, false, 3, null);

            Object $this$invoke$iv$iv = $composer.rememberedValue();
            UiComposer.Companion iv = UiComposer.Companion;

            // On the first pass the slot holds the Empty sentinel, so the callback is created and
            // stored; later passes reuse the stored instance, which keeps its identity stable
            // across recompositions.
            if ($this$invoke$iv$iv == iv.getEmpty()) {
                $this$invoke$iv$iv = new Function0() {
                    @Override
                    public Object invoke() {
                        return onDialogDismiss$lambda$4$lambda$3();
                    }
                };
                $composer.updateRememberedValue($this$invoke$iv$iv);
            }

            Function0 onDismiss = (Function0) $this$invoke$iv$iv;

            // The second remembered slot is read after the first on every pass, so the confirm
            // callback stays paired with its own stored value.
            $this$invoke$iv$iv = $composer.rememberedValue();
            if ($this$invoke$iv$iv == iv.getEmpty()) {
                $this$invoke$iv$iv = new Function0() {
                    @Override
                    public Object invoke() {
                        return onDialogConfirm$lambda$6$lambda$5();
                    }
                };
                $composer.updateRememberedValue($this$invoke$iv$iv);
            }

            Function0 onConfirm = (Function0) $this$invoke$iv$iv;

            // Same screen call as in the sheet variant; only the remembered callbacks differ, and
            // the two trailing ints are passed unchanged.
            FaceVerificationTipsScreenKt.FaceVerificationTipsScreen(
                    null,
                    state,
                    onDismiss,
                    onConfirm,
                    $composer,
                    3504,
                    1
            );

            // Closes the trace opened above; each check reads isTraceInProgress on its own.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }

        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Same steps as render1505083292, but it remembers the sheet dismiss and confirm callbacks.
     */
    public static Unit render805932323(UiComposer $composer, int $changed) {

        if ($composer.shouldExecute(($changed & 0b11) != 0b10, $changed & 0b1)) {

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(
                        805932323,
                        $changed,
                        -1,
                        "uz.click.evo.screens.faceverificationtips.ComposableSingletons$FaceVerificationTipsScreenKt.lambda$805932323.<anonymous> (FaceVerificationTipsScreen.kt:365)"
                );
            }

            FaceVerificationTipsUiState state = new FaceVerificationTipsUiState(false, false, 3, null);

            Object $this$invoke$iv$iv = $composer.rememberedValue();
            UiComposer.Companion iv = UiComposer.Companion;

            if ($this$invoke$iv$iv == iv.getEmpty()) {
                $this$invoke$iv$iv = new Function0() {
                    @Override
                    public Object invoke() {
                        return onSheetDismiss$lambda$9$lambda$8();
                    }
                };
                $composer.updateRememberedValue($this$invoke$iv$iv);
            }

            Function0 onDismiss = (Function0) $this$invoke$iv$iv;

            $this$invoke$iv$iv = $composer.rememberedValue();
            if ($this$invoke$iv$iv == iv.getEmpty()) {
                $this$invoke$iv$iv = new Function0() {
                    @Override
                    public Object invoke() {
                        return onSheetConfirm$lambda$11$lambda$10();
                    }
                };
                $composer.updateRememberedValue($this$invoke$iv$iv);
            }

            Function0 onConfirm = (Function0) $this$invoke$iv$iv;

            FaceVerificationTipsScreenKt.FaceVerificationTipsScreen(
                    null,
                    state,
                    onDismiss,
                    onConfirm,
                    $composer,
                    3504,
                    1
            );

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }

        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Each of these four callbacks does nothing and returns Unit, so dismiss and confirm on the
     * rendered screens have no effect.
     */
    public static final Unit onDialogDismiss$lambda$4$lambda$3() {
        return Unit.INSTANCE;
    }

    public static final Unit onDialogConfirm$lambda$6$lambda$5() {
        return Unit.INSTANCE;
    }

    public static final Unit onSheetDismiss$lambda$9$lambda$8() {
        return Unit.INSTANCE;
    }

    public static final Unit onSheetConfirm$lambda$11$lambda$10() {
        return Unit.INSTANCE;
    }
}
