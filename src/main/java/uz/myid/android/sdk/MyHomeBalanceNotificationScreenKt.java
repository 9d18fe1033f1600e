/*
 * Wires a balance notification screen into typed navigation.
 * registerMyHomeBalanceNotificationScreen adds a destination keyed by
 * MyHomeBalanceNotificationScreenNavRoute, whose composable content shows the screen's route with
 * a back callback. navigateToMyHomeBalanceNotification builds that route from two ids and an event
 * title before navigating, and lets the caller adjust the navigation options.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.myhome.notification.balance.MyHomeBalanceNotificationScreenNavRoute;

public abstract class MyHomeBalanceNotificationScreenKt {
    /**
     * No-op options builder, used when the caller omits one.
     */
    public static Unit defaultNavOptions(TypedNavOptionsBuilder navOptions) {
        return Unit.INSTANCE;
    }

    public static Unit applyNavOptions(Function1 builder, TypedNavOptionsBuilder navOptions) {
        builder.invoke(navOptions);
        return Unit.INSTANCE;
    }

    public static Unit myHomeBalanceNotificationScreenContent(Function0 onBackClick, ScreenScope screen, NavBackStackEntry entry, Composer2 composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            // The trace key is the same one given to createComposableLambda below.
            ComposerTracing.traceEventStart(-26663911, changed, -1, "uz.click.evo.screens.myhome.notification.balance.myHomeBalanceNotificationScreen.<anonymous> (MyHomeBalanceNotificationScreenNavigation.kt:28)");
        }
        // Mask 3 leaves the route's first two arguments at their defaults, so only onBackClick and
        // the composer are supplied.
        MyHomeBalanceNotificationScreenKt2.MyHomeBalanceNotificationScreenRoute$default(null, null, onBackClick, composer, 0, 3);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final void registerMyHomeBalanceNotificationScreen(TypedNavGraphBuilder typedNavGraphBuilder, Function0 onBackClick) {
        // The lambda captures onBackClick and unboxes the changed flags before calling the content
        // function.
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.createComposableLambda(-26663911, true,
                (Function4) (screenScope, backStackEntry, composer, changed) -> myHomeBalanceNotificationScreenContent(onBackClick, (ScreenScope) screenScope, (NavBackStackEntry) backStackEntry, (Composer2) composer, (Integer) changed));
        Map map = MapsKt.emptyMap();
        List listO = CollectionsKt2.emptyList();
        // Registers the destination by the route's Kotlin class, passing an empty map and an empty
        // list, with null for the remaining options.
        NavGraphComposable.composable(typedNavGraphBuilder, Reflection.getOrCreateKotlinClass(MyHomeBalanceNotificationScreenNavRoute.class), map, listO, null, null, null, null, null, composableLambdaInstance);
    }

    public static final void navigateToMyHomeBalanceNotification(NavController navController, long firstId, long secondId, String eventTitle, Function1<? super TypedNavOptionsBuilder, Unit> builder) {
        navController.navigate(new MyHomeBalanceNotificationScreenNavRoute(firstId, secondId, eventTitle), navOptions -> applyNavOptions(builder, navOptions));
    }

    public static void navigateToMyHomeBalanceNotification$default(NavController navController, long firstId, long secondId, String eventTitle, Function1 builder, int mask, Object marker) {
        // Bit 8 of the mask marks the builder as omitted and swaps in defaultNavOptions; the
        // marker argument is not read.
        navigateToMyHomeBalanceNotification(navController, firstId, secondId, eventTitle, (mask & 8) != 0 ? MyHomeBalanceNotificationScreenKt::defaultNavOptions : builder);
    }
}
