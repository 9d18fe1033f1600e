/*
 * Wires the date-notification screen into Compose navigation. addMyHomeDateNotificationScreen
 * registers a composable destination for the typed route class, with an empty map, an empty list
 * and content that renders MyHomeDateNotificationRoute with the back callback.
 * navigateToMyHomeDateNotification builds a route from the id, date, title and description and
 * navigates with nav options supplied by the caller.
 */
package uz.myid.android.sdk;

import androidx.navigation.NavOptionsBuilder;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.myhome.notification.date.MyHomeDateNotificationScreenNavRoute;

public abstract class MyHomeDateNotificationNavigation {

    /**
     * Nav-options block that changes nothing; it is used when the caller gives no options.
     */
    public static Unit emptyNavOptions(NavOptionsBuilder navOptionsBuilder) {
        return Unit.INSTANCE;
    }

    public static Unit myHomeDateNotificationScreen$lambda$1(Function0 onBackClick, AnimatedContentScope scope, NavBackStackEntry entry, Composer2 composer2, int changed) {
        // Trace start and end are paired on the same isTraceInProgress check, and the key matches
        // the one the content lambda is created with.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-89527839, changed, -1, "uz.click.evo.screens.myhome.notification.date.myHomeDateNotificationScreen.<anonymous> (MyHomeDateNotificationNavigation.kt:35)");
        }
        MyHomeDateNotificationKt.MyHomeDateNotificationRoute(null, null, onBackClick, composer2, 0, 3);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit navigateToMyHomeDateNotification$lambda$0(Function1 function1, NavOptionsBuilder navOptionsBuilder) {
        function1.invoke(navOptionsBuilder);
        return Unit.INSTANCE;
    }

    public static final void addMyHomeDateNotificationScreen(TypedNavGraphBuilder typedNavGraphBuilder, Function0 onBackClick) {
        // Uses the same key, -89527839, as the trace event in the content function.
        ComposableLambda content = ComposableLambdaKt.createComposableLambda(-89527839, true,
                (ComposableFunction4) (scope, entry, composer, changed) -> myHomeDateNotificationScreen$lambda$1(onBackClick, (AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer2) composer, (Integer) changed));
        Map map = MapsKt.emptyMap();
        List list = CollectionsKt.emptyList();
        NavGraphComposable.addComposable(typedNavGraphBuilder, Reflection.getOrCreateKotlinClass(MyHomeDateNotificationScreenNavRoute.class), map, list, null, null, null, null, null, content);
    }

    public static final void navigateToMyHomeDateNotification(NavController navController, long id, long date, String title, String description, Function1 builder) {
        navController.navigate(new MyHomeDateNotificationScreenNavRoute(id, date, title, description), options -> navigateToMyHomeDateNotification$lambda$0(builder, options));
    }

    public static void navigateToMyHomeDateNotification$default(NavController navController, long id, long date, String title, String description, Function1 function1, int mask, Object marker) {
        // When bit 0x10 of mask is set, the passed builder is ignored and emptyNavOptions is used,
        // so navigation runs with default options.
        navigateToMyHomeDateNotification(navController, id, date, title, description, (mask & 0x10) != 0 ? MyHomeDateNotificationNavigation::emptyNavOptions : function1);
    }
}
