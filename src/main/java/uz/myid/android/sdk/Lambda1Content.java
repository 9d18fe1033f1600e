/*
 * Composable body that takes only the composer and a flags int. Unless it may skip, it calls
 * SheetDefaults.render with default arguments, wrapped in tracing under key -927355320 when
 * tracing is on. The Function2 invoke unboxes the flags and returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class Lambda1Content extends Lambda implements Function2 {
    public static final Lambda1Content INSTANCE = new Lambda1Content();

    public Lambda1Content() {
        super(2);
    }

    public final void invoke(Composer2 composer2, int i) {
        // Skips only when the low two flag bits equal 2 and the composer reports it may skip. For
        // example, i = 2 with skipping true goes to skipToGroupEnd, while i = 0 always renders.
        if (!((i & 3) == 2 && composer2.getSkipping())) {
            if (ComposerTracing.isTracing()) {
                ComposerTracing.beginTrace(-927355320, i, -1, "androidx.compose.material3.ComposableSingletons$BottomSheetScaffoldKt.lambda-1.<anonymous> (BottomSheetScaffold.kt:120)");
            }
            SheetDefaults.INSTANCE.render(null, 0.0f, 0.0f, null, 0L, composer2, 196608, 31);
            if (ComposerTracing.isTracing()) {
                ComposerTracing.endTrace();
            }
        } else {
            composer2.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer2) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
