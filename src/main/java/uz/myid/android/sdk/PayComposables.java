/*
 * Keeps one shared composable lambda, created once with a fixed key, whose body draws only the
 * bottom sheet drag handle.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PayComposables {

    public static final PayComposables instance = new PayComposables();

    public static Function2 payLambda = ComposableLambdaKt.createComposableLambda(
            -1854854823,
            false,
            (Function2<Composer2, Integer, Unit>) PayComposables::payBottomSheetContent);

    public static Unit payBottomSheetContent(Composer2 $composer, int $changed) {
        // Does the work only when shouldExecute accepts the change flags, otherwise calls
        // skipToGroupEnd; while tracing is active, the work is bracketed by trace calls that use
        // the lambda's key.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
               ComposerTracing.traceEventStart(-1854854823, $changed, -1, "uz.click.evo.screens.webpart.pay.ComposableSingletons$PayBottomSheetKt.lambda$-1854854823.<anonymous> (PayBottomSheet.kt:107)");
            }
            AppBottomSheetKt.bottomSheetDragHandle($composer, 0);
            if (ComposerTracing.isTraceInProgress()) {
               ComposerTracing.traceEventEnd();
            }
        } else {
             $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getPayLambda() {
        return payLambda;
    }
}
