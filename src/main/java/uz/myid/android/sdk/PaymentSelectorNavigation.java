/*
 * Registers a composable destination for the MyHomePaymentHomeSelectorNavRoute type in a typed
 * navigation graph. It renders HomeSelectorScreen there with the two callbacks supplied at
 * registration. An empty map and an empty list are passed, and the five null arguments are left
 * unset.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uz.click.evo.screens.myhome.paymentselector.MyHomePaymentHomeSelectorNavRoute;

public abstract class PaymentSelectorNavigation {
    /**
     * Destination body. The screen scope and back stack entry are not used, and the two callbacks
     * go straight to HomeSelectorScreen. The default mask 3 leaves its first two arguments at
     * their defaults.
     */
    public static Unit paymentSelectorScreenContent(Function0 function0, Function2 function2, ScreenScope screenScope, NavBackStackEntry navBackStackEntry, Composer2 composer2, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-977205693, i, -1, "uz.click.evo.screens.myhome.paymentselector.myHomePaymentHomeSelectorScreen.<anonymous> (MyHomePaymentHomeSelectorNavigation.kt:23)");
        }
        HomeSelectorScreenKt.HomeSelectorScreen(null, null, function0, function2, composer2, 0, 3);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final void registerPaymentSelectorRoute(TypedNavGraphBuilder typedNavGraphBuilder, Function0 function0, Function2 function2) {
        // The lambda is keyed -977205693, the same key the destination body traces, and captures
        // the callbacks given here.
        NavGraphComposable.composable(typedNavGraphBuilder, Reflection.getOrCreateKotlinClass(MyHomePaymentHomeSelectorNavRoute.class), MapUtils.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, ComposableLambdaKt.composableLambdaInstance(-977205693, true, (NavContentLambda) (given0, given1, given2, given3) -> paymentSelectorScreenContent(function0, function2, (ScreenScope) given0, (NavBackStackEntry) given1, (Composer2) given2, (Integer) given3)));
    }
}
