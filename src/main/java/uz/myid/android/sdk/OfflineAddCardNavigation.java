/*
 * Registers the offline add-card screen as a navigation destination keyed by the
 * OfflineAddCardRoute class, with an empty map, an empty list and null options. The destination's
 * content renders OfflineAddCardScreen with the supplied back and action callbacks.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.offline.main.addcard.OfflineAddCardRoute;

public abstract class OfflineAddCardNavigation {
    /**
     * Composable body of the destination. When tracing is active, it wraps the screen call in
     * trace start and end markers. The scope and back-stack entry arguments are not used.
     */
    public static Unit offlineAddCardContent(Function0 onBack, Function1 onAction, ScreenScope scope, BackStackEntry entry, Composer2 composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1212504171, changed, -1,
                    "uz.click.evo.screens.offline.main.addcard.offlineAddCardScreen.<anonymous> (OfflineAddCardNavigation.kt:23)");
        }
        OfflineAddCardScreenKt.OfflineAddCardScreen(null, onBack, onAction, null, composer, 0, 9);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final void addOfflineAddCardScreen(TypedNavGraphBuilder builder, Function0 onBack, Function1 onAction) {
        // Uses the same numeric key as the trace call in offlineAddCardContent, and the lambda
        // simply casts its four arguments and forwards them.
        ComposableContent content = ComposableLambdas.create(-1212504171, true,
                (ComposableFunction4) (scope, entry, composer, changed) -> offlineAddCardContent(onBack, onAction,
                (ScreenScope) scope, (BackStackEntry) entry, (Composer2) composer, (Integer) changed));
        Map map = MapUtils.emptyMap();
        List list = ListUtils.emptyList();
        NavGraphComposable.composable(
                builder,
                KotlinClasses.getOrCreateKotlinClass(OfflineAddCardRoute.class),
                map,
                list,
                null,
                null,
                null,
                null,
                null,
                content
        );
    }
}
