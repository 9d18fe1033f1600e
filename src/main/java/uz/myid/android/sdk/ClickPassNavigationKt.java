/*
 * Wires a ClickPass screen into navigation. navigateToClickPass pushes a ClickPassRoute and hands
 * the navigator's option builder to the caller's callback. registerClickPassRoute adds a
 * composable destination for that route, and its content renders ClickPassContent with the
 * supplied callbacks. The $default variant fills in missing arguments from a bit mask, and
 * ClickPassScreen wraps rendering in composer trace calls when tracing is active.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uz.click.evo.screens.clickpass.ClickPassRoute;

/* compiled from: ClickPassNavigation.kt */
public abstract class ClickPassNavigationKt {
    public static final void navigateToClickPass(Navigator navigator, boolean flag, final Function1 function1) {
        navigator.navigate(new ClickPassRoute(flag), given -> navigateToClickPass$lambda$2(function1, (NavOptionsConfig) given));
    }

    public static void navigateToClickPass$default(Navigator navigator, boolean flag, Function1 function1, int mask, Object unused) {
        // Bit 1 of mask means flag was not given, so it becomes true. Bit 2 means the callback was
        // not given, so noOp is used; e.g. mask 3 applies both defaults.
        if ((mask & 1) != 0) {
            flag = true;
        }
        if ((mask & 2) != 0) {
            function1 = given -> noOp((NavOptionsConfig) given);
        }
        navigateToClickPass(navigator, flag, function1);
    }

    public static Unit noOp(NavOptionsConfig navOptionsConfig) {
        return Unit.INSTANCE;
    }

    public static Unit navigateToClickPass$lambda$2(Function1 function1, NavOptionsConfig navOptionsConfig) {
        function1.invoke(navOptionsConfig);
        return Unit.INSTANCE;
    }

    /**
     * The callbacks arrive in a different order than registerClickPassRoute takes them. Its lambda
     * passes function05 fourth and function04 fifth, so the eighth callback of
     * registerClickPassRoute becomes function04 here.
     */
    public static Unit ClickPassScreen(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function2 function2, Function1 function1, Function1 function12, Function1 function13, ScreenScope screenScope, BackStackEntry backStackEntry, ComposerHandle composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            // The key here is the same one passed to ComposableLambdas.create in
            // registerClickPassRoute, and the label names this group in composition traces.
            ComposerTracing.traceEventStart(-2074754393, changed, -1, "uz.click.evo.screens.clickpass.clickPassScreen.<anonymous> (ClickPassNavigation.kt:31)");
        }
        // The final mask 1025 is 1 + 1024, which sets bits 0 and 10 and matches the null arguments
        // in the first and eleventh positions.
        ClickPassScreenKt.ClickPassContent(null, function0, function02, function03, function04, function05, function2, function1, function12, function13, null, composer, 0, 0, 1025);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final void registerClickPassRoute(TypedNavGraphBuilder typedNavGraphBuilder, final Function0 function0, final Function0 function02, final Function0 function03, final Function0 function04, final Function2 function2, final Function1 function1, final Function1 function12, final Function0 function05, final Function1 function13) {
        ComposableBlock content = ComposableLambdas.create(-2074754393, true,
                (ComposableBody) (scope, entry, composer, changed) -> ClickPassScreen(function0, function02, function03, function05, function04, function2, function1, function12, function13, (ScreenScope) scope, (BackStackEntry) entry, (ComposerHandle) composer, (Integer) changed));
        // Only the route class and the content block carry data. The map, list and null arguments
        // are passed empty.
        NavGraphComposable.addComposableDestination(typedNavGraphBuilder, KotlinClasses.of(ClickPassRoute.class), MapUtils.emptyMap(), ListUtils.emptyList(), null, null, null, null, null, content);
    }
}
