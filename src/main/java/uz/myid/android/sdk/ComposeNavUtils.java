/*
 * generateUuid returns a random UUID string. predictiveBackHandler is a restartable composable
 * that passes an enabled flag and a callback on to BackHandlerComposables.predictiveBackHandler.
 * Compose changed-flag bits let it skip when neither argument changed, and a restart lambda
 * re-invokes it with the captured arguments.
 */
package uz.myid.android.sdk;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ComposeNavUtils {
    public static final String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static final void predictiveBackHandler(boolean z, final Function2 function2, Composer2 composer2, final int i, final int i2) {
        int i3;
        Composer2 composer = composer2.startRestartGroup(1818896922);
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (composer.changed(z) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composer.changedInstance(function2) ? 32 : 16;
        }
        // Example: with i = 0 and i2 = 0 and neither argument changed, the flags are 2 | 16 = 18.
        // Since 18 & 19 == 18, the body is skipped whenever the composer is skipping.
        if ((i3 & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if ((i2 & 1) != 0) {
                z = true;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1818896922, i3, -1, "androidx.navigation.compose.internal.PredictiveBackHandler (NavComposeUtils.android.kt:30)");
            }
            // i3 & 126 forwards only the two 3-bit argument slots and drops bit 0.
            BackHandlerComposables.predictiveBackHandler(z, function2, composer, i3 & 126, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        final boolean z2 = z;
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return ComposeNavUtils.restartPredictiveBackHandler(z2, function2, i, i2, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    public static Unit restartPredictiveBackHandler(boolean z, Function2 function2, int i, int i2, Composer2 composer2, int i3) {
        // Setting bit 0 forces the restarted call past the skip check, because (i3 & 19) can then
        // no longer equal 18.
        predictiveBackHandler(z, function2, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
