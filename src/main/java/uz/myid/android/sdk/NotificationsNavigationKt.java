/*
 * Wires the notifications screen into navigation. composeNotifications navigates to
 * NotificationsNavRoute with caller-supplied options, and its $default variant fills in omitted
 * arguments from a bitmask. notificationsScreen registers a composable destination for that route
 * whose content forwards seven callbacks to NotificationsRoute. Both the options lambda and the
 * composable lambda delegate to static helpers, so the functions passed in are the ones finally
 * invoked.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uz.click.evo.screens.notifications.NotificationsNavRoute;

public abstract class NotificationsNavigationKt {

    // Navigates to the notifications route, applying the given navigation options.
    public static final void composeNotifications(NavController navController, boolean z, Function1 function1) {
        // The route carries z; the options lambda casts the builder and hands it to function1
        // through invokeWith.
        navController.navigate(new NotificationsNavRoute(z),
                builder -> invokeWith(function1, (NavigateOptionsBuilder) builder));
    }

    /**
     * Default-argument entry: bit 0 of i resets z to false and bit 1 swaps in ignoreNavigation;
     * for example, i = 3 navigates with false and no option changes.
     */
    public static void composeNotifications$default(NavController navController, boolean z, Function1 function1, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        if ((i & 2) != 0) {
            function1 = NotificationsNavigationKt::ignoreNavigation;
        }
        composeNotifications(navController, z, function1);
    }

    /**
     * Options callback used when none is given; it leaves the builder untouched.
     */
    public static Unit ignoreNavigation(NavigateOptionsBuilder builder) {
        return Unit.INSTANCE;
    }

    /**
     * Runs function1 on the builder, ignores its result and returns Unit.
     */
    public static Unit invokeWith(Function1 function1, NavigateOptionsBuilder builder) {
        function1.invoke(builder);
        return Unit.INSTANCE;
    }

    public static final void notificationsScreen(TypedNavGraphBuilder typedNavGraphBuilder, Function0 function0, Function1 function1, Function1 function12, Function2 function2, Function1 function13, Function1 function14, Function1 function15) {
        // Uses the same key as the trace call in NotificationsScreenContent; the lambda casts
        // scope, back stack entry, composer and changed flags before delegating.
        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1096632576, true,
                (QuadFunction) (scope, entry, composer, changed) -> NotificationsScreenContent(function0, function1,
                        function12, function2, function13, function14, function15, (ScreenScope) scope,
                        (NavBackStackEntry) entry, (ComposerApi) composer, (Integer) changed));
        Map map = MapDefaults.emptyMap();
        List list = ListDefaults.emptyList();
        // Registers the destination under the route's Kotlin class with an empty map, an empty
        // list and null for the remaining options.
        NavGraphComposables.composable(typedNavGraphBuilder,
                KotlinReflection.getOrCreateKotlinClass(NotificationsNavRoute.class), map, list, null, null, null,
                null, null, composableLambda);
    }

    /**
     * Content of the destination; the seven callbacks go to NotificationsRoute in the order
     * received, with null in two other slots.
     */
    public static Unit NotificationsScreenContent(
            Function0 function0,
            Function1 function1,
            Function1 function12,
            Function2 function2,
            Function1 function13,
            Function1 function14,
            Function1 function15,
            ScreenScope screenScope,
            NavBackStackEntry navBackStackEntry,
            ComposerApi composer,
            int i) {
        // Trace start and end are both guarded by the same check so the events stay balanced.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1096632576, i, -1, "uz.click.evo.screens.notifications.notificationsScreen.<anonymous> (NotificationsNavigation.kt:32)");
        }
        NotificationsScreenKt.NotificationsRoute(
                function0,
                null,
                function1,
                function12,
                function2,
                function13,
                function14,
                function15,
                null,
                composer,
                0,
                258);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
