/*
 * Connects the PIN creation screen to navigation. Callers navigate by pushing a
 * PinCreationNavRoute built from two flags, and the graph registers a composable destination for
 * that route class that renders PinCreationRoute with the caller's back and success callbacks.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavOptionsBuilder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import uz.click.evo.screens.registration.pincreation.PinCreationNavRoute;

public abstract class PinCreationNavigation {
    /**
     * Builds the route from isForReset and isConfirmPin and passes the caller's options builder
     * straight to navigate.
     */
    public static final void navigateToPinCreation(NavController navController, boolean isForReset, boolean isConfirmPin, Function1 builder) {
        navController.navigate(new PinCreationNavRoute(isForReset, isConfirmPin), builder);
    }

    /**
     * Overload that fills in defaults: bit 2 of required sets isConfirmPin to false, and bit 4
     * swaps in a callback that leaves the options unchanged; isForReset is always used as given.
     * For example, required 6 navigates with isConfirmPin false and default options.
     */
    public static void navigateToPinCreation(NavController navController, boolean isForReset, boolean isConfirmPin, Function1 noOpCallback, int required, Object ignored) {
        if ((required & 2) != 0) {
            isConfirmPin = false;
        }
        if ((required & 4) != 0) {
            noOpCallback = builder -> noOpCallback((NavOptionsBuilder) builder);
        }
        navigateToPinCreation(navController, isForReset, isConfirmPin, noOpCallback);
    }

    /**
     * Registers the destination with an empty map, an empty list and nulls for the other optional
     * arguments; the content lambda forwards its four arguments plus the captured callbacks to
     * pinCreationScreen.
     */
    public static final void addPinCreationDestination(TypedNavGraphBuilder typedNavGraphBuilder, final Function0 onNavigateBack, final Function3 onSuccess) {
        final List emptyList = ListUtils.emptyList();
        NavGraphComposable.composable(typedNavGraphBuilder, Reflection.getOrCreateKotlinClass(PinCreationNavRoute.class), MapUtils.emptyMap(), emptyList, null, null, null, null, null, ComposableLambdaKt.composableLambdaInstance(-1289033559, true,
                (LazyItemContent) (given0, given1, given2, given3) -> pinCreationScreen(onNavigateBack,
                        onSuccess,
                        (ScreenScope) given0,
                        (NavBackStackEntry) given1,
                        (Composer) given2,
                        (Integer) given3)));
    }

    /**
     * Ignores the scope and back stack entry, so the route's flags are not read here; trace events
     * wrap the call only while tracing is active.
     */
    public static Unit pinCreationScreen(final Function0 onNavigateBack, final Function3 onSuccess, ScreenScope screenScope, NavBackStackEntry navBackStackEntry, Composer composer, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1289033559, i, -1, "uz.click.evo.screens.registration.pincreation.pinCreationScreen.<anonymous> (PinCreationNavigation.kt:21)");
        }
        PinCreationScreenKt.PinCreationRoute(null, null, onNavigateBack, onSuccess, composer, 0, 3);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Leaves the builder untouched, so navigate uses its default options.
     */
    public static Unit noOpCallback(NavOptionsBuilder navOptionsBuilder) {
        return Unit.INSTANCE;
    }
}
