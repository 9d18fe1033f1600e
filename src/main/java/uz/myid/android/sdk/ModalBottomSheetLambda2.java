/*
 * Composable body for a modal bottom sheet that emits no content; it only records trace start and
 * end events when tracing is active.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModalBottomSheetLambda2 extends Lambda implements Function2 {
    public static final ModalBottomSheetLambda2 INSTANCE = new ModalBottomSheetLambda2();

    public ModalBottomSheetLambda2() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer2 composer2, int i) {
        // Flags whose low two bits are 2, paired with a skipping composer, skip the group; for
        // example flags 6 while skipping jumps to skipToGroupEnd, and flags 0 runs the empty body.
        if ((i & 3) != 2 || !composer2.isSkipping()) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-91331245, i, -1, "androidx.compose.material3.ComposableSingletons$ModalBottomSheet_androidKt.lambda-2.<anonymous> (ModalBottomSheet.android.kt:335)");
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
                return;
            }
            return;
        }
        composer2.skipToGroupEnd();
    }
}
