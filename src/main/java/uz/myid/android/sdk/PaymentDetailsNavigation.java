/*
 * Registers a PaymentDetailsRoute destination in a typed nav graph and navigates to it.
 * addPaymentDetailsDestination wraps a content lambda with uu4.c and registers it under the route
 * class; that lambda calls PaymentDetailsScreenKt.PaymentDetailsRoute with the caller's result
 * callback. navigateToPaymentDetails builds a route from an id, a flag and a WidgetSource, then
 * passes navOptions as the builder callback for navController.A.
 */
package uz.myid.android.sdk;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.click.evo.data.remote.response.ai.WidgetSource;
import uz.click.evo.screens.aiassistant.screens.paymentDetails.PaymentDetailsRoute;

/* compiled from: PaymentDetailsNavigation.kt */
public abstract class PaymentDetailsNavigation {

    public static Unit PaymentDetailsScreen$lambda$1(Function1 function1, my0 composable, cig it, lt5 composer, int i) {
        // qt5.m and qt5.l are called as a pair, and only while qt5.j is true; the key -1837263083
        // matches the one passed to uu4.c in addPaymentDetailsDestination.
        if (qt5.j()) {
            qt5.m(-1837263083, i, -1, "uz.click.evo.screens.aiassistant.screens.paymentDetails.paymentDetailsScreen.<anonymous> (PaymentDetailsNavigation.kt:21)");
        }
        PaymentDetailsScreenKt.PaymentDetailsRoute(null, function1, composer, 0, 1);
        if (qt5.j()) {
            qt5.l();
        }
        return Unit.a;
    }

    public static Unit navigateToPaymentDetails$lambda$2(Function1 function1, cmg navigateForResult) {
        function1.invoke(navigateForResult);
        return Unit.a;
    }

    public static final void navigateToPaymentDetails(xig navController, long j, boolean z, WidgetSource source, Function1 navOptions) {
        // navigateToPaymentDetails(nav, 42, true, src, opts) navigates to PaymentDetailsRoute(42,
        // true, src) and runs opts on the builder that A supplies.
        navController.A(new PaymentDetailsRoute(j, z, source), builder -> navigateToPaymentDetails$lambda$2(navOptions, (cmg) builder));
    }

    public static void navigateToPaymentDetails$default(xig navController, long j, boolean z, WidgetSource source, Function1 navOptions, int mask, Object ignored) {
        // When bit 8 of mask is set, the given navOptions is replaced by a callback that does
        // nothing; otherwise it is used as passed.
        navigateToPaymentDetails(navController, j, z, source,
                (mask & 8) != 0 ? builder -> navigateToPaymentDetails$lambda$3((cmg) builder) : navOptions);
    }

    public static Unit navigateToPaymentDetails$lambda$3(cmg navGraphBuilder) {
        return Unit.a;
    }

    public static final void addPaymentDetailsDestination(tkg typedNavGraphBuilder, Function1 onResult) {
        // The untyped arguments are cast to the types the content lambda expects before it is
        // called.
        mu4 composableLambdaInstance = uu4.c(-1837263083, true,
                (rya) (scope, entry, composer, changed) -> PaymentDetailsScreen$lambda$1(onResult, (my0) scope, (cig) entry,
                (lt5) composer, (Integer) changed));
        Map typeMap = wee.j();
        List deepLinks = rl4.o();
        // Registration is keyed by ysk.b of PaymentDetailsRoute.class, the same route class that
        // navigateToPaymentDetails constructs.
        ukg.a(typedNavGraphBuilder, ysk.b(PaymentDetailsRoute.class), typeMap, deepLinks, null, null, null, null, null, composableLambdaInstance);
    }
}
