/*
 * Registers the offline root screen as a composable destination in a typed navigation graph, keyed
 * by the OfflineRootNavRoute class. The destination's content calls OfflineRootRoute and passes
 * every navigation callback through unchanged. No navigation logic lives here, and the caller
 * decides what each callback does. Tracing calls bracket the content only while composer tracing
 * is active. Adding a destination action means adding a parameter here and passing it through in
 * the matching position.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uz.click.evo.screens.offline.root.OfflineRootNavRoute;

public abstract class OfflineRootNavigationKt {
    public static final void offlineRootScreen(TypedNavGraphBuilder $this$offlineRootScreen,
                                                     final Function0 onNavigateToHome,
                                                     final Function0 onNavigateToDebt,
                                                     final Function0 onNavigateToPlasticCards,
                                                     final Function0 onNavigateToStatements,
                                                     final Function1 onNavigateToProfile,
                                                     final Function1 onNavigateToMakeTransfer,
                                                     final Function2 onNavigateToTransferStatusCheck,
                                                     final Function1 onNavigateToTransferStatus,
                                                     final Function0 onNavigateToContactlessPayment,
                                                     final Function0 onNavigateToPlasticSticker,
                                                     final Function0 onNavigateToPlasticAnonymous,
                                                     final Function0 onNavigateToP2pPayment,
                                                     final Function0 onNavigateToReamiWallet,
                                                     final Function0 onNavigateToAddWallet) {
        // The route is identified by its Kotlin class; the empty map, the empty list and the nulls
        // leave the destination's other options empty or unset.
        NavGraphComposable.composable($this$offlineRootScreen,
                Reflection.getOrCreateKotlinClass(OfflineRootNavRoute.class),
                MapsKt.emptyMap(),
                CollectionsKt.emptyList(),
                null,
                null,
                null,
                null,
                null,
                ComposableLambdaKt.composableLambdaInstance(
                        -868132285,
                        true,
                        (ComposableContent) (composable, backStackEntry, composer, changed) -> {
                            // Start and end use the same key as the lambda instance and are both
                            // skipped when tracing is off, so they stay paired.
                            if (ComposerTracing.isTracing()) {
                                ComposerTracing.traceStart(-868132285, (Integer) changed, -1,
                                        "uz.click.evo.screens.offline.root.offlineRootScreen.<anonymous> (OfflineRootNavigation.kt:35)");
                            }
                            // Callbacks go through in the order they were received, so swapping
                            // two with the same function type would still compile but route to the
                            // wrong screen.
                            OfflineRootScreenKt.OfflineRootRoute(null, null,
                                    onNavigateToHome,
                                    onNavigateToDebt,
                                    onNavigateToPlasticCards,
                                    onNavigateToStatements,
                                    onNavigateToProfile,
                                    onNavigateToMakeTransfer,
                                    onNavigateToTransferStatusCheck,
                                    onNavigateToTransferStatus,
                                    onNavigateToContactlessPayment,
                                    onNavigateToPlasticSticker,
                                    onNavigateToPlasticAnonymous,
                                    onNavigateToP2pPayment,
                                    onNavigateToReamiWallet,
                                    onNavigateToAddWallet,
                                    (Composer) composer, 0, 0, 3);
                            if (ComposerTracing.isTracing()) {
                                ComposerTracing.traceEnd();
                            }
                            // The content lambda must yield Unit, as its Kotlin function type
                            // requires.
                            return Unit.INSTANCE;
                        }
                ));
    }
}
