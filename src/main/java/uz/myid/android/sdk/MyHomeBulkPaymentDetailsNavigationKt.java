/*
 * Wires the bulk payment details screen into a typed navigation graph.
 * registerBulkPaymentDetailsRoute adds a composable destination for
 * MyHomeBulkPaymentDetailsNavRoute. Its content lambda calls renderScreen, which wraps
 * BulkPaymentDetailsKt.route in composer trace markers and passes along the back and result
 * callbacks. navigateToBulkPaymentDetails pushes a route carrying the item list. The $default
 * variant substitutes an empty options block when the caller omits it.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.myhome.bulkpaymentdetails.MyHomeBulkPaymentDetailsNavRoute;

public abstract class MyHomeBulkPaymentDetailsNavigationKt {

    /**
     * Applies the function passed as navigateToBulkPaymentDetails' third argument to the
     * navigation options builder.
     */
    public static Unit applyNavOptions(Function1 builder, NavigationOptionsBuilder options) {
        builder.invoke(options);
        return Unit.INSTANCE;
    }

    /**
     * The trace key -1551915741 is the same key given to createComposableLambda at registration.
     */
    public static Unit renderScreen(Function0 onBack, Function1 onResult, ScreenScope scope, BackStackEntry entry, ComposerHandle composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1551915741, changed, -1, "uz.click.evo.screens.myhome.bulkpaymentdetails.myHomeBulkPaymentDetailsScreen.<anonymous> (MyHomeBulkPaymentDetailsNavigation.kt:23)");
        }


        // The expression 0 << 6 & 896 evaluates to 0, so the change flags passed here are 0.
        BulkPaymentDetailsKt.route(
                null,
                null,
                onBack,
                onResult,
                composer,
                0 << 6 & 896,
                3
        );

        // Closes the trace section only if tracing is active at this point.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }

        return Unit.INSTANCE;
    }

    public static Unit emptyNavOptions(NavigationOptionsBuilder options) {
        return Unit.INSTANCE;
    }

    public static final void registerBulkPaymentDetailsRoute(TypedNavGraphBuilder graphBuilder, Function0 onBack, Function1 onResult) {
        // Only the route class and the content lambda are supplied; the map and list are empty and
        // the five remaining parameters are null.
        TypedNavGraphBuilderKt.composable(
                graphBuilder,
                ClassReflection.getKotlinClass(MyHomeBulkPaymentDetailsNavRoute.class),
                MapUtils.emptyMap(),
                ListUtils.emptyList(),
                null,
                null,
                null,
                null,
                null,
                ComposableLambdas.createComposableLambda(
                        -1551915741,
                        true,
                        (ScreenContentLambda) (scope, entry, composer, changed) -> renderScreen(
                                onBack,
                                onResult,
                                (ScreenScope) scope,
                                (BackStackEntry) entry,
                                (ComposerHandle) composer,
                                (Integer) changed
                        )
                )
        );
    }

    public static final void navigateToBulkPaymentDetails(AppNavController navController,
                                                          List items,
                                                          Function1 onResult) {
        // Each navigation builds a new route object holding the given list.
        navController.navigate(new MyHomeBulkPaymentDetailsNavRoute(items), options -> applyNavOptions(onResult, options));
    }

    // Bit 2 of the mask marks the options builder as omitted.
    public static void navigateToBulkPaymentDetails$default(AppNavController navController, List items, Function1 onResult, int mask, Object marker) {
        // A mask of 2 swaps in emptyNavOptions, while a mask of 0 keeps the caller's function;
        // marker is never read.
        if ((mask & 2) != 0) {
            onResult = (Function1<NavigationOptionsBuilder, Unit>) MyHomeBulkPaymentDetailsNavigationKt::emptyNavOptions;
        }

        navigateToBulkPaymentDetails(navController, items, onResult);
    }
}
