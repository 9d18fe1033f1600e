/*
 * Navigation helpers for the search screen. One navigates to a SearchNavRoute carrying two
 * optional floats; the other registers that route in a navigation graph with a composable that
 * renders SearchScreen.SearchRoute. The ten callbacks given at registration are captured by the
 * composable lambda and passed unchanged to the screen on each composition.
 * navigateToSearch$default fills in omitted arguments from a bit mask before delegating.
 */
package uz.myid.android.sdk;

import androidx.navigation.NavOptionsBuilder;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import uz.click.evo.screens.search.SearchNavRoute;

public abstract class SearchNavigation {
    public static Unit noOp(NavOptionsBuilder navOptionsBuilder) {
        return Unit.INSTANCE;
    }

    public static final void navigateToSearch(NavController navController, Float f, Float f2, Function1 function1) {
        // The caller's callback is applied to the NavOptionsBuilder for this navigation; its own
        // return value is discarded.
        navController.navigate(new SearchNavRoute(f, f2), options -> invokeCallback(function1, (NavOptionsBuilder) options));
    }

    public static Unit invokeCallback(Function1 function1, NavOptionsBuilder navOptionsBuilder) {
        function1.invoke(navOptionsBuilder);
        return Unit.INSTANCE;
    }

    public static final void registerSearchRoute(NavGraphBuilder navGraphBuilder, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, Function3 function3, Function0 function02, Function1 function15, Function0 function03, Function0 function04) {
        ComposableBlock content = ComposableLambdas.composableLambda(-761609893, true, (ComposableContent) (scope, navBackStackEntry, composer, num) -> searchScreenContent(function1, function12, function13, function14, function0, function3, function02, function15, function03, function04, (ScreenScope) scope, (NavBackStackEntry) navBackStackEntry, (Composer2) composer, (Integer) num));
        Map arguments = MapFactory.emptyMap();
        List deepLinks = ListFactory.emptyList();
        // The route is keyed by the SearchNavRoute class, with no arguments or deep links and null
        // for the five remaining optional parameters.
        NavGraphComposables.composable(navGraphBuilder, KClassFactory.classOf(SearchNavRoute.class), arguments, deepLinks, null, null, null, null, null, content);
    }

    public static Unit searchScreenContent(Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, Function3 function3, Function0 function02, Function1 function15, Function0 function03, Function0 function04, ScreenScope screenScope, NavBackStackEntry navBackStackEntry, Composer2 composer2, int i) {
        // Begin and end are each guarded by the same check, so trace events stay paired around the
        // screen call.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-761609893, i, -1, "uz.click.evo.screens.search.searchScreen.<anonymous> (SearchNavigation.kt:46)");
        }
        SearchScreen.SearchRoute(null, null, function1, function12, function13, function14, function0, function3, function02, function15, function03, function04, composer2, 0, 0, 3);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static void navigateToSearch$default(NavController navController, Float f, Float f2, Function1 function1, int i, Object obj) {
        // Bit 0 of the mask clears the first float, bit 1 clears the second and bit 2 substitutes
        // the no-op options callback; for example, mask 5 keeps only the second float.
        if ((i & 1) != 0) {
            f = null;
        }
        if ((i & 2) != 0) {
            f2 = null;
        }
        if ((i & 4) != 0) {
            function1 = options -> noOp((NavOptionsBuilder) options);
        }
        navigateToSearch(navController, f, f2, function1);
    }
}
