/*
 * Registers the composable navigation destination for OfflineMerchantServiceNavRoute on a
 * TypedNavGraphBuilder. The destination has no custom type map and no deep links. Its content is a
 * composable lambda that calls routeContent with the navigation, link, payment, message, back and
 * close callbacks captured at registration. routeContent forwards those callbacks to
 * OfflineMerchantServiceUi.screen, adding a remembered no-op dismiss callback.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uz.click.evo.screens.offline.merchant.OfflineMerchantServiceNavRoute;

public abstract class OfflineMerchantScreens {
    public static Unit routeContent(Function1 onNavigate, Function1 onOpenLink, Function2 onPay,
            Function1 onShowMessage, Function0 onBack, Function0 onClose, AnimatedContentScope scope,
            BackStackEntry entry, Composer composer, int changed) {
        // Trace sections open only while a trace is recording, and they use the same key as the
        // composable lambda that wraps this content.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(484175805, changed, -1,
                    "uz.click.evo.screens.offline.merchant.offlineMerchantServiceScreen.<anonymous> (OfflineMerchantServiceNavigation.kt:27)");
        }
        Object onDismiss = composer.rememberedValue();
        // The no-op is stored in the composition on first run and reused afterwards, so the screen
        // receives the same dismiss instance on every recomposition.
        if (onDismiss == Composer.INSTANCE.getEmpty()) {
            onDismiss = (Function0) () -> noOp();
            composer.updateRememberedValue(onDismiss);
        }
        OfflineMerchantServiceUi.screen(null, null, onNavigate, onOpenLink, onPay, onShowMessage, onBack, onClose,
                (Function0) onDismiss, true, composer, 905969664, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.a;
    }

    public static final void registerOfflineMerchantRoute(TypedNavGraphBuilder builder, Function1 onNavigate,
            Function1 onOpenLink, Function2 onPay, Function1 onShowMessage, Function0 onBack, Function0 onClose) {
        // The lambda is created once at registration. On each composition of the destination it
        // unpacks the scope, back stack entry, composer and flags, and calls routeContent.
        ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(484175805, true,
                (QuadFunction) (scope, entry, composer, changed) -> routeContent(onNavigate, onOpenLink, onPay,
                onShowMessage, onBack, onClose, (AnimatedContentScope) scope, (BackStackEntry) entry,
                (Composer) composer, (Integer) changed));
        // Empty type map and deep-link list: the route is reachable only by navigating to its
        // class.
        Map typeMap = EmptyMaps.create();
        List deepLinks = EmptyLists.create();
        NavDestinations.composable(builder, KotlinClasses.of(OfflineMerchantServiceNavRoute.class), typeMap,
                deepLinks, null, null, null, null, null, content);
    }

    /**
     * Dismiss handler for the offline merchant screen, which does nothing.
     */
    public static final Unit noOp() {
        return Unit.a;
    }
}
