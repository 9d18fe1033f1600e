/*
 * Wires the my-home access screen into Compose navigation. addMyHomeAccessRoute registers a
 * destination typed by MyHomeAccessNavRoute whose content calls MyHomeAccessScreen.
 * navigateToMyHomeAccess pushes that route with the apartment id, title and allowNumber, and
 * routes the resulting NavigationResult to the caller's onResult. The $default variant substitutes
 * ignoreResult when its mask asks for the default handler.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.myhome.accesscontrol.MyHomeAccessNavRoute;

public abstract class MyHomeAccessNavigationKt {
    /**
     * Forwards the result to onResult and returns Unit so the method fits a Kotlin function type.
     */
    public static Unit onResultReceived(Function1 onResult, NavigationResult result) {
        onResult.invoke(result);
        return Unit.INSTANCE;
    }

    public static Unit ignoreResult(NavigationResult result) {
        return Unit.INSTANCE;
    }

    public static final void addMyHomeAccessRoute(TypedNavGraphBuilder typedNavGraphBuilder, Function0 onBack, Function1 onResult) {
        // The content lambda uses key 284782054, the same key MyHomeAccessScreen traces under.
        NavGraphComposable.composable(
                typedNavGraphBuilder,
                Reflection.kotlinClassOf(MyHomeAccessNavRoute.class),
                MapsKt2.emptyMap(),
                CollectionsKt2.emptyList(),
                null,
                null,
                null,
                null,
                null,
                ComposableLambdaKt.composableLambdaInstance(284782054, true,
                        (ComposableFunction4) (scope, entry, composer, changed) -> MyHomeAccessScreen(onBack, onResult,
                                (ScreenScope) scope, (NavBackStackEntry) entry, (Composer2) composer, (Integer) changed)));
    }

    public static final void navigateToMyHomeAccess(NavController navController, long apartmentId, String apartmentTitle, boolean allowNumber, Function1 onResult) {
        navController.navigate(new MyHomeAccessNavRoute(apartmentId, apartmentTitle, allowNumber), result -> onResultReceived(onResult, result));
    }

    /**
     * Example: mask 8 passes ignoreResult and mask 0 passes the caller's onResult; the trailing
     * Object is not read.
     */
    public static void navigateToMyHomeAccess$default(NavController navController, long apartmentId, String apartmentTitle, boolean allowNumber, Function1 onResult, int mask, Object unused) {
        // Without a result handler the navigation result is ignored
        navigateToMyHomeAccess(navController, apartmentId, apartmentTitle, allowNumber, (mask & 8) != 0 ? MyHomeAccessNavigationKt::ignoreResult : onResult);
    }

    public static Unit MyHomeAccessScreen(Function0 onBack, Function1 onResult, ScreenScope composable, NavBackStackEntry it, Composer2 composer2, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(284782054, changed, -1, "uz.click.evo.screens.myhome.accesscontrol.myHomeAccessScreen.<anonymous> (MyHomeAccessNavigation.kt:23)");
        }
        // Passes null for the third argument together with defaults mask 4, the bit that marks a
        // third parameter as omitted in this calling convention, as PdfReaderRoute reads it.
        MyHomeAccessScreenKt.MyHomeAccessRoute(onBack, onResult, null, composer2, 0, 4);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
