/*
 * Holds ready-made composable lambdas and preview renderers for a subscriptions screen. Each
 * public static content field wraps one of the static methods through ComposableLambdas.create,
 * using the same integer key that the method later passes to traceEventStart. Every renderer first
 * asks the composer whether to run, based on bits of its changed argument. If it runs, it draws
 * one SubscriptionsUi element, with trace start and end calls around it only while tracing is in
 * progress; otherwise it calls skipToGroupEnd. The two preview screens pass no-op callbacks, kept
 * as remembered values, into SubscriptionsUi.SubscriptionsScreen.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SubscriptionsComposables {
    public static final SubscriptionsComposables INSTANCE = new SubscriptionsComposables();

    /**
     * Wraps itemPlaceholder; the lambda casts its three untyped arguments to ListItemScope,
     * Composer2 and Integer, so arguments of other types throw ClassCastException.
     */
    public static Function3 itemPlaceholderContent = ComposableLambdas.create(-295474271, false,
            (Function3) (given0, given1, given2) -> itemPlaceholder((ListItemScope) given0, (Composer2) given1, (Integer) given2));

    /**
     * Wraps detailPlaceholder as a four-argument content lambda; summaryPlaceholderContent below
     * differs only in taking a Summary stage and using its own key.
     */
    public static LazyItemContent detailPlaceholderContent = ComposableLambdas.create(-863674745, false,
            (LazyItemContent) (given0, given1, given2, given3) -> detailPlaceholder((ShapeSpec) given0,
                    (TransferFlow.Stage.Detail) given1, (Composer2) given2, (Integer) given3));

    public static LazyItemContent summaryPlaceholderContent = ComposableLambdas.create(-1043842799, false,
            (LazyItemContent) (given0, given1, given2, given3) -> summaryPlaceholder((ShapeSpec) given0,
                    (TransferFlow.Stage.Summary) given1, (Composer2) given2, (Integer) given3));

    /**
     * Both preview wrappers take only a composer and the changed bits, because each screen builds
     * its own state.
     */
    public static Function2 previewContent = ComposableLambdas.create(-2015391197, false,
            (Function2) (given0, given1) -> previewScreen((Composer2) given0, (Integer) given1));

    public static Function2 alternatePreviewContent = ComposableLambdas.create(1960760813, false,
            (Function2) (given0, given1) -> alternatePreviewScreen((Composer2) given0, (Integer) given1));

    public static Unit invokeSubmit(String s, String s1, String s2) {
        return onSubmit(s, s1, s2);
    }

    /**
     * Draws IconPlaceholderAlias and ignores both scope and detail, so every Detail stage renders
     * the same. The run check masks changed with 0x81: changed 128 gives 128 and so false, while
     * changed 0 or 129 gives true.
     */
    public static Unit detailPlaceholder(ShapeSpec scope, TransferFlow.Stage.Detail detail, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 0x81) != 128, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-863674745, changed, -1, "uz.click.evo.screens.subscriptions.ComposableSingletons$SubscriptionsScreenKt.lambda$-863674745.<anonymous> (SubscriptionsScreen.kt:370)");
            }
            SubscriptionsUi.IconPlaceholderAlias(null, composer, 0, 1);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Follows the same flow as detailPlaceholder, with mask 0x11 and target 16: changed 16 gives
     * false, while changed 17 gives 17 and so true. It draws SubscriptionsUi.LazyItemPreview and
     * never reads scope.
     */
    public static Unit itemPlaceholder(ListItemScope scope, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-295474271, changed, -1, "uz.click.evo.screens.subscriptions.ComposableSingletons$SubscriptionsScreenKt.lambda$-295474271.<anonymous> (SubscriptionsScreen.kt:126)");
            }
            SubscriptionsUi.LazyItemPreview(null, composer, 0, 1);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the screen from SubscriptionsUi.previewState() with inert retry, input, submit and
     * close handlers. The run check masks changed with 3: changed 2 gives false, while 0, 1 or 3
     * give true.
     */
    public static Unit previewScreen(Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2015391197, changed, -1, "uz.click.evo.screens.subscriptions.ComposableSingletons$SubscriptionsScreenKt.lambda$-2015391197.<anonymous> (SubscriptionsScreen.kt:467)");
            }
            SubscriptionsUiState state = SubscriptionsUi.previewState();
            // Each callback is created once and kept in the composer's remembered slots
            Object retry = composer.rememberedValue();
            Composer2.Companion companion = Composer2.Companion;
            // The empty marker means nothing is stored yet, so a new lambda is created and stored;
            // any other value was stored on an earlier run and is reused through the cast below.
            if (retry == companion.getEmpty()) {
                retry = (Function0) () -> onRetry();
                composer.updateRememberedValue(retry);
            }
            Function0 retryAction = (Function0) retry;
            Object input = composer.rememberedValue();
            if (input == companion.getEmpty()) {
                input = (Function1) value -> onInput((String) value);
                composer.updateRememberedValue(input);
            }
            Function1 inputAction = (Function1) input;
            Object submit = composer.rememberedValue();
            if (submit == companion.getEmpty()) {
                // Submit forwards its three strings through invokeSubmit to onSubmit, which
                // ignores them.
                submit = (Function3) (given0, given1, given2) -> invokeSubmit((String) given0, (String) given1,
                        (String) given2);
                composer.updateRememberedValue(submit);
            }
            Function3 submitAction = (Function3) submit;
            Object close = composer.rememberedValue();
            if (close == companion.getEmpty()) {
                close = (Function0) () -> onClose();
                composer.updateRememberedValue(close);
            }
            // This is the only drawing call in previewScreen; the state from previewState() is
            // passed unchanged.
            SubscriptionsUi.SubscriptionsScreen(state, retryAction, inputAction, submitAction, (Function0) close, null, composer, 28080, 32);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit summaryPlaceholder(ShapeSpec scope, TransferFlow.Stage.Summary summary, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 0x81) != 128, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1043842799, changed, -1, "uz.click.evo.screens.subscriptions.ComposableSingletons$SubscriptionsScreenKt.lambda$-1043842799.<anonymous> (SubscriptionsScreen.kt:371)");
            }
            SubscriptionsUi.IconPlaceholderAlias(null, composer, 0, 1);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same flow as previewScreen, but with a derived state and back, search, confirm and dismiss
     * handlers that also do nothing.
     */
    public static Unit alternatePreviewScreen(Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1960760813, changed, -1, "uz.click.evo.screens.subscriptions.ComposableSingletons$SubscriptionsScreenKt.lambda$1960760813.<anonymous> (SubscriptionsScreen.kt:481)");
            }
            // Starts from the same previewState() and passes false and true as the first two
            // values and null for the next four; the remaining arguments are passed through as
            // written.
            SubscriptionsUiState state = SubscriptionsUiState.copyWithDefaults$default(SubscriptionsUi.previewState(), false, true, null, null, null, null, 61, null);
            Object back = composer.rememberedValue();
            Composer2.Companion companion = Composer2.Companion;
            if (back == companion.getEmpty()) {
                back = (Function0) () -> onBackClicked();
                composer.updateRememberedValue(back);
            }
            Function0 backAction = (Function0) back;
            Object search = composer.rememberedValue();
            if (search == companion.getEmpty()) {
                search = (Function1) value -> onSearch((String) value);
                composer.updateRememberedValue(search);
            }
            Function1 searchAction = (Function1) search;
            Object confirm = composer.rememberedValue();
            if (confirm == companion.getEmpty()) {
                confirm = (Function3) (given0, given1, given2) -> invokeConfirm((String) given0, (String) given1,
                        (String) given2);
                composer.updateRememberedValue(confirm);
            }
            Function3 confirmAction = (Function3) confirm;
            Object dismiss = composer.rememberedValue();
            if (dismiss == companion.getEmpty()) {
                dismiss = (Function0) () -> onDismiss();
                composer.updateRememberedValue(dismiss);
            }
            SubscriptionsUi.SubscriptionsScreen(state, backAction, searchAction, confirmAction, (Function0) dismiss, null, composer, 28080, 32);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards its three strings, in order, to onConfirm and returns its Unit.
     */
    public static Unit invokeConfirm(String s, String s1, String s2) {
        return onConfirm(s, s1, s2);
    }

    /**
     * This and every other on-prefixed handler below ignore their arguments and return
     * Unit.INSTANCE with no side effects, so preview clicks and typed input change nothing.
     */
    public static final Unit onBackClicked() {
        return Unit.INSTANCE;
    }

    public static final Unit onSearch(String it) {
        return Unit.INSTANCE;
    }

    public static final Unit onConfirm(String str, String str2, String str3) {
        return Unit.INSTANCE;
    }

    public static final Unit onDismiss() {
        return Unit.INSTANCE;
    }

    public static final Unit onRetry() {
        return Unit.INSTANCE;
    }

    public static final Unit onInput(String it) {
        return Unit.INSTANCE;
    }

    public static final Unit onSubmit(String str, String str2, String str3) {
        return Unit.INSTANCE;
    }

    public static final Unit onClose() {
        return Unit.INSTANCE;
    }

    /**
     * Returns the shared static field, not a new lambda, so each call yields the same object
     * unless the public field has been reassigned.
     */
    public final LazyItemContent getSummaryPlaceholder() {
        return summaryPlaceholderContent;
    }

    public final Function3 getItemPlaceholder() {
        return itemPlaceholderContent;
    }

    public final LazyItemContent getDetailPlaceholder() {
        return detailPlaceholderContent;
    }
}
