/*
 * Wires the chat history screen into Compose navigation. registerChatHistoryRoute adds a
 * destination keyed by ChatHistoryRoute whose content renders ChatHistoryContent with the two
 * callbacks. registerNavigation navigates to that route and applies the caller's option builder
 * through applyNavOptions.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.aiassistant.screens.chathistory.ChatHistoryRoute;

public abstract class ChatHistoryNavigationKt {
    /**
     * Runs the caller's builder on the options object and returns Unit, which is the return type
     * the navigate lambda needs.
     */
    public static Unit applyNavOptions(Function1 optionsBuilder, NavigationOptions options) {
        optionsBuilder.invoke(options);
        return Unit.INSTANCE;
    }

    public static Unit chatHistoryScreenContent(Function1 onThreadOpen, Function1 onNavigate, ScreenScope scope,
            BackStackEntry entry, Composer2 composer, int changed) {
        // Trace events are emitted only while a trace is in progress. The start and end checks
        // wrap the content call, and the key matches the one given to composableLambda in
        // registerChatHistoryRoute.
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(2128728308, changed, -1,
                    "uz.click.evo.screens.aiassistant.screens.chathistory.chatHistoryScreen.<anonymous> (ChatHistoryNavigation.kt:23)");
        }
        ChatHistoryContentKt.ChatHistoryContent(null, onThreadOpen, onNavigate, null, composer, 0, 9);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final void registerChatHistoryRoute(TypedNavGraphBuilder builder, Function1 onThreadOpen, Function1 onNavigate) {
        ComposableContent content = ComposableLambdas.composableLambda(2128728308, true,
                (ComposableFunction4) (scope, entry, composer, changed) -> chatHistoryScreenContent(onThreadOpen, onNavigate,
                        (ScreenScope) scope, (BackStackEntry) entry, (Composer2) composer, (Integer) changed));
        // The destination declares no custom argument types and no deep links, and the optional
        // transition arguments are all null.
        Map typeMap = MapUtils.emptyMap();
        List deepLinks = ListUtils.emptyList();
        NavGraphComposables.composable(builder, KotlinClasses.getOrCreateKotlinClass(ChatHistoryRoute.class), typeMap, deepLinks,
                null, null, null, null, null, content);
    }

    public static final void registerNavigation(RouteNavigator navigator, Function1 optionsBuilder) {
        // The route is the ChatHistoryRoute singleton, so every call navigates to the same
        // destination.
        navigator.navigate(ChatHistoryRoute.INSTANCE, options -> applyNavOptions(optionsBuilder, options));
    }
}
