/*
 * Holds one shared composable lambda that takes a text-field content slot and a composer. Unless
 * the composer lets it skip, it invokes that slot with the change flags it received.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CoreTextFieldSingletons {
    public static final CoreTextFieldSingletons INSTANCE = new CoreTextFieldSingletons();
    public static Function3 lambda = ComposableLambdaKt.composableLambdaInstance(559628295, false, new Function3() {
        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            Unit lambda$559628295$lambda$0;
            lambda$559628295$lambda$0 = CoreTextFieldSingletons.lambda$559628295$lambda$0((Function2) obj, (Composer2) obj2, ((Integer) obj3).intValue());
            return lambda$559628295$lambda$0;
        }
    });

    public static final Unit lambda$559628295$lambda$0(Function2 BasicTextField, Composer2 composer, int i) {
        if ((i & 6) == 0) {
            // If the caller left the slot's bits (mask 6) clear, the slot instance is compared: 4
            // if it changed, 2 if it is the same.
            i |= composer.changedInstance(BasicTextField) ? 4 : 2;
        }
        // Skipping is possible only when the flags masked by 19 equal 18, that is bits 2 and 16
        // set and bit 1 clear. Otherwise the slot runs, and i & 14 forwards its change bits to it.
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(559628295, i, -1, "androidx.compose.foundation.text.ComposableSingletons$CoreTextFieldKt.lambda$559628295.<anonymous> (CoreTextField.kt:206)");
            }
            BasicTextField.invoke(composer, Integer.valueOf(i & 14));
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getLambda$559628295$foundation_release() {
        return lambda;
    }
}
