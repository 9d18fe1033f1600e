/*
 * Composable body that draws nothing. Apart from the skip check and tracing under key 1800698411,
 * each call has no effect. The Function2 invoke adapts the arguments and returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class Lambda3Content extends Lambda implements Function2 {
    public static final Lambda3Content INSTANCE = new Lambda3Content();

    public Lambda3Content() {
        super(2);
    }

    public final void invoke(Composer2 composer2, int i) {
        if (!((i & 3) == 2 && composer2.getSkipping())) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.beginTrace(1800698411, i, -1, "androidx.compose.material3.ComposableSingletons$BottomSheetScaffoldKt.lambda-3.<anonymous> (BottomSheetScaffold.kt:358)");
            }
            // The end trace follows the begin trace directly, with no content emitted in between.
            if (ComposerTracing.isTracing()) {
                ComposerTracing.endTrace();
                return;
            }
            return;
        }
        composer2.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer2) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
