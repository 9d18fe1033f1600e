/*
 * Registers the chat screen as the destination for ChatRoute on a typed navigation graph, and
 * navigates to it. addChatDestination captures its callbacks and three flags in a composable
 * lambda that calls ChatScreenKt.chatScreen when the destination is shown. navigateToChat builds a
 * ChatRoute and passes options that launch it single-top, skip state restore and pop back to an
 * existing ChatRoute, removing that entry as well.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uz.click.evo.screens.aiassistant.screens.chat.ChatRoute;

public abstract class ChatNavigation {
    public static final void addChatDestination(TypedNavGraphBuilder typedNavGraphBuilder, final Function2 function2, final Function1 function1, final Function0 function0, final Function0 function02, final Function0 function03, final Function1 function12, final boolean z, final boolean z2, final boolean z3) {
        // The key 1947188908 is the same one the lambda body uses for its trace events. The body
        // does not use scope or entry.
        ComposableContent content = ComposableLambdas.create(1947188908, true,
                (QuadFunction) (scope, entry, composer, changed) -> addChatDestination$lambda$4(function2, function1, function0, function02, function03,
                        function12, z, z2, z3, (ScreenScope) scope, (BackStackEntry) entry, (Composer2) composer, (Integer) changed));
        Map map = MapHelpers.emptyMap();
        List list = ListHelpers.emptyList();
        NavGraphComposable.composable(typedNavGraphBuilder, ClassReferences.classOf(ChatRoute.class), map, list, null, null, null, null, null, content);
    }

    public static Unit addChatDestination$lambda$4(Function2 function2, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function1 function12, boolean z, boolean z2, boolean z3, ScreenScope screenScope, BackStackEntry backStackEntry, Composer2 composer2, int i) {
        // Trace start and trace end are each guarded by the same check, so no events are written
        // when tracing is off.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1947188908, i, -1, "uz.click.evo.screens.aiassistant.screens.chat.chatScreen.<anonymous> (ChatNavigation.kt:51)");
        }
        // The callbacks and flags are forwarded in the order addChatDestination received them.
        ChatScreenKt.chatScreen(null, function2, function1, function0, function02, function03, function12, z, z2, z3, composer2, 0, 1);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final void navigateToChatRoute(RouteNavigator navController, String str, boolean z, boolean z2, Function1 function1) {
        // Only str, z and z2 vary, and the other ChatRoute arguments are fixed here. The options
        // lambda just hands NavigationOptions to function1.
        navController.navigate(new ChatRoute(str, z, z2, null, false, false, 56, null),
                obj -> navigateToChatRoute$lambda$10(function1, (NavigationOptions) obj));
    }

    public static Unit navigateToChatRoute$lambda$10(Function1 function1, NavigationOptions navigationOptions) {
        function1.invoke(navigationOptions);
        return Unit.INSTANCE;
    }

    public static final Unit navigateToChatRoute$lambda$8(PopUpToOptions popUpToOptions) {
        // Inclusive pops the existing ChatRoute entry as well. saveState false discards that
        // entry's state instead of keeping it for a later restore.
        popUpToOptions.setInclusive(true);
        popUpToOptions.setSaveState(false);
        return Unit.INSTANCE;
    }

    /**
     * Single-top keeps a second copy from being pushed when the chat is already on top. popUpTo
     * then clears the stack back through any earlier ChatRoute.
     */
    public static Unit navigateToChatRoute$lambda$9(NavigationOptions navigationOptions) {
        navigationOptions.setLaunchSingleTop(true);
        navigationOptions.setRestoreState(false);
        Function1 function1 = obj -> navigateToChatRoute$lambda$8((PopUpToOptions) obj);
        navigationOptions.popUpTo(ClassReferences.classOf(ChatRoute.class), function1);
        return Unit.INSTANCE;
    }

    public static final void navigateToChat(RouteNavigator navController, String str, boolean z, boolean z2) {
        navigateToChatRoute(navController, str, z, z2, obj -> navigateToChatRoute$lambda$9((NavigationOptions) obj));
    }

    public static void navigateToChat$default(RouteNavigator navController, String str, boolean z, boolean z2, int i, Object obj) {
        // Bit 4 of the mask marks z2 as omitted, so it defaults to false. For example, i = 4 drops
        // any z2 that was passed, and i = 0 keeps it. Other bits and obj have no effect.
        if ((i & 4) != 0) {
            z2 = false;
        }
        navigateToChat(navController, str, z, z2);
    }
}
