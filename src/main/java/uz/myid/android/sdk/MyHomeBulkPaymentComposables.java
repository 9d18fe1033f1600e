/*
 * Holds two composable lambdas, each created once as a static field under a fixed integer key.
 * lambda_1 renders the bulk payment details title as text tagged "title". lambda_2 renders the
 * bulk payment details screen with a default state and callbacks that do nothing. Both follow the
 * same pattern: skip the group when the composer reports no work, wrap the body in trace start and
 * end events while tracing is on, and return Unit.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MyHomeBulkPaymentComposables {
    public static final MyHomeBulkPaymentComposables INSTANCE = new MyHomeBulkPaymentComposables();

    /**
     * The key passed here is the same number the body uses as its trace id.
     */
    public static Function2 lambda_1 = ComposableLambdaKt.createComposableLambda(
            -414829142, false,
            MyHomeBulkPaymentComposables::lambda_1_lambda
    );

    public static Function2 lambda_2 = ComposableLambdaKt.createComposableLambda(
            -29079246, false,
            MyHomeBulkPaymentComposables::lambda_2_lambda
    );

    public final Function2 getLambda_1() {
        return lambda_1;
    }

    public static Unit lambda_1_lambda(Composer2 composer, int flags) {
        // Worked values: flags 2 gives (2 & 3) == 2, so updated is 0 and enabled is 0. Flags 3
        // gives updated 1 and enabled 1.
        int updated = (flags & 3) != 2 ? 1 : 0;
        int enabled = flags & 1;
        if (composer.shouldExecute(updated != 0, enabled)) {
            if (ComposerTracing.isTraceInProgress()) {
                int id = -414829142;
                int flags2 = -1;
                String key = "uz.click.evo.screens.myhome.bulkpaymentdetails.ComposableSingletons$MyHomeBulkPaymentDetailsScreenKt.lambda$-414829142.<anonymous> (MyHomeBulkPaymentDetailsScreen.kt:83)";
                ComposerTracing.traceEventStart(id, flags, flags2, key);
            }
            // The title string is read from resources through the composer, so it follows the
            // current configuration.
            String text = StringResources2.stringResource(SdkResourceIds.bulkPaymentDetailsTitle, composer, 0);
            Text.text(
                    text,
                    ModifierExtKt.testTagIfEnabled(Modifier3.Companion, "title"),
                    0L, 0L, null, null, null,
                    0L, null, null,
                    0L, 0, false, 0, 0, null,
                    null,
                    composer,
                    48, 0, 131068
            );
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When no work is needed, the previous output for this group is kept and the body is
            // not run.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit lambda_2_lambda(Composer2 composer, int flags) {
        int updated = (flags & 3) != 2 ? 1 : 0;
        int enabled = flags & 1;
        if (composer.shouldExecute(updated != 0, enabled)) {
            if (ComposerTracing.isTraceInProgress()) {
                int id = -29079246;
                int flags2 = -1;
                String key = "uz.click.evo.screens.myhome.bulkpaymentdetails.ComposableSingletons$MyHomeBulkPaymentDetailsScreenKt.lambda$-29079246.<anonymous> (MyHomeBulkPaymentDetailsScreen.kt:139)";
                ComposerTracing.traceEventStart(id, flags, flags2, key);
            }
            // The state uses only its defaults; null with mask 1 selects the default for its
            // optional argument.
            MyHomeBulkPaymentDetailsUiState state = new MyHomeBulkPaymentDetailsUiState(null, 1, null);

            // Each callback is created once and kept across recompositions.
            Object onEmptyValue = composer.rememberedValue();
            Composer2.ComposerCompanion companion = Composer2.ComposerKey;
            // The Empty sentinel marks a slot that has not been filled yet. Each rememberedValue
            // call reads the next slot, so the four remember blocks must keep this order.
            if (onEmptyValue == companion.getEmpty()) {
                onEmptyValue = (Function0) MyHomeBulkPaymentComposables::onEmptyAction;
                composer.updateRememberedValue(onEmptyValue);
            }
            Function0 onEmpty = (Function0) onEmptyValue;

            Object onAmountValue = composer.rememberedValue();
            if (onAmountValue == companion.getEmpty()) {
                // The first argument arrives boxed as an Object and is unboxed to long before the
                // handler is called.
                onAmountValue = (Function2) (x, y) -> onAmountChange((long) x, (TextFieldValue) y);
                composer.updateRememberedValue(onAmountValue);
            }
            Function2 onAmount = (Function2) onAmountValue;

            Object onNoteValue = composer.rememberedValue();
            if (onNoteValue == companion.getEmpty()) {
                onNoteValue = (Function2) (x, y) -> onNoteChange((long) x, (String) y);
                composer.updateRememberedValue(onNoteValue);
            }
            Function2 onNote = (Function2) onNoteValue;

            Object onConfirmValue = composer.rememberedValue();
            if (onConfirmValue == companion.getEmpty()) {
                onConfirmValue = (Function0) MyHomeBulkPaymentComposables::onConfirmClick;
                composer.updateRememberedValue(onConfirmValue);
            }

            BulkPaymentDetailsKt.screen(state, null, onEmpty, onAmount, onNote, (Function0) onConfirmValue, composer, 224640, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * This handler and the three below ignore their arguments and only return Unit, so the
     * screen's events change nothing.
     */
    public static final Unit onEmptyAction() {
        return Unit.INSTANCE;
    }

    public static final Unit onAmountChange(long index, TextFieldValue value) {
        return Unit.INSTANCE;
    }

    public static final Unit onNoteChange(long index, String value) {
        return Unit.INSTANCE;
    }

    public static final Unit onConfirmClick() {
        return Unit.INSTANCE;
    }
}
