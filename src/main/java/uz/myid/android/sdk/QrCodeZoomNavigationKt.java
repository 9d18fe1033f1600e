/*
 * Wires a QR code zoom screen into typed navigation. navigateToQrCodeZoom builds a QrCodeZoomRoute
 * that carries the QR data. It passes that route to navController.A together with a lambda that
 * forwards each navigation options builder to the caller's function1. The $default variant
 * substitutes a no-op options callback when the caller omits one. addQrCodeZoomScreen registers
 * the destination for the route class, and its content renders QrCodeZoomRoute with the given
 * function0.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uz.click.evo.screens.main.widget.qrcode.qrCodeZoom.QrCodeZoomRoute;

public abstract class QrCodeZoomNavigationKt {
    public static final void navigateToQrCodeZoom(xig navController, String qrCodeData, Function1<? super cmg, Unit> function1) {
        // Each builder handed back is forwarded to function1 through invokeWith, which returns
        // Unit as the lambda type requires.
        navController.A(new QrCodeZoomRoute(qrCodeData), builder -> invokeWith(function1, builder));
    }

    public static Unit invokeWith(Function1<? super cmg, Unit> function1, cmg builder) {
        function1.invoke(builder);
        return Unit.INSTANCE;
    }

    /**
     * Bit value 2 in i marks function1 as omitted, and ignoreResult then stands in for it.
     */
    public static void navigateToQrCodeZoom$default(xig navController, String qrCodeData, Function1<? super cmg, Unit> function1, int i, Object obj) {
        if ((i & 2) != 0) {
            function1 = QrCodeZoomNavigationKt::ignoreResult;
        }
        navigateToQrCodeZoom(navController, qrCodeData, function1);
    }

    public static final void addQrCodeZoomScreen(TypedNavGraphBuilder typedNavGraphBuilder, Function0<Unit> function0) {
        // Key -1129428155 matches the trace key in zoomScreenContent, which is the body of this
        // destination's content lambda.
        NavGraphComposable.composable(typedNavGraphBuilder, ysk.b(QrCodeZoomRoute.class), wee.j(), CollectionsKt2.emptyList(), null, null, null, null, null, uu4.c(-1129428155, true, (LazyItemContent) (screenScope, navBackStackEntry, composer, num) -> zoomScreenContent(function0, (ScreenScope) screenScope, (cig) navBackStackEntry, (Composer2) composer, (Integer) num)));
    }

    public static Unit ignoreResult(cmg builder) {
        return Unit.INSTANCE;
    }

    /**
     * Has no shouldExecute check, so each call renders QrCodeZoomRoute. screenScope and
     * navBackStackEntry are not read.
     */
    public static Unit zoomScreenContent(Function0<Unit> function0, ScreenScope screenScope, cig navBackStackEntry, Composer2 composer, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1129428155, i, -1, "uz.click.evo.screens.main.widget.qrcode.qrCodeZoom.qrCodeZoomScreen.<anonymous> (QrCodeZoomNavigation.kt:22)");
        }
        QrCodeZoomScreenKt.QrCodeZoomRoute(function0, null, null, composer, 0, 6);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
