/*
 * Two static composable lambdas over a ColumnScope: headerLambda draws a sheet handle via
 * handleContent, and contentLambda draws the bottomSheetIcon image via imageContent. Both share
 * one changed-flag check and one modifier chain, and they trace only while tracing is active.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ReceiverOptionsComposables {
    public static final ReceiverOptionsComposables INSTANCE = new ReceiverOptionsComposables();
    /**
     * Group key -77661869 is also the key handleContent reports to tracing; false marks the lambda
     * as untracked.
     */
    public static Function3 headerLambda = ComposableLambdaKt.composableLambdaInstance(-77661869, false,
            (Function3) (scope, composer, changed) -> handleContent((ColumnScope) scope, (Composer2) composer, (Integer) changed));
    public static Function3 contentLambda = ComposableLambdaKt.composableLambdaInstance(1006284284, false,
            (Function3) (scope, composer, changed) -> imageContent((ColumnScope) scope, (Composer2) composer, (Integer) changed));

    public static Unit imageContent(ColumnScope columnScope, Composer2 composer2, int i) {
        // When the scope state is unknown (bits 1 and 2 clear), the composer decides: it adds 4 if
        // the scope changed and 2 if not.
        if ((i & 6) == 0) {
            i |= composer2.changed(columnScope) ? 4 : 2;
        }
        // The first argument is false only when i & 19 equals 18, for example i = 18; a set bit 0
        // makes it true.
        if (composer2.shouldExecute((i & 19) != 18, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1006284284, i, -1, "uz.click.evo.screens.transfer.p2p.component.ComposableSingletons$ReceiverOptionsBottomSheetKt.lambda$1006284284.<anonymous> (ReceiverOptionsBottomSheet.kt:76)");
            }
            // Null content description; the modifier aligns the image horizontally in the column,
            // then passes through PaddingKt.q with 4 dp and SizeKt.t with 20 dp.
            ImageKt.Image(PainterResources.painterResource(ResourceIds14.bottomSheetIcon, composer2, 0), null, SizeKt.t(PaddingKt.q(columnScope.align(Modifier3.Companion, Alignment2.Companion.horizontalAlignment()), Dp.h(4.0f), 0.0f, 0.0f, 0.0f, 14, null), Dp.h(20.0f)), null, null, 0.0f, null, composer2, PainterFlags.stable | 48, 120);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit handleContent(ColumnScope columnScope, Composer2 composer2, int i) {
        if ((i & 6) == 0) {
            i |= composer2.changed(columnScope) ? 4 : 2;
        }
        if (composer2.shouldExecute((i & 19) != 18, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-77661869, i, -1, "uz.click.evo.screens.transfer.p2p.component.ComposableSingletons$ReceiverOptionsBottomSheetKt.lambda$-77661869.<anonymous> (ReceiverOptionsBottomSheet.kt:59)");
            }
            // Same modifier chain as the image, plus 20 dp and 10 dp arguments to the handle.
            SheetHandles.handle(SizeKt.t(PaddingKt.q(columnScope.align(Modifier3.Companion, Alignment2.Companion.horizontalAlignment()), Dp.h(4.0f), 0.0f, 0.0f, 0.0f, 14, null), Dp.h(20.0f)), Dp.h(20.0f), Dp.h(10.0f), composer2, 432, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getHeaderLambda() {
        return headerLambda;
    }

    public final Function3 getContentLambda() {
        return contentLambda;
    }
}
