/*
 * Registers the welcome web-part screen in a typed navigation graph under the
 * WelcomeWebPartNavRoute class. registerWelcomeWebPart wraps welcomeWebPartContent in a composable
 * lambda that captures the action callback, the navigate callback and the navigator. That lambda
 * becomes the content passed to NavGraphComposable.composable, along with an empty map and an
 * empty list. When shown, the content traces its group and calls welcomeWebPartRoute with those
 * three values.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.webpart.intro.WelcomeWebPartNavRoute;

public abstract class WelcomeWebPartScreens {

    public static Unit welcomeWebPartContent(Function0 onAction, Function1 onNavigate, WebPartNavigator navigator,
            TransitionScope composable, NavEntry entry, Composer2 g, int i) {
        if (ComposerTracing.isTracing()) {
            ComposerTracing.traceEventStart(1998236035, i, -1, "uz.click.evo.screens.webpart.intro.welcomeWebPartScreen.<anonymous> (WelcomeWebPartNavigation.kt:37)");
        }
        WelcomeWebPartScreenKt.welcomeWebPartRoute(
                onAction,
                onNavigate,
                navigator,
                null, null, g, 0, 24);
        if (ComposerTracing.isTracing()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final void registerWelcomeWebPart(TypedNavGraphBuilder builder, Function0 onAction, Function1 onNavigate,
            WebPartNavigator navigator) {
        // The key passed here matches the one used for tracing in welcomeWebPartContent, and the
        // captured callbacks are fixed at registration time.
        final ComposableBlock welcomeWebPartScreen = ComposableLambdas.create(
                1998236035,
                true, (ComposableFunction4) (composable, entry, g, i) -> welcomeWebPartContent(
                        onAction,
                        onNavigate,
                        navigator,
                        (TransitionScope) composable, (NavEntry) entry, (Composer2) g, (Integer) i)
        );
        NavGraphComposable.composable(builder, KClassFactory.classOf(WelcomeWebPartNavRoute.class), MapHelpers.emptyMap(),
                CollectionsKt2.emptyList(), null, null, null, null, null, welcomeWebPartScreen);
    }
}
