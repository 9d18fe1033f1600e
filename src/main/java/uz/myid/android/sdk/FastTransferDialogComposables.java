/*
 * Holds two composable lambdas for the fast transfer dialog, each created once in a static field
 * so every use gets the same instance. Both bodies follow one pattern: ask the composer whether
 * the group must run, open a trace section if tracing is active, emit content, close the trace,
 * and otherwise skip to the group end. The key given to createComposableLambda is the same key
 * used in that lambda's traceEventStart.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose-лямбды из {@code FastTransferDialog.kt}: заголовок диалога и экран
 * быстрого перевода.
 */
public final class FastTransferDialogComposables {
    public static final FastTransferDialogComposables INSTANCE = new FastTransferDialogComposables();

    /**
     * Заголовок диалога: локализованный текст.
     */
    public static Function2 titleLambda = ComposableLambdas.createComposableLambda(-955994691, false, (Function2<Composer2, Integer, Unit>) FastTransferDialogComposables::TitleContent);
    /**
     * Контент диалога: {@code FastTransferScreen} с начальным состоянием.
     */
    public static Function2 dialogLambda = ComposableLambdas.createComposableLambda(1761098482, false, (Function2<Composer2, Integer, Unit>) FastTransferDialogComposables::DialogContent);

    /**
     * Returns the shared static title lambda, the same object on every call.
     */
    public final Function2 getTitleContent() {
        return titleLambda;
    }

    public static Unit TitleContent(Composer2 composer, int changed) {
        // The first argument is false only when the low two bits of changed equal 2, for example
        // changed = 6 gives 6 & 3 = 2; then the else branch skips the group.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                // The trace string is passed only while a trace is recording; each start must be
                // matched by the end call below.
                ComposerTracing.traceEventStart(-955994691, changed, -1, "uz.click.evo.screens.main.widget.favorite.transfer.fasttransfer.ComposableSingletons$FastTransferDialogKt.lambda$-955994691.<anonymous> (FastTransferDialog.kt:402)");
            }

            // The title text and the theme style and colour are all read through the composer.
            String fastTransferTitle = StringResources2.getString(SdkResourceIds.fast_transfer_title, composer, 0);

            TextStyle2 appTypo = ThemeAliasKt.getAppTypo(composer, 0).getTextStyle();

            long appColor = ThemeAliasKt.getAppColor(composer, 0).getText().getValue();

            Text.Text(fastTransferTitle, null, appColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, appTypo, composer, 0, 0, 65530);

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Skipping keeps the content this group emitted before, without running the body.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    public static Unit DialogContent(Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1761098482, changed, -1, "uz.click.evo.screens.main.widget.favorite.transfer.fasttransfer.ComposableSingletons$FastTransferDialogKt.lambda$1761098482.<anonymous> (FastTransferDialog.kt:457)");
            }

            // Shows the screen with a fixed initial state; every function argument is null, so no
            // callbacks are attached.
            FastTransferDialogKt.FastTransferScreen(null, new FastTransferUiState(false, false, true, false, false, null, null, null, null, false, false, null, null, null, null, false, null, null, 262075, null), null, null, null, null, null, composer, 48, 125);

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
