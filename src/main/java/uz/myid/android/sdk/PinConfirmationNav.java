/*
 * Navigation helpers for the PIN confirmation screen: one builds a PinConfirmationNavRoute from a
 * string and two flags and navigates to it, the other registers a composable destination for that
 * route type which renders PinConfirmationRoute with three callbacks.
 */
package uz.myid.android.sdk;

import androidx.navigation.NavOptionsBuilder;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.registration.pinconfirmation.PinConfirmationNavRoute;

public abstract class PinConfirmationNav {
    public static final void navigateToPinConfirmation(NavController navController, String value, boolean firstOption, boolean secondOption, Function1 builder) {
        navController.navigate(new PinConfirmationNavRoute(value, firstOption, secondOption), builder);
    }

    public static void navigateToPinConfirmation$default(NavController navController, String value, boolean firstOption, boolean secondOption, Function1 builder, int mask, Object marker) {
        // Bit 4 of mask resets secondOption to false and bit 8 replaces builder with one that
        // leaves the nav options unchanged; value and firstOption are always used as passed.
        if ((mask & 4) != 0) {
            secondOption = false;
        }
        if ((mask & 8) != 0) {
            builder = new Function1() {
                public final Object invoke(Object navOptions) {
                    return PinConfirmationNav.navigateToPinConfirmation$lambda$0((NavOptionsBuilder) navOptions);
                }
            };
        }
        navigateToPinConfirmation(navController, value, firstOption, secondOption, builder);
    }

    /**
     * Default options builder: changes nothing and returns Unit.
     */
    public static final Unit navigateToPinConfirmation$lambda$0(NavOptionsBuilder navigate) {
        return Unit.a;
    }

    public static final void registerPinConfirmationRoute(TypedNavGraphBuilder typedNavGraphBuilder, Function0 onSubmit, Function0 onLater, Function0 onDismiss) {
        // The content lambda is registered with the composer under this key with tracking on and
        // forwards the three callbacks to the screen.
        ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(969533994, true,
                (RouteContent) (scope, entry, composer, changed) -> registerPinConfirmationRoute$lambda$1(onSubmit, onLater, onDismiss,
                        (ScreenScope) scope, (NavBackStackEntry) entry, (UiComposer) composer, (Integer) changed));
        Map map = MapsKt.emptyMap();
        List list = CollectionsKt.emptyList();
        // Registers the destination by route class with an empty map, an empty list and every
        // remaining option null.
        NavGraphComposable.composable(typedNavGraphBuilder, Reflection.getOrCreateKotlinClass(PinConfirmationNavRoute.class), map, list, null, null, null, null, null, content);
    }

    public static final Unit registerPinConfirmationRoute$lambda$1(Function0 function0, Function0 function02, Function0 function03, ScreenScope screenScope, NavBackStackEntry entry, UiComposer composer, int changed) {
        // Trace start and end bracket the screen call only while composition tracing is active.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(969533994, changed, -1, "uz.click.evo.screens.registration.pinconfirmation.pinConfirmationScreen.<anonymous> (PinConfirmationNavigation.kt:31)");
        }
        // The first two arguments are null and the callbacks keep their order: onSubmit, onLater,
        // onDismiss.
        PinConfirmationScreenKt.PinConfirmationRoute(null, null, function0, function02, function03, composer, 0, 3);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.a;
    }
}
