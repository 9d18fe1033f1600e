/*
 * Registers a navigation destination for a home-selection screen and navigates to it.
 * homeSelectorDestination wraps homeSelectorContent in a composable lambda and registers it for
 * MyHomeSelectorNavRoute with an empty type map and no deep links. homeSelectorContent renders
 * MyHomeSelectorRoute and passes it the four callbacks. navigateToHomeSelector pushes a route that
 * carries the current id and lets the caller's function configure the NavOptions. The $default
 * variant fills in missing arguments according to a bit mask.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavOptionsBuilder;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.myhome.root.homeselector.MyHomeSelectorNavRoute;

public abstract class MyHomeSelectorNavigation {

    public static Unit defaultNavOptions(NavOptionsBuilder navOptionsBuilder) {
        return Unit.INSTANCE;
    }

    public static Unit homeSelectorContent(
        Function0 onBack,
        Function1 onSelect,
        Function0 onAddHome,
        Function1 onRemove,
        AnimatedContentScope screenScope,
        NavBackStackEntry backStackEntry,
        Composer composer,
        int changed
    ) {
        if (ComposerTracing.isTraceInProgress()) {
            // The key -532579794 is the same one passed to composableLambdaInstance, so this trace
            // event matches that lambda.
            ComposerTracing.traceEventStart(-532579794, changed, -1, "uz.click.evo.screens.myhome.root.homeselector.myHomeSelectorScreen.<anonymous> (MyHomeSelectorNavigation.kt:28)");
        }
        // The two leading nulls together with the default mask 3 mark the route's first two
        // parameters as defaulted, so the route uses its own values for them.
        MyHomeSelectorScreen.MyHomeSelectorRoute(null, null, onBack, onSelect, onAddHome, onRemove, composer, 0, 3);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Here onSelect is the caller's NavOptionsBuilder configuration block, and it is applied to
     * the builder that navigate supplies.
     */
    public static Unit applyNavOptions(Function1 onSelect, NavOptionsBuilder navOptionsBuilder) {
        onSelect.invoke(navOptionsBuilder);
        return Unit.INSTANCE;
    }

    /**
     * Mavjud home'ni tanlash uchun screen.
     */
    public static final void homeSelectorDestination(
        NavGraphBuilder navGraphBuilder,
        final Function0 onBack,
        final Function1 onSelect,
        final Function0 onAddHome,
        final Function1 onRemove
    ) {
        ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-532579794, true, (ContentLambda) (screenScope, backStackEntry, composer, changed) ->
                homeSelectorContent(onBack, onSelect, onAddHome, onRemove, (AnimatedContentScope) screenScope, (NavBackStackEntry) backStackEntry, (Composer) composer, (Integer) changed));
        Map typeMap = MapsKt.emptyMap();
        List deepLinks = CollectionsKt.emptyList();
        NavGraphBuilderKt.composable(navGraphBuilder, Reflection.getOrCreateKotlinClass(MyHomeSelectorNavRoute.class), typeMap, deepLinks, null, null, null, null, null, content);
    }

    /** Mavjud home'ni tanlash uchun screen'ga o'tish metodi. */
    public static final void navigateToHomeSelector(
        NavController navController,
        Long currentId,
        Function1 onSelect
    ) {
        navController.navigate(new MyHomeSelectorNavRoute(currentId), navOptionsBuilder -> applyNavOptions(onSelect, navOptionsBuilder));
    }

    public static void navigateToHomeSelector$default(NavController navController, Long currentId, Function1 onSelect, int mask, Object marker) {
        // Bit 0 of mask replaces currentId with null and bit 1 replaces onSelect with an empty
        // options block; for example, mask 3 navigates with no id and default options.
        navigateToHomeSelector(navController, (mask & 1) != 0 ? null : currentId, (mask & 2) != 0 ? (Function1) navOptionsBuilder -> defaultNavOptions((NavOptionsBuilder) navOptionsBuilder) : onSelect);
    }
}
