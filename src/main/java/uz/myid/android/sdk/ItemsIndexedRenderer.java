/*
 * Renders one carousel entry by index inside a lazy list, sized like the add tile, with its click
 * wired to the item action. It records which arguments changed and skips the body when the
 * composer allows. Otherwise it builds or reuses a remembered EntryClickAction and then draws an
 * ItemCard.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemsIndexedRenderer implements LazyItemContent {
   public final List entries;
   public final Function1 onItemAction;

   public ItemsIndexedRenderer(List entries, Function1 onItemAction) {
      this.entries = entries;
      this.onItemAction = onItemAction;
   }

   public final void renderItem(LazyItemScope $this$item, int index, Composer2 $composer, int $changed) {
      int $dirty = $changed;
      // When the caller leaves a slot's bits unset, the composer is asked directly: 4 marks the
      // scope as changed and 2 as unchanged, and the index slot below uses 32 and 16.
      if ((6 & $changed) == 0) {
         $dirty |= $composer.changed($this$item) ? 4 : 2;
      }

      if ((48 & $changed) == 0) {
         $dirty |= $composer.changedInt(index) ? 32 : 16;
      }

      if (!$composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(2039820996, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
         }

         SmpHomeState.SmpHomeUiItem.Item item = (SmpHomeState.SmpHomeUiItem.Item) this.entries.get(index);
         $composer.startReplaceGroup(-1469330673);
         Modifier3 itemModifier = SizeModifiers.size(Modifier3.Companion, SmpAddItemKt.itemWidth(), SmpAddItemKt.itemHeight());
         Function1 action = this.onItemAction;
         // The click wrapper is rebuilt only when the action or the item differs from the last
         // composition; otherwise ItemCard keeps getting the same instance.
         boolean invalid = $composer.changed(action) | $composer.changed(item);
         Object it$iv = $composer.rememberedValue();
         if (invalid || it$iv == Composer2.ComposerKey.getEmpty()) {
            it$iv = new EntryClickAction(action, item);
            $composer.updateRememberedValue(it$iv);
         }

         ItemCard.render(item, itemModifier, (Function0) it$iv, $composer, 48, 0);
         $composer.endReplaceGroup();
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }

      }
   }

   @Override
   public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
      // The index and flags arrive boxed, so they are unwrapped before rendering.
      this.renderItem((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer2) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
