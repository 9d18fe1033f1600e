package uz.click.evo.ui.compose.root;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.myid.android.sdk.CollectionsKt2;
import uz.myid.android.sdk.ComposableLambda;
import uz.myid.android.sdk.ComposableLambdaKt;
import uz.myid.android.sdk.Composer2;
import uz.myid.android.sdk.ComposerTracing;
import uz.myid.android.sdk.MapsKt;
import uz.myid.android.sdk.NavBackStackEntry;
import uz.myid.android.sdk.NavController;
import uz.myid.android.sdk.NavGraphComposable;
import uz.myid.android.sdk.Reflection;
import uz.myid.android.sdk.RootScreenKt;
import uz.myid.android.sdk.RouteContent;
import uz.myid.android.sdk.ScreenScope;
import uz.myid.android.sdk.TypedNavGraphBuilder;

public abstract class RootNavigation {
    // Content of the root destination; the scope and back stack entry are not used.
    public static Unit rootNavScreenContent(NavController navController, Function0 onClose, Function0 onRetry, Function1 onSelect, Function0 onComplete, Function0 onExit, Function1 onDismiss, ScreenScope scope, NavBackStackEntry entry, Composer2 composer, int changed) {
        // Start and end tracing are each guarded by isTracing(), so they stay paired. The key
        // matches the one given to createComposableLambda below.
        if (ComposerTracing.isTracing()) {
            ComposerTracing.traceEventStart(-289902334, changed, -1, "uz.click.evo.ui.compose.root.rootNavScreen.<anonymous> (RootNavigation.kt:38)");
        }

        RootScreenKt.RootRoute(null, navController, null, onClose, onRetry, onSelect, onComplete, onExit, onDismiss, composer, 0, 5);
        if (ComposerTracing.isTracing()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Registers the root destination for RootNavRoute with no argument type mappings and no deep
     * links. The screen content forwards every callback to RootRoute.
     */
    public static final void setupRootNavHost(TypedNavGraphBuilder builder, NavController navController, Function0 onClose, Function0 onRetry, Function1 onSelect, Function0 onComplete, Function0 onExit, Function1 onDismiss) {
        // The changed value is unboxed from Integer, so a null there would throw.
        ComposableLambda content = ComposableLambdaKt.createComposableLambda(-289902334, true,
                (RouteContent) (scope, entry, composer, changed) -> rootNavScreenContent(navController, onClose, onRetry, onSelect, onComplete, onExit,
                onDismiss, (ScreenScope) scope, (NavBackStackEntry) entry, (Composer2) composer, (Integer) changed));
        Map typeMap = MapsKt.emptyMap();
        List deepLinks = CollectionsKt2.emptyList();
        NavGraphComposable.composable(builder, Reflection.getOrCreateKotlinClass(RootNavRoute.class), typeMap, deepLinks, null, null, null, null, null, content);
    }
}
