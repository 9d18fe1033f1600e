/*
 * Draws the lazy-list row at a given index: drawItem takes the PaymentResultItem at that index
 * from items, draws it with ResultDialogKt.paymentResultItem, and adds a 4 dp spacer unless the
 * index equals the last index of lastItems. invoke unboxes the lazy list's four arguments and
 * passes them to drawItem.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

// Draws one payment row, followed by a spacer unless it is the last row.
public final class ItemContentFunction implements LazyItemContent {
   public final List items;
   /**
    * Used only for the last-index test; the dialog passes the same list here as for items.
    */
   public final List lastItems;

   public ItemContentFunction(List items, List lastItems) {
      this.items = items;
      this.lastItems = lastItems;
   }

   public final void drawItem(LazyItemScope $this$itemsIndexed, final int index, Composer2 $composer, int $changed) {
      int dirty;
      if (($changed & 6) == 0) {
         dirty = ($composer.changed($this$itemsIndexed) ? 4 : 2) | $changed;
      } else {
         dirty = $changed;
      }

      if (($changed & 48) == 0) {
         dirty |= $composer.changed(index) ? 32 : 16;
      }

      // The body is skipped only when dirty & 147 is exactly 146; an index reported as changed
      // adds 32 instead of 16, so the row is redrawn.
      if ($composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
         }

         final PaymentResultItem item = (PaymentResultItem) items.get(index);
         $composer.startReplaceableGroup(-1864235125);
         ResultDialogKt.paymentResultItem((Modifier) null, item, $composer, 0, 1);
         // Each branch opens a group with its own key, so whether the spacer is present does not
         // shift the slots of the other branch.
         if (index != CollectionsKt2.lastIndex(lastItems)) {
            $composer.startReplaceableGroup(-1864150558);
            SpacerKt2.spacer(SizeModifiers.heightIn(Modifier.Companion, Dp.of(4.0F)), $composer, 6);
         } else {
            $composer.startReplaceableGroup(-1871111422);
         }
         $composer.endReplaceableGroup();
         $composer.endReplaceableGroup();
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object p1, Object p2, Object p3, Object p4) {
      this.drawItem((LazyItemScope) p1, ((Number) p2).intValue(), (Composer2) p3, ((Number) p4).intValue());
      return Unit.INSTANCE;
   }
}
