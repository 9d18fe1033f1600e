/*
 * Composable body that draws the default drag handle for a modal bottom sheet, reached through the
 * Function2 bridge with a composer and a change-flags int.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModalBottomSheetLambda1 extends Lambda implements Function2 {
    public static final ModalBottomSheetLambda1 INSTANCE = new ModalBottomSheetLambda1();

    public ModalBottomSheetLambda1() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the flags argument and always returns Unit to satisfy Function2.
        invoke((Composer2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer2 composer2, int i) {
        // When the low two bits of the flags equal 2 and the composer is skipping, nothing
        // changed, so the group is skipped; for example flags 2 with skipping true goes to
        // skipToGroupEnd, while flags 1 draws.
        if ((i & 3) != 2 || !composer2.isSkipping()) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1187811352, i, -1, "androidx.compose.material3.ComposableSingletons$ModalBottomSheet_androidKt.lambda-1.<anonymous> (ModalBottomSheet.android.kt:242)");
            }
            DragHandleDefaults.INSTANCE.dragHandle(null, 0.0f, 0.0f, null, 0L, composer2, 196608, 31);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
                return;
            }
            return;
        }
        composer2.skipToGroupEnd();
    }
}
