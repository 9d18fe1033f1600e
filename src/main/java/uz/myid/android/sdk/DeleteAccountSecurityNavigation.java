/*
 * Registers the delete-account security screen as a typed navigation destination and navigates to
 * it. addDeleteAccountSecurityRoute wraps the renderer in a keyed composable lambda and binds it
 * to the DeleteAccountSecurityNavRoute class with an empty map and an empty list. Navigation then
 * builds that route object from a string, so the destination has to be in the graph before
 * navigating.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.account.delete.security.DeleteAccountSecurityNavRoute;

public abstract class DeleteAccountSecurityNavigation {
    /**
     * Renders the screen on each invocation, passing the two no-argument callbacks and the
     * one-argument callback through unchanged. The trailing 1 marks the leading null argument as
     * defaulted. Trace events are emitted only while tracing is in progress.
     */
    public static Unit renderDeleteAccountSecurityScreen(Function0 function0, Function0 function02, Function1 function1, ScreenScope screenScope, BackStackEntry backStackEntry, UiComposer composer, int i) {
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-1502152124, i, -1, "uz.click.evo.screens.account.delete.security.deleteAccountSecurityScreen.<anonymous> (DeleteAccountSecurityNavigation.kt:22)");
        }
        DeleteAccountSecurityScreenKt.DeleteAccountSecurityRoute(null, function0, function02, function1, composer, 0, 1);
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final void addDeleteAccountSecurityRoute(TypedNavGraphBuilder typedNavGraphBuilder, Function0 function0, Function0 function02, Function1 function1) {
        // Uses the same key, -1502152124, as the trace events in
        // renderDeleteAccountSecurityScreen.
        ComposableLambdaHandle content = ComposableLambda3.composableLambdaInstance(-1502152124, true,
                (ScreenContentLambda) (scope, entry, composer, changed) -> renderDeleteAccountSecurityScreen(function0, function02, function1,
                        (ScreenScope) scope, (BackStackEntry) entry, (UiComposer) composer, (Integer) changed));
        Map map = MapsHelper.emptyMap();
        List list = ListsHelper.emptyList();
        NavGraphComposable.composable(typedNavGraphBuilder, KotlinClassLookup.getOrCreateKotlinClass(DeleteAccountSecurityNavRoute.class), map, list, null, null, null, null, null, content);
    }

    public static final void navigateToDeleteAccountSecurity(AppNavController navController, String str, NavigationOptions navigationOptions) {
        AppNavController.navigate$default(navController, new DeleteAccountSecurityNavRoute(str), navigationOptions, null, 4, null);
    }

    /**
     * Bit 2 of the mask marks navigationOptions as omitted, so it becomes null; no other bit is
     * checked, and str is always passed on.
     */
    public static void navigateToDeleteAccountSecurity$default(AppNavController navController, String str, NavigationOptions navigationOptions, int i, Object obj) {
        if ((i & 2) != 0) {
            navigationOptions = null;
        }
        navigateToDeleteAccountSecurity(navController, str, navigationOptions);
    }
}
