/*
 * Wires the PIN-changer screen into typed Compose navigation. registerPinChangerScreen adds a
 * destination for PinChangerNavRoute whose content lambda forwards the two callbacks to
 * PinChangerScreen. navigateToPinChanger pushes that same route.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.pinchanger.PinChangerNavRoute;

public abstract class PinChangerNavigationKt {
    public static final Unit PinChangerScreenContent(final Function0 function0, final Function1 function1, ScreenScope screenScope, NavBackStackEntry navBackStackEntry, Composer2 composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            // The trace key matches the key given to the composable lambda below, so trace events
            // line up with that lambda.
            ComposerTracing.traceEventStart(928332815, changed, -1, "uz.click.evo.screens.pinchanger.pinChangerScreen.<anonymous> (PinChangerNavigation.kt:20)");
        }
        // Only the two callbacks reach the screen; the scope and back-stack entry are not used.
        PinChangerScreenKt.PinChangerScreen(null, function0, function1, composer, 0, 1);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        // Returns Kotlin's Unit singleton to satisfy the Function4 contract.
        return Unit.a;
    }

    public static final void navigateToPinChanger(NavController navController) {
        // Navigates with the route singleton and leaves the optional navigation arguments at their
        // defaults.
        NavController.navigate$default(navController, PinChangerNavRoute.INSTANCE, null, null, 6, null);
    }

    public static final void registerPinChangerScreen(TypedNavGraphBuilder typedNavGraphBuilder, final Function0 function0, final Function1 function1) {
        // The lambda instance is tracked and keyed, and each invocation unboxes the changed flags
        // before forwarding to PinChangerScreenContent.
        ComposableLambda composableLambdaComposableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(928332815, true, new Function4() {
            @Override
            public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
                return PinChangerNavigationKt.PinChangerScreenContent(function0, function1, (ScreenScope) scope, (NavBackStackEntry) entry, (Composer2) composer, ((Integer) changed).intValue());
            }
        });
        Map mapEmptyMap = MapsKt.emptyMap();
        List listEmptyList = CollectionsKt2.emptyList();
        // Registered with an empty map, an empty list and null for every other optional parameter.
        NavGraphComposable.composable(typedNavGraphBuilder, Reflection.getOrCreateKotlinClass(PinChangerNavRoute.class), mapEmptyMap, listEmptyList, null, null, null, null, null, composableLambdaComposableLambdaInstance);
    }
}
