/*
 * Wires the pick-theme screen into Compose navigation. addPickThemeDestination registers a
 * composable destination for PickThemeNavRoute whose content calls PickThemeRoute with the four
 * caller callbacks. navigateToPickTheme pushes that route built from a ScreenMode, and
 * navigateToPickThemeDefault substitutes an empty options builder when none is given.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavOptionsBuilder;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.designsystem.navigation.ScreenMode;
import uz.click.evo.screens.settings.picktheme.PickThemeNavRoute;

public abstract class PickThemeNavigation {
    public static final void addPickThemeDestination(TypedNavGraphBuilder typedNavGraphBuilder, Function0 function0, Function0 function02, Function1 function1, Function0 function03) {
        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(2029652457, true,
                (QuadFunction) (scope, entry, composer, changed) -> addPickThemeDestination$lambda$1(function0, function02, function1, function03, (ScreenScope) scope,
                (NavBackStackEntry) entry, (Composer) composer, (Integer) changed));
        // The route is registered with an empty map, an empty list and nulls for the remaining
        // parameters, so only the content lambda is supplied.
        Map map = MapsKt.emptyMap();
        List list = CollectionsKt2.emptyList();
        NavGraphDestinations.composable(typedNavGraphBuilder, Reflection.getOrCreateKotlinClass(PickThemeNavRoute.class), map, list, null, null, null, null,
                null, composableLambda);
    }

    public static Unit addPickThemeDestination$lambda$1(Function0 function0, Function0 function02, Function1 function1, Function0 function03, ScreenScope screenScope, NavBackStackEntry navBackStackEntry, Composer composer, int changed) {
        // Trace start and end are paired around the content call and emitted only while
        // composition tracing is on.
        if (ComposerTracing.isTracing()) {
            ComposerTracing.traceEventStart(2029652457, changed, -1, "uz.click.evo.screens.settings.picktheme.pickThemeScreen.<anonymous> (PickThemeNavigation.kt:31)");
        }

        // The screen scope and back-stack entry are not passed on; only the four callbacks and the
        // composer reach PickThemeRoute.
        PickThemeRouteKt.PickThemeRoute(null, function0, function02, function1, function03, composer, 0, 1);
        if (ComposerTracing.isTracing()) {
            ComposerTracing.traceEventEnd();
        }

        return Unit.INSTANCE;
    }

    public static final void navigateToPickTheme(NavController navController, ScreenMode screenMode, Function1 function1) {
        // The caller's lambda runs against the NavOptionsBuilder for this navigation, so it alone
        // configures the navigation options.
        navController.navigate(new PickThemeNavRoute(screenMode), options -> navigateToPickTheme$lambda$0(function1, (NavOptionsBuilder) options));
    }

    public static Unit navigateToPickTheme$lambda$0(Function1 function1, NavOptionsBuilder navOptionsBuilder) {
        function1.invoke(navOptionsBuilder);

        return Unit.INSTANCE;
    }

    // Bit 2 of the mask means the options builder was omitted
    public static void navigateToPickThemeDefault(NavController navController, ScreenMode screenMode, Function1 function1, int mask, Object marker) {
        navigateToPickTheme(navController, screenMode, (mask & 2) != 0 ? PickThemeNavigation::noOp : function1);
    }

    /**
     * Leaves the builder unchanged, so navigation uses the default options.
     */
    public static Unit noOp(NavOptionsBuilder navOptionsBuilder) {
        return Unit.INSTANCE;
    }
}
