/*
 * Draws the home section from a list of home items and chooses its layout from that list. An empty
 * list draws nothing, and a single placeholder item gets an empty-state panel. One real item gets
 * a single card, and two or more get a horizontal carousel ending in an add tile. A header titled
 * from the first item sits above the content, and every click handler passes that first entry to
 * onAddAction or onItemAction. Each composable records changed arguments in dirty bits, remembers
 * lambdas keyed on them, and registers a lambda that re-runs it through a restart function.
 */
package uz.myid.android.sdk;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class SmpMyHomeWidgetKt {
   /**
    * Re-runs SmpMyHomeWidget with the captured arguments when its restart scope is invalidated;
    * bit 1 is set on the caller's flags before updateChangedFlags adjusts them.
    */
   public static Unit restartSmpMyHomeWidget(ItemList2 entries, Modifier3 modifier, Function1 onItemAction, Function1 onAddAction, int $changed, int $default, Composer2 $composer, int $force) {
      SmpMyHomeWidget(entries, modifier, onItemAction, onAddAction, $composer, ChangedFlags.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }

   /**
    * Forwards the add tile lambda's arguments to addItemContent.
    */
   public static Unit renderAddItem(Function1 onAddAction, ItemList2 entries, LazyItemScope $this$item, Composer2 $composer, int $changed) {
      return addItemContent(onAddAction, entries, $this$item, $composer, $changed);
   }

   /**
    * Restart path registered by the empty-list branch; like restartSmpMyHomeWidget, it re-runs
    * SmpMyHomeWidget with the same captured arguments.
    */
   public static Unit restartEmptySmpMyHomeWidget(ItemList2 entries, Modifier3 modifier, Function1 onItemAction, Function1 onAddAction, int $changed, int $default, Composer2 $composer, int $force) {
      SmpMyHomeWidget(entries, modifier, onItemAction, onAddAction, $composer, ChangedFlags.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }

   /**
    * Restart path for SmpMyHomeMultipleContent that passes on the original changed and default
    * flags.
    */
   public static Unit restartSmpMyHomeMultipleContent(ItemList2 entries, Function1 onItemAction, Function1 onAddAction, Modifier3 modifier, int $changed, int $default, Composer2 $composer, int $force) {
      SmpMyHomeMultipleContent(entries, onItemAction, onAddAction, modifier, $composer, ChangedFlags.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }

   /**
    * Lays out a horizontally scrolling row of all entries followed by an add tile. The
    * item-building lambda is remembered and rebuilt only when entries, onItemAction or onAddAction
    * change. The modifier falls back to the empty modifier when bit 8 of $default is set.
    */
   public static final void SmpMyHomeMultipleContent(ItemList2 entries, Function1 onItemAction, Function1 onAddAction, Modifier3 modifier, Composer2 $composer, int $changed, int $default) {
      int $dirty = $changed;
      Composer2 $composer2 = $composer.startRestartGroup(1357139740);
      if ((6 & $changed) == 0) {
         $dirty |= $composer2.changed(entries) ? 4 : 2;
      }

      if ((48 & $changed) == 0) {
         $dirty |= $composer2.changedInstance(onItemAction) ? 32 : 16;
      }

      if ((384 & $changed) == 0) {
         $dirty |= $composer2.changedInstance(onAddAction) ? 256 : 128;
      }

      int defaultModifier = $default & 8;
      Modifier3 heightSafeModifier = modifier;
      if (defaultModifier != 0) {
         $dirty |= 3072;
      } else if ((3072 & $changed) == 0) {
         $dirty |= $composer2.changed(modifier) ? 2048 : 1024;
      }

      if ($composer2.shouldExecute(($dirty & 1171) != 1170, $dirty & 1)) {
         if (defaultModifier != 0) {
            heightSafeModifier = Modifier3.Companion;
         }

         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1357139740, $dirty, -1, "com.example.app.screens.smp.main.screen.widget.myhome.SmpMyHomeMultipleContent (SmpMyHomeWidget.kt:98)");
         }

         // The scroll state is remembered starting from index 0 with offset 0.
         LazyListState2 lazyListState = LazyListStateKt.rememberLazyListState(0, 0, $composer2, 0, 3);
         Modifier3 modifier3 = SizeModifiers.fillMaxWidthDefault(heightSafeModifier, 0.0F, 1, null);
         Arrangement.ArrangementVertical verticalArrangement = Arrangement.ShapeDefaults.spacedBy(ThemeAliasKt.dimens($composer2, 0).getSpacing());
         PaddingValues2 contentPadding = PaddingKt.paddingValues(ThemeAliasKt.dimens($composer2, 0).getPadding(), 0.0F, 2, null);
         // Each check matches the flags set above: entries changed gives 4 within mask 14,
         // onItemAction gives 32 within 112, and onAddAction gives 256 within 896.
         boolean invalid = (($dirty & 14) == 4) | (($dirty & 112) == 32) | (($dirty & 896) == 256);
         Object value = $composer2.rememberedValue();
         if (invalid || value == Composer2.ComposerKey.getEmpty()) {
            value = (Function1) listScope -> multipleContentItems(entries, onItemAction, onAddAction, (LazyListScope) listScope);
            $composer2.updateRememberedValue(value);
         }

         LazyListKt.lazyRow(modifier3, lazyListState, contentPadding, false, verticalArrangement, null, null, false, null, (Function1) value, $composer2, 0, 488);
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         $composer2.skipToGroupEnd();
      }

      // When endRestartGroup returns a scope, the restart lambda captures the modifier after
      // defaulting, so a restart reuses it.
      ScopeUpdateScope scope = $composer2.endRestartGroup();
      if (scope != null) {
         Modifier3 finalModifier = heightSafeModifier;
         scope.updateScope((Function2) (scopeComposer, scopeChanged) -> restartSmpMyHomeMultipleContent(entries, onItemAction, onAddAction, finalModifier, $changed, $default, (Composer2) scopeComposer, (Integer) scopeChanged));
      }
   }

   /**
    * Adds entries.size() indexed items drawn by ItemsIndexedRenderer, with IndexedItemGetter as
    * the content type lookup, and then one item keyed "add". For example, three entries give four
    * row items with the add tile last. The lambda key equals the one ItemsIndexedRenderer traces
    * with.
    */
   public static final Unit multipleContentItems(ItemList2 entries, Function1 onItemAction, Function1 onAddAction, LazyListScope $this$LazyRow) {
      $this$LazyRow.items(entries.size(), null, new IndexedItemGetter(entries), ComposableLambdaKt.composableLambda(2039820996, true, new ItemsIndexedRenderer(entries, onItemAction)));
      LazyListScope.itemDefault($this$LazyRow, "add", null,
            ComposableLambdaKt.composableLambda(-2056931879, true,
                  (Function3) (itemScope, itemComposer, itemChanged) -> renderAddItem(onAddAction, entries, (LazyItemScope) itemScope, (Composer2) itemComposer, (Integer) itemChanged)), 2, null);
      return Unit.INSTANCE;
   }

   /**
    * Draws the add tile sized like a carousel item and tagged for tests. Its remembered click
    * handler is rebuilt only when onAddAction or entries change.
    */
   public static final Unit addItemContent(Function1 onAddAction, ItemList2 entries, LazyItemScope $this$item, Composer2 $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
         $composer.skipToGroupEnd();
         return Unit.INSTANCE;
      } else {
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-2056931879, $changed, -1, "com.example.app.screens.smp.main.screen.widget.myhome.SmpMyHomeMultipleContent.<anonymous>.<anonymous>.<anonymous> (SmpMyHomeWidget.kt:115)");
         }

         Modifier3 itemModifier = ModifierExtKt.testTag(SizeModifiers.size(Modifier3.Companion, SmpAddItemKt.itemWidth(), SmpAddItemKt.itemHeight()), "pulse_add_home_carousel");
         boolean invalid = $composer.changed(onAddAction) | $composer.changed(entries);
         Object it$iv = $composer.rememberedValue();
         if (invalid || it$iv == Composer2.ComposerKey.getEmpty()) {
            it$iv = (Function0) () -> onAddItemClick(onAddAction, entries);
            $composer.updateRememberedValue(it$iv);
         }

         SmpAddItemKt.SmpAddItem(ModifierExtKt.clickableDefault(itemModifier, false, (Function0) it$iv, 1, null), HomeSection.MY_HOME, $composer, 48, 0);
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }

         return Unit.INSTANCE;
      }
   }

   /**
    * Reads entries.get(0), so entries must not be empty; from SmpMyHomeWidget this path is reached
    * only with two or more entries.
    */
   public static final Unit onAddItemClick(Function1 onAddAction, ItemList2 entries) {
      onAddAction.invoke(entries.get(0));
      return Unit.INSTANCE;
   }

   /**
    * Records changed flags for entries, modifier, onItemAction and onAddAction in slots 6, 48, 384
    * and 3072. It then emits a column with a top spacer, a header, another spacer and the content
    * chosen by the entry count.
    */
   public static final void SmpMyHomeWidget(ItemList2 entries, Modifier3 modifier, Function1 onItemAction, Function1 onAddAction, Composer2 $composer, int $changed, int $default) {
      int $dirty = $changed;
      Composer2 $composer2 = $composer.startRestartGroup(-500267985);
      if ((6 & $changed) == 0) {
         $dirty |= $composer2.changed(entries) ? 4 : 2;
      }

      // Bit 2 of $default means the modifier was omitted; its slot then gets 48 without asking the
      // composer, and Modifier3.Companion is used.
      int defaultModifier = $default & 2;
      Modifier3 modifier2 = modifier;
      if (defaultModifier != 0) {
         $dirty |= 48;
      } else if ((48 & $changed) == 0) {
         $dirty |= $composer2.changed(modifier) ? 32 : 16;
      }

      if ((384 & $changed) == 0) {
         $dirty |= $composer2.changedInstance(onItemAction) ? 256 : 128;
      }

      if ((3072 & $changed) == 0) {
         $dirty |= $composer2.changedInstance(onAddAction) ? 2048 : 1024;
      }

      if ($composer2.shouldExecute(($dirty & 1171) != 1170, $dirty & 1)) {
         if (defaultModifier != 0) {
            modifier2 = Modifier3.Companion;
         }

         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-500267985, $dirty, -1, "com.example.app.screens.smp.main.screen.widget.myhome.SmpMyHomeWidget (SmpMyHomeWidget.kt:44)");
         }

         // An empty list emits nothing: the trace and restart group close early, but the restart
         // scope is still registered so the widget runs again when invalidated.
         if (entries.isEmpty()) {
            if (ComposerTracing.isTraceInProgress()) {
               ComposerTracing.traceEventEnd();
            }

            ScopeUpdateScope var10000 = $composer2.endRestartGroup();
            if (var10000 != null) {
               Modifier3 emptyModifier = modifier2;
               var10000.updateScope((Function2) (scopeComposer, scopeChanged) -> restartEmptySmpMyHomeWidget(entries, emptyModifier, onItemAction, onAddAction, $changed, $default, (Composer2) scopeComposer, (Integer) scopeChanged));
            }
            return;
         }

         // The empty-state widget is shown only when the single entry is a placeholder
         boolean allEmpty = false;
         // Example: a list holding one placeholder item sets allEmpty to true, while one real
         // item, or two or more items, leave it false.
         if (entries.size() == 1) {
            boolean allMatch = true;
            if (!entries.isEmpty()) {
               Iterator iterator = entries.iterator();
               while (iterator.hasNext()) {
                  SmpHomeState.SmpHomeUiItem.Item it = (SmpHomeState.SmpHomeUiItem.Item) iterator.next();
                  if (!it.isEmptyState()) {
                     allMatch = false;
                     break;
                  }
               }
            }
            allEmpty = allMatch;
         }

         int shiftedDirty = $dirty >> 3;
         MeasurePolicy measurePolicy = BoxKt2.columnMeasurePolicy(Arrangement.ShapeDefaults.getTop(), Alignment2.Companion.getStart(), $composer2, 0);
         int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer2, 0));
         CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
         Modifier3 modifier3 = ComposedModifierKt.materializeModifier($composer2, modifier2);
         ComposeUiNode.Factory nodeFactory = ComposeUiNode.FACTORY;
         Function0 factory$iv$iv = nodeFactory.getConstructor();
         // Emitting a node requires an applier, so this check runs before the node is started.
         if ($composer2.getApplier() == null) {
            CompositionKeys.invalidApplier();
         }

         // The column node is created on first insertion and reused afterwards. Its measure
         // policy, composition locals, key hash, reuse callback and modifier are then written, and
         // endNode below must close it.
         $composer2.startReusableNode();
         if ($composer2.getInserting()) {
            $composer2.createNode(factory$iv$iv);
         } else {
            $composer2.useNode();
         }

         Composer2 updater = StateUtils.updater($composer2);
         StateUtils.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
         StateUtils.set(updater, localMap, nodeFactory.getSetCompositionLocals());
         StateUtils.set(updater, compositeKeyHash, nodeFactory.getSetCompositeKeyHash());
         StateUtils.init(updater, nodeFactory.getOnReuse());
         StateUtils.set(updater, modifier3, nodeFactory.getSetModifier());
         BoxScopeInstance columnScope = BoxScopeInstance.instance;
         Modifier3.ModifierCompanion companion = Modifier3.Companion;
         SpacerKt2.Spacer(SizeModifiers.height(companion, ThemeAliasKt.dimens($composer2, 0).getTopSpacing()), $composer2, 0);
         SmpHomeState.SmpHomeUiItem.Item firstEntry = (SmpHomeState.SmpHomeUiItem.Item) CollectionsKt.getOrNull(entries, 0);
         String title;
         // The title falls back to an empty string when the first item or its title is null.
         if (firstEntry == null || (title = firstEntry.getTitle()) == null) {
            title = "";
         }

         String subtitle = ((SmpHomeState.SmpHomeUiItem.Item) entries.get(0)).getSubtitle();
         // An empty subtitle is passed to the header as null rather than as an empty string.
         if (subtitle.length() == 0) {
            subtitle = null;
         }

         Function0 onHeaderAdd;
         // The header gets an add callback only outside the empty state. Each branch opens its own
         // replace group so the slots stay aligned when the state flips.
         if (!allEmpty) {
            $composer2.startReplaceGroup(-977868943);
            // The callback is rebuilt when onAddAction's slot shows 2048 or entries' slot shows 4,
            // that is, when either one changed.
            boolean invalid = (($dirty & 7168) == 2048) | (($dirty & 14) == 4);
            Object value$iv = $composer2.rememberedValue();
            if (invalid || value$iv == Composer2.ComposerKey.getEmpty()) {
               value$iv = (Function0) () -> onHeaderAddClick(onAddAction, entries);
               $composer2.updateRememberedValue(value$iv);
            }

            onHeaderAdd = (Function0) value$iv;
            $composer2.endReplaceGroup();
         } else {
            $composer2.startReplaceGroup(-977808059);
            $composer2.endReplaceGroup();
            onHeaderAdd = null;
         }

         SmpHeader.render(title, null, subtitle, null, "pulse_add_home_header", onHeaderAdd, $composer2, 24576, 10);
         SpacerKt2.Spacer(SizeModifiers.height(companion, ThemeAliasKt.dimens($composer2, 0).getSpacing()), $composer2, 0);
         if (allEmpty) {
            $composer2.startReplaceGroup(-977636567);
            HomeSection section = HomeSection.MY_HOME;
            String emptyTitle = ((SmpHomeState.SmpHomeUiItem.Item) entries.get(0)).getEmptyTitle();
            String emptySubtitle = ((SmpHomeState.SmpHomeUiItem.Item) entries.get(0)).getEmptySubtitle();
            String emptyButton = ((SmpHomeState.SmpHomeUiItem.Item) entries.get(0)).getEmptyButtonText();
            Modifier3 modifier$iv = PaddingKt.horizontalPadding(companion, ThemeAliasKt.dimens($composer2, 0).getPadding(), 0.0F, 2, null);
            // The same rebuild rule as the header callback applies: onAddAction or entries
            // changed.
            boolean invalid = (($dirty & 7168) == 2048) | (($dirty & 14) == 4);
            Object value$iv = $composer2.rememberedValue();
            if (invalid || value$iv == Composer2.ComposerKey.getEmpty()) {
               value$iv = (Function0) () -> onEmptyClick(onAddAction, entries);
               $composer2.updateRememberedValue(value$iv);
            }

            SmpEmptyContent.render(modifier$iv, (Function0) value$iv, emptyTitle, emptySubtitle, emptyButton, section, "pulse_add_home_empty", $composer2, 1769472, 0);
            $composer2.endReplaceGroup();
         } else if (entries.size() == 1) {
            $composer2.startReplaceGroup(-977165739);
            SmpHomeState.SmpHomeUiItem.Item singleEntry = (SmpHomeState.SmpHomeUiItem.Item) entries.get(0);
            Modifier3 modifier$iv = PaddingKt.horizontalPadding(companion, ThemeAliasKt.dimens($composer2, 0).getPadding(), 0.0F, 2, null);
            boolean invalid = (($dirty & 896) == 256) | (($dirty & 14) == 4);
            Object value$iv = $composer2.rememberedValue();
            if (invalid || value$iv == Composer2.ComposerKey.getEmpty()) {
               value$iv = (Function0) () -> onSingleItemClick(onItemAction, entries);
               $composer2.updateRememberedValue(value$iv);
            }

            SmpSingleItem.render(singleEntry, modifier$iv, (Function0) value$iv, $composer2, 0, 0);
            $composer2.endReplaceGroup();
         } else {
            $composer2.startReplaceGroup(-976920033);
            // Shifting right by three moves onItemAction's slot (mask 896) to 112 and
            // onAddAction's slot (mask 7168) to 896, matching SmpMyHomeMultipleContent's slots.
            // Default 8 makes that function use the empty modifier, since null is passed.
            SmpMyHomeMultipleContent(entries, onItemAction, onAddAction, null, $composer2, $dirty & 14 | shiftedDirty & 112 | shiftedDirty & 896, 8);
            $composer2.endReplaceGroup();
         }

         $composer2.endNode();
         if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
         }
      } else {
         $composer2.skipToGroupEnd();
      }

      // A non-null scope gets a lambda that re-runs this widget through restartSmpMyHomeWidget
      // with the modifier already resolved.
      ScopeUpdateScope scope = $composer2.endRestartGroup();
      if (scope == null) {
         return;
      }

      Modifier3 finalModifier = modifier2;
      scope.updateScope((Function2) (scopeComposer, scopeChanged) -> restartSmpMyHomeWidget(entries, finalModifier, onItemAction, onAddAction, $changed, $default, (Composer2) scopeComposer, (Integer) scopeChanged));
   }

   /**
    * The header, empty-state and single-item handlers each forward the first entry, and entries is
    * not empty on any path that builds them.
    */
   public static final Unit onHeaderAddClick(Function1 onAddAction, ItemList2 entries) {
      onAddAction.invoke(entries.get(0));
      return Unit.INSTANCE;
   }

   public static final Unit onEmptyClick(Function1 onAddAction, ItemList2 entries) {
      onAddAction.invoke(entries.get(0));
      return Unit.INSTANCE;
   }

   /**
    * Sends the single entry to onItemAction rather than to onAddAction.
    */
   public static final Unit onSingleItemClick(Function1 onItemAction, ItemList2 entries) {
      onItemAction.invoke(entries.get(0));
      return Unit.INSTANCE;
   }
}
