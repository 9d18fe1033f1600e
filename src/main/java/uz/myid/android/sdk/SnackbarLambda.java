/*
 * A two-argument lambda that, given a composer and change flags, hands an icon from dj4.a to cvb.b
 * unless composition can skip it.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SnackbarLambda extends Lambda implements Function2 {
    public static final SnackbarLambda instance = new SnackbarLambda();

    public SnackbarLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The generic entry unboxes the composer and the flags, runs the typed invoke and returns
        // Unit.
        invoke((Composer2) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer2 composer2, int i) {
        // This skips only when the low two bits equal 2 and the composer allows skipping. Flags 2
        // can skip, while flags 3 or 0 always reach the icon call.
        if ((i & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
            return;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-505750804, i, -1, "androidx.compose.material3.ComposableSingletons$SnackbarKt.lambda-1.<anonymous> (Snackbar.kt:231)");
        }
        t3c icon = dj4.a(fvb.a);
        u9o.a companion = u9o.a;
        cvb.b(icon, iao.a(u9o.a(mgk.G), composer2, 0), null, 0L, composer2, 0, 12);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
    }
}
