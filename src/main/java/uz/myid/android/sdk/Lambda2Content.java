/*
 * Composable body taking a HostState. It first records in the flags whether hostState changed,
 * then either skips or renders HostContent for that state, with optional tracing under key
 * 923568898. The Function3 invoke unboxes the flags and returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class Lambda2Content extends Lambda implements Function3 {
    public static final Lambda2Content INSTANCE = new Lambda2Content();

    public Lambda2Content() {
        super(3);
    }

    public final void renderContent(HostState hostState, Composer2 composer2, int i) {
        // When bits 1–2 are both clear, the caller gave no change information, so the composer is
        // asked: 4 marks hostState as changed and 2 as unchanged.
        if ((i & 6) == 0) {
            i |= composer2.changed(hostState) ? 4 : 2;
        }
        // Skips only when i & 19 equals 18 and the composer may skip. For example, i = 18 gives 18
        // & 19 = 18 and can skip, while i = 2 gives 2 and renders.
        if (!((i & 19) == 18 && composer2.getSkipping())) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.beginTrace(923568898, i, -1, "androidx.compose.material3.ComposableSingletons$BottomSheetScaffoldKt.lambda-2.<anonymous> (BottomSheetScaffold.kt:123)");
            }
            // i & 14 passes only the hostState flag bits on to HostContent.
            HostContent.render(hostState, null, null, composer2, i & 14, 6);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.endTrace();
                return;
            }
            return;
        }
        composer2.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        renderContent((HostState) o, (Composer2) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
