/*
 * Registers the home help screen with navigation. addHomeHelpRoute and its defaults variant attach
 * HomeHelpNavRoute.INSTANCE to a navigation controller together with a caller callback.
 * addHomeHelpDestination adds a composable destination whose content calls
 * HomeHelpScreens.HomeHelpRoute with the given back and navigate callbacks.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.myhome.help.HomeHelpNavRoute;

public abstract class HomeHelpNavigation {
    public static final void addHomeHelpRoute(xig navController, final Function1 onNavigate) {
        // The callback hands its cmg argument to onNavigate and returns Unit.
        navController.A(HomeHelpNavRoute.INSTANCE, navigation -> applyNavigation(onNavigate, (cmg) navigation));
    }

    public static void addHomeHelpRouteWithDefaults(xig navController, Function1 function1, int i, Object obj) {
        // When bit 1 of i is set, onNavigate is replaced by noOp; otherwise function1 is used as
        // given.
        addHomeHelpRoute(navController, (i & 1) != 0 ? m -> noOp((cmg) m) : function1);
    }

    public static Unit applyNavigation(Function1 function1, cmg navigation) {
        function1.invoke(navigation);
        return Unit.a;
    }

    public static Unit noOp(cmg navGraphBuilder) {
        return Unit.a;
    }

    public static final void addHomeHelpDestination(TypedNavGraphBuilder typedNavGraphBuilder, final Function0 onBack, final Function1 onNavigate) {
        // The content lambda is keyed with the same number that homeHelpScreenContent passes to
        // traceEventStart.
        mu4 content = uu4.c(-113754110, true,
                (rya) (scope, entry, composer, changed) -> homeHelpScreenContent(onBack, onNavigate, (ScreenScope) scope,
                        (cig) entry, (Composer2) composer, (Integer) changed));
        Map map = MapUtils.emptyMap();
        List list = ListUtils.emptyList();
        // The route is given as a class, with an empty map, an empty list and null for every other
        // option.
        TypedNavGraphBuilderKt.addComposable(typedNavGraphBuilder, ysk.b(HomeHelpNavRoute.class), map, list, null, null, null, null, null, content);
    }

    public static Unit homeHelpScreenContent(Function0 function0, Function1 function1, ScreenScope composable, cig it, Composer2 composer2, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-113754110, i, -1, "uz.click.evo.screens.myhome.help.homeHelpScreen.<anonymous> (HomeHelpNavigation.kt:23)");
        }
        // The scope and entry arguments go unused, and only the two callbacks reach the screen.
        HomeHelpScreens.HomeHelpRoute(null, null, function0, function1, composer2, 0, 3);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.a;
    }
}
