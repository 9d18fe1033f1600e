/*
 * Holds one composable lambda, registered under key 1693594224 and backed by renderPreview. When
 * that lambda runs, it only opens and closes a trace section under the same key.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class P2pOnboardingComposables {
  public static final P2pOnboardingComposables instance = new P2pOnboardingComposables();

  public static Function2<Composer2, Integer, Unit> composableLambda =
      ComposableLambdas.create(
          1693594224,
          false,
          (Function2<Composer2, Integer, Unit>) P2pOnboardingComposables::renderPreview);

  public final Function2<Composer2, Integer, Unit> getComposableLambda() {
    return composableLambda;
  }

  public static Unit renderPreview(Composer2 composer, int changed) {
    // The first argument is (changed & 3) != 2 and the second changed & 1; for example, changed =
    // 2 gives false and 0, and skipToGroupEnd then runs if shouldExecute answers false.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventStart(
            1693594224,
            changed,
            -1,
            "uz.click.evo.screens.transfer.p2p.component.ComposableSingletons$P2pOnboardingBottomSheetKt.lambda$1693594224.<anonymous> (P2pOnboardingBottomSheet.kt:66)");
      }

      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
