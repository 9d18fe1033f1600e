/*
 * Registers the destination for OfflineIndoorPayNavRoute in a typed navigation graph. The
 * destination's composable content calls offlineIndoorPayRoute and passes it the given callback.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uz.click.evo.screens.offline.payment.indoorPayment.OfflineIndoorPayNavRoute;

public abstract class OfflineIndoorPayNavigationKt {
    public static final void addOfflineIndoorPayRoute(TypedNavGraphBuilder typedNavGraphBuilder, final Function0 function0) {
        // The lambda key 2003638159 is the same key that offlineIndoorPayContent uses for tracing,
        // and the lambda forwards the callback captured here.
        ComposableLambdaImpl content = ComposableLambdas.composableLambdaInstance(2003638159, true,
                (ComposableFunction4) (scope, entry, composer, changed) -> offlineIndoorPayContent(function0, (ScreenScope) scope,
                (NavBackStackEntry) entry, (Composer) composer, (Integer) changed));
        Map map = MapsKt.emptyMap();
        List list = CollectionsKt2.emptyList();
        // The route is identified by its Kotlin class. The empty map, the empty list and the five
        // nulls leave the remaining destination options unset.
        NavGraphComposable.composable(typedNavGraphBuilder, Reflection.kotlinClass(OfflineIndoorPayNavRoute.class), map, list, null, null, null, null, null, content);
    }

    public static Unit offlineIndoorPayContent(Function0 function0, ScreenScope composable, NavBackStackEntry it, Composer composer, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(2003638159, i, -1, "uz.click.evo.screens.offline.payment.indoorPayment.offlineIndoorPayScreen.<anonymous> (OfflineIndoorPayNavigation.kt:22)");
        }
        // Only the callback is supplied here. The two leading nulls with mask 3 (bits 0 and 1)
        // leave the first two parameters at their defaults.
        OfflineIndoorPayScreenKt.offlineIndoorPayRoute(null, null, function0, composer, 0, 3);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
