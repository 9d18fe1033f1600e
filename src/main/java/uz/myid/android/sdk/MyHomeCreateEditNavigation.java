/*
 * Registers and opens the create/edit screen for a home entry. registerRoute binds the route class
 * to a composable lambda that captures onClose and onResult and renders MyHomeCreateEditRoute.
 * navigateToEdit pushes a route carrying an optional id and name. navigateToEditDefaults fills in
 * omitted arguments from a bit mask before delegating to it.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.myhome.edit.MyHomeCreateEditNavigationRoute;

public abstract class MyHomeCreateEditNavigation {

    /**
     * Body of the registered lambda. The screen scope and back-stack entry are received, but only
     * the two captured callbacks reach the route, between the guarded trace begin and end.
     */
    public static Unit MyHomeCreateEditContent(Function0 function0, Function1 function1, ScreenScope $this$composable, NavBackStackEntry it, Composer2 composer, int $changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-650001581, $changed, -1, "uz.click.evo.screens.myhome.edit.myHomeCreateEditScreen.<anonymous> (MyHomeEditNavigation.kt:23)");
        }
        MyHomeCreateEditScreenKt.MyHomeCreateEditRoute(function0, function1, null, composer, 0, 4);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit noOp(NavGraphBuilder $this) {
        return Unit.INSTANCE;
    }

    public static Unit invokeWithResult(Function1 function1, NavGraphBuilder $this) {
        function1.invoke($this);
        return Unit.INSTANCE;
    }

    public static final void registerRoute(TypedNavGraphBuilder $this$myHomeCreateEditScreen, Function0 onClose, Function1 onResult) {
        // The key -650001581 matches the trace call in MyHomeCreateEditContent. The route is
        // registered with an empty map, an empty list and nulls for the remaining options.
        RestartableLambda myHomeCreateEditContent = ComposableLambdaKt.createComposableLambda(-650001581, true,
                (ComposableLambda4) (given0, given1, given2, given3) -> MyHomeCreateEditContent(onClose, onResult,
                (ScreenScope) given0, (NavBackStackEntry) given1, (Composer2) given2, (Integer) given3));
        Map emptyMap = MapsKt.emptyMap();
        List emptyList = CollectionsKt.emptyList();
        NavGraphComposables.composable($this$myHomeCreateEditScreen, Reflection.getOrCreateKotlinClass(MyHomeCreateEditNavigationRoute.class), emptyMap, emptyList, null, null, null, null, null, myHomeCreateEditContent);
    }

    public static final void navigateToEdit(NavController $this$navigateToEdit, Long id, String name, Function1 onResult) {
        // The options lambda passes its builder to onResult, so the caller's callback runs on that
        // builder during navigate.
        $this$navigateToEdit.navigate(new MyHomeCreateEditNavigationRoute(id, name), it -> invokeWithResult(onResult, it));
    }

    /**
     * Bit 1 of $changed clears id, bit 2 clears name, and bit 4 replaces onResult with noOp.
     * $noName is not read. Example: a mask of 5 gives a null id, the passed name and the no-op
     * callback.
     */
    public static void navigateToEditDefaults(NavController $this$navigateToEdit, Long id, String name, Function1 onResult, int $changed, Object $noName) {
        if (($changed & 1) != 0) {
            id = null;
        }
        if (($changed & 2) != 0) {
            name = null;
        }
        if (($changed & 4) != 0) {
            onResult = MyHomeCreateEditNavigation::noOp;
        }
        navigateToEdit($this$navigateToEdit, id, name, onResult);
    }
}
