package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Holds one composable lambda, created once in the static initializer, that draws the card icon
 * painter at the size given by CellDimens.iconSize(), with no content description. It is exposed
 * through getCachedContent on the INSTANCE singleton, so every caller shares the same lambda
 * object.
 */
public final class P2pSelectedCardCellComposables {

   public static Function3 cachedContent;
   public static final P2pSelectedCardCellComposables INSTANCE = new P2pSelectedCardCellComposables();

   public static Unit cachedContent$lambda$0(ModifierFactory scope, Composer2 $composer, int $changed) {
      // The body runs unless the flags report no change and the composer allows skipping, in which
      // case the group's earlier output is kept.
      if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-378765467, $changed, -1,
                  "uz.click.evo.screens.transfer.p2p.component.ComposableSingletons$P2pSelectedCardCellKt.lambda$-378765467.<anonymous> (P2pSelectedCardCell.kt:42)");
         }
         IconComposables.icon(PainterResources.painterResource(Drawables.icCard, $composer, 0), null, SizeModifiers.size(Modifier3.Companion, CellDimens.iconSize()), 0L, $composer, IconFlags.painterFlags | 432, 8);
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   public final Function3 getCachedContent() {
      return cachedContent;
   }

   static {
      // The key passed here matches the key used for tracing inside the lambda.
      cachedContent = ComposableLambdas.createComposableLambda(-378765467, false,
            (Function3) (given0, given1, given2) -> cachedContent$lambda$0((ModifierFactory) given0, (Composer2) given1, (Integer) given2));
   }
}
