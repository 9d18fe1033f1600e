/*
 * Renders a car section. renderWidget draws nothing for an empty list; otherwise it emits a column
 * with a header, spacing and one body: an empty-state card when the only item is a placeholder, a
 * single car card for one real car, or renderMultipleContent, which is a lazy column of every car
 * followed by an add tile. function1 receives a tapped car, and function12 receives the list's
 * first item from the header, the empty card and the add tile. Both render entry points record
 * per-parameter change bits, skip input that has not changed, and register restart lambdas that
 * re-enter them with the same arguments.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class MyAutoWidget {
    /**
     * Restart entry for renderWidget: calls it again with the captured arguments, the original
     * flags with bit 0 set by i | 1, and the original default mask i2.
     */
    public static Unit renderWidgetRestart(ItemList2 list, Modifier2 modifier, Function1 function1, Function1 function12, int i, int i2, Composer composer, int i3) {
        renderWidget(list, modifier, function1, function12, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for renderMultipleContent; it takes the modifier after the callbacks, which
     * matches renderMultipleContent's own parameter order.
     */
    public static Unit renderContentRestart(ItemList2 list, Function1 function1, Function1 function12, Modifier2 modifier, int i, int i2, Composer composer, int i3) {
        renderMultipleContent(list, function1, function12, modifier, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Has the same effect as renderWidgetRestart; this is the one registered on the early return
     * for an empty list.
     */
    public static Unit renderWidgetRestartAlt(ItemList2 list, Modifier2 modifier, Function1 function1, Function1 function12, int i, int i2, Composer composer, int i3) {
        renderWidget(list, modifier, function1, function12, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    public static final void renderMultipleContent(ItemList2 list, Function1 function1, Function1 function12, Modifier2 modifier, Composer composer, int i, int i2) {
        int changedInstance;
        // The restart group opened here is closed by endRestartGroup below on both the executed
        // path and the skipped path.
        Composer composerStartRestartGroup = composer.startRestartGroup(-1131674132);
        // Each parameter has a 3-bit slot above bit 0. A slot the caller left at zero is filled
        // from the composer, with 4 for changed and 2 for unchanged for list, then 32/16, 256/128
        // and 2048/1024 for function1, function12 and modifier.
        if ((i & 6) == 0) {
            changedInstance = (composerStartRestartGroup.changed(list) ? 4 : 2) | i;
        } else {
            changedInstance = i;
        }
        if ((i & 48) == 0) {
            changedInstance |= composerStartRestartGroup.changedInstance(function1) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            changedInstance |= composerStartRestartGroup.changedInstance(function12) ? 256 : 128;
        }
        // Bit 3 of i2 asks for the default modifier: its slot is marked 3072 without asking the
        // composer, and Modifier2.Companion replaces the argument before use.
        int i3 = i2 & 8;
        if (i3 != 0) {
            changedInstance |= 3072;
        } else if ((i & 3072) == 0) {
            changedInstance |= composerStartRestartGroup.changed(modifier) ? 2048 : 1024;
        }
        // Example: all four slots unchanged gives 2|16|128|1024 = 1170, and with bit 0 clear the
        // mask 1171 still gives 1170, so the body is skipped; any changed slot drops its low bit
        // and forces execution.
        if (composerStartRestartGroup.shouldExecute((changedInstance & 1171) != 1170, changedInstance & 1)) {
            if (i3 != 0) {
                modifier = Modifier2.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1131674132, changedInstance, -1, "uz.click.evo.screens.smp.main.screen.widget.myauto.SmpMyAutoMultipleContent (SmpMyAutoWidget.kt:97)");
            }
            LazyListState2 lazyListStateRememberLazyListState = LazyListStateKt.rememberLazyListState(0, 0, composerStartRestartGroup, 0, 3);
            Modifier2 modifierFillMaxWidth = Size2.fillMaxWidth(modifier, 0.0f, 1, null);
            Arrangement.ArrangementVertical arrangementSpacedBy = Arrangement.Companion.spacedBy(AppTheme.getDimens(composerStartRestartGroup, 0).getSpacing());
            ContentPadding contentPadding = Padding.paddingValues(AppTheme.getDimens(composerStartRestartGroup, 0).getContentPadding(), 0.0f, 2, null);
            // The builder lambda is rebuilt only when list (14 == 4), function1 (112 == 32) or
            // function12 (896 == 256) is marked changed, or when nothing is remembered yet; a
            // change to the modifier alone keeps the old lambda.
            boolean z = ((changedInstance & 14) == 4) | ((changedInstance & 112) == 32) | ((changedInstance & 896) == 256);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (z || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (Function1) scope -> buildMultipleContentList(list, function1, function12, (LazyListScope) scope);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            LazyColumn.render(modifierFillMaxWidth, lazyListStateRememberLazyListState, contentPadding, false, arrangementSpacedBy, null, null, false, null, (Function1) objRememberedValue, composerStartRestartGroup, 0, 488);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeEndRestartGroup != null) {
            Modifier2 modifier3 = modifier;
            // modifier3 holds the modifier after the substitution above, and i2 is passed on
            // unchanged, so a restart applies the default again.
            scopeEndRestartGroup.updateScope((given0, given1) -> renderContentRestart(list, function1, function12, modifier3, i, i2, given0, given1));
        }
    }

    /**
     * Fills the lazy list with list.size() car entries, each keyed by carKey, and then one
     * trailing entry for the add tile.
     */
    public static final Unit buildMultipleContentList(ItemList2 list, Function1 function1, Function1 function12, LazyListScope scope) {
        Function1 function13 = item -> carKey((SmpHomeUiItem.MyAuto.CarItem) item);
        NullKeyMapper nullMapper = NullKeyMapper.INSTANCE;
        // The accessor built on NullKeyMapper yields null for every index; the composable lambda
        // keys 802480018 and -250778455 equal the trace keys used in ItemContentRenderer and
        // renderAddCarCarousel.
        scope.items(list.size(), new ItemKeyAccessor(function13, list), new ItemAccessor(nullMapper, list), ComposableLambdas.createComposableLambda(802480018, true, new ItemContentRenderer(list, function1)));
        // The add tile is given function12, so tapping it passes the list's first car to the
        // second callback rather than to function1.
        LazyListScope.item(scope, "add", null, ComposableLambdas.createComposableLambda(-250778455, true, (Function3) (given0, given1, given2) -> renderAddCarCarousel(function12, list, (LazyItemScope) given0, (Composer) given1, (int) ((Integer) given2))), 2, null);
        return Unit.INSTANCE;
    }

    public static final Object carKey(SmpHomeUiItem.MyAuto.CarItem carItem) {
        return carItem.getKey();
    }

    public static final Unit renderAddCarCarousel(Function1 function1, ItemList2 list, LazyItemScope item, Composer composer, int i) {
        // Skipped only when i has bit 16 set and bit 0 clear: i = 16 gives 16 and is skipped,
        // while i = 17 gives 17 and runs.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-250778455, i, -1, "uz.click.evo.screens.smp.main.screen.widget.myauto.SmpMyAutoMultipleContent.<anonymous>.<anonymous>.<anonymous> (SmpMyAutoWidget.kt:114)");
            }
            // Sized like each car tile in ItemContentRenderer, ItemWidth by ItemHeight, and tagged
            // "pulse_add_car_carousel" through testTagIfEnabled.
            Modifier2 modifier2TestTagIfEnabled = ModifierKt.testTagIfEnabled(Size2.fillMaxSizeRect(Modifier2.Companion, SmpAddItemKt.ItemWidth(), SmpAddItemKt.ItemHeight()), "pulse_add_car_carousel");
            // The click handler is recreated only when function1 or list changed, so otherwise the
            // tile keeps the same Function0.
            boolean zChanged = composer.changed(function1) | composer.changed(list);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (Function0) () -> invokeAddCarClick(function1, list);
                composer.updateRememberedValue(objRememberedValue);
            }
            SmpAddItemKt.SmpAddItemContent(ModifierKt.clickableWithOutRipple(modifier2TestTagIfEnabled, false, (Function0) objRememberedValue, 1, null), ItemCategory.MY_AUTO, composer, 48, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Reads list.get(0) when the tile is tapped, not when the handler is built.
     */
    public static final Unit invokeAddCarClick(Function1 function1, ItemList2 list) {
        function1.invoke(list.get(0));
        return Unit.INSTANCE;
    }

    /**
     * Parameter slots are list 14, modifier 112, function1 896 and function12 7168; bit 1 of i2
     * asks for the default modifier.
     */
    public static final void renderWidget(ItemList2 list, Modifier2 modifier, Function1 function1, Function1 function12, Composer composer, int i, int i2) {
        int changedInstance = i;
        Composer composerStartRestartGroup = composer.startRestartGroup(518461279);
        // changedInstance starts as i, so a slot the caller already filled is kept and the
        // composer is asked only about empty slots.
        if ((i & 6) == 0) {
            changedInstance = (composerStartRestartGroup.changed(list) ? 4 : 2) | i;
        }
        int i3 = i2 & 2;
        if (i3 != 0) {
            changedInstance |= 48;
        } else if ((i & 48) == 0) {
            changedInstance |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            changedInstance |= composerStartRestartGroup.changedInstance(function1) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            changedInstance |= composerStartRestartGroup.changedInstance(function12) ? 2048 : 1024;
        }
        // Same skip rule as renderMultipleContent, but here 1170 = 2|16|128|1024 stands for list,
        // modifier, function1 and function12 all unchanged.
        if (composerStartRestartGroup.shouldExecute((changedInstance & 1171) != 1170, changedInstance & 1)) {
            if (i3 != 0) {
                modifier = Modifier2.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(518461279, changedInstance, -1, "uz.click.evo.screens.smp.main.screen.widget.myauto.SmpMyAutoWidget (SmpMyAutoWidget.kt:44)");
            }
            // An empty list ends tracing and the restart group here and returns before any column
            // node is started, so nothing is drawn.
            if (list.isEmpty()) {
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd();
                }
                ScopeUpdateScope scopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
                if (scopeEndRestartGroup != null) {
                    Modifier2 modifier3 = modifier;
                    scopeEndRestartGroup.updateScope((given0, given1) -> renderWidgetRestartAlt(list, modifier3, function1, function12, i, i2, given0, given1));
                }
                return;
            }
            // A single item that is only a placeholder shows the empty state.
            boolean showEmptyState;
            // Examples: one placeholder item gives true, one real car gives false, and two or more
            // items give false even if every one of them is a placeholder.
            if (list.size() == 1) {
                showEmptyState = true;
                if (!list.isEmpty()) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (!((SmpHomeUiItem.MyAuto.CarItem) iterator.next()).isPlaceholder()) {
                            showEmptyState = false;
                            break;
                        }
                    }
                }
            } else {
                showEmptyState = false;
            }
            // Shifting by 3 moves each slot down one position, so the function1 and function12
            // bits line up with renderMultipleContent's second and third parameters; see the call
            // in the last branch.
            int i7 = changedInstance >> 3;
            // A Column layout node is emitted directly: top arrangement and start alignment give
            // the measure policy, and the node is created while inserting or reused otherwise.
            MeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangement.Companion.getTop(), LayoutAlignment.Companion.getStart(), composerStartRestartGroup, 0);
            int hashCode = Long.hashCode(ComposerHelpers.currentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap localMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier2 materializedModifier = ModifierMaterializer.materialize(composerStartRestartGroup, modifier);
            UiNode.Companion nodeCompanion = UiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposerHelpers.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            // Measure policy, composition locals, composite key hash, init block and modifier are
            // written in this order, and endNode after the bodies closes the node.
            Composer updater = NodeUpdater.of(composerStartRestartGroup);
            NodeUpdater.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            NodeUpdater.set(updater, localMap, nodeCompanion.getSetCompositionLocalMap());
            NodeUpdater.set(updater, hashCode, nodeCompanion.getSetCompositeKeyHash());
            NodeUpdater.init(updater, nodeCompanion.getInitBlock());
            NodeUpdater.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The list is non-empty here, so the first item is found; only a null title falls back
            // to an empty string.
            SmpHomeUiItem.MyAuto.CarItem firstItem = (SmpHomeUiItem.MyAuto.CarItem) CollectionsKt.getOrNull(list, 0);
            String title;
            if (firstItem == null || (title = firstItem.getTitle()) == null) {
                title = "";
            }
            // An empty subtitle is turned into null before it reaches the header.
            String subtitle = ((SmpHomeUiItem.MyAuto.CarItem) list.get(0)).getSubtitle();
            if (subtitle.length() == 0) {
                subtitle = null;
            }
            Function0 onHeaderClick;
            // The header gets a click handler only outside the empty state; each branch opens its
            // own replaceable group, even the branch that emits nothing.
            if (!showEmptyState) {
                composerStartRestartGroup.startReplaceableGroup(-253341151);
                // Recreated only when function12 (7168 == 2048) or list (14 == 4) is marked
                // changed.
                boolean z = ((changedInstance & 7168) == 2048) | ((changedInstance & 14) == 4);
                Object objRememberedValue = composerStartRestartGroup.rememberedValue();
                if (z || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = (Function0) () -> invokeHeaderClick(function12, list);
                    composerStartRestartGroup.updateRememberedValue(objRememberedValue);
                }
                onHeaderClick = (Function0) objRememberedValue;
                composerStartRestartGroup.endReplaceableGroup();
            } else {
                composerStartRestartGroup.startReplaceableGroup(-253280267);
                composerStartRestartGroup.endReplaceableGroup();
                onHeaderClick = null;
            }
            SmpWidgetHeader.render(title, null, subtitle, null, "pulse_add_car_header", onHeaderClick, composerStartRestartGroup, 24576, 10);
            Modifier2.Companion companion = Modifier2.Companion;
            Spacer.render(Size2.height(companion, AppTheme.getDimens(composerStartRestartGroup, 0).getSpacing()), composerStartRestartGroup, 0);
            // Exactly one body is drawn: the empty card for a lone placeholder, a single card for
            // one real car, and the lazy list for two or more items.
            if (showEmptyState) {
                composerStartRestartGroup.startReplaceableGroup(-253108806);
                ItemCategory category = ItemCategory.MY_AUTO;
                String emptyTitle = ((SmpHomeUiItem.MyAuto.CarItem) list.get(0)).getEmptyTitle();
                String emptyDescription = ((SmpHomeUiItem.MyAuto.CarItem) list.get(0)).getEmptyDescription();
                String emptyActionText = ((SmpHomeUiItem.MyAuto.CarItem) list.get(0)).getEmptyActionText();
                Modifier2 modifierPadding = Padding.symmetric(companion, AppTheme.getDimens(composerStartRestartGroup, 0).getContentPadding(), 0.0f, 2, null);
                // Uses the same keys as the header handler; tapping the card sends the placeholder
                // item to function12.
                boolean z = ((changedInstance & 7168) == 2048) | ((changedInstance & 14) == 4);
                Object objRememberedValue = composerStartRestartGroup.rememberedValue();
                if (z || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = (Function0) () -> invokeEmptyClick(function12, list);
                    composerStartRestartGroup.updateRememberedValue(objRememberedValue);
                }
                SmpEmptyCard.render(modifierPadding, (Function0) objRememberedValue, emptyTitle, emptyDescription, emptyActionText, category, "pulse_add_car_empty", composerStartRestartGroup, 1769472, 0);
                composerStartRestartGroup.endReplaceableGroup();
            } else if (list.size() == 1) {
                composerStartRestartGroup.startReplaceableGroup(-252639001);
                SmpHomeUiItem.MyAuto.CarItem carItem = (SmpHomeUiItem.MyAuto.CarItem) list.get(0);
                Modifier2 modifierPadding = Padding.symmetric(companion, AppTheme.getDimens(composerStartRestartGroup, 0).getContentPadding(), 0.0f, 2, null);
                // Keyed on function1 (896 == 256) and list; tapping the card passes the only car
                // to function1.
                boolean z = ((changedInstance & 896) == 256) | ((changedInstance & 14) == 4);
                Object objRememberedValue = composerStartRestartGroup.rememberedValue();
                if (z || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = (Function0) () -> invokeItemClick(function1, list);
                    composerStartRestartGroup.updateRememberedValue(objRememberedValue);
                }
                SmpSingleCarCard.render(carItem, modifierPadding, (Function0) objRememberedValue, composerStartRestartGroup, 0, 0);
                composerStartRestartGroup.endReplaceableGroup();
            } else {
                composerStartRestartGroup.startReplaceableGroup(-252395217);
                // Example: if function12 was marked changed here (2048), i7 & 896 gives 256, which
                // is the changed value for renderMultipleContent's third slot; the null modifier
                // with default mask 8 makes it use Modifier2.Companion.
                renderMultipleContent(list, function1, function12, null, composerStartRestartGroup, changedInstance & 14 | i7 & 112 | i7 & 896, 8);
                composerStartRestartGroup.endReplaceableGroup();
            }
            composerStartRestartGroup.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // Reached on both the executed path and the skipped path; the restart reuses the original
        // i and i2.
        ScopeUpdateScope scopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeEndRestartGroup == null) {
            return;
        }
        Modifier2 modifier3 = modifier;
        scopeEndRestartGroup.updateScope((given0, given1) -> renderWidgetRestart(list, modifier3, function1, function12, i, i2, given0, given1));
    }

    /**
     * Header tap: sends the list's first item to the callback that renderWidget passes as
     * function12.
     */
    public static final Unit invokeHeaderClick(Function1 function1, ItemList2 list) {
        function1.invoke(list.get(0));
        return Unit.INSTANCE;
    }

    /**
     * Empty-card tap: same call shape, given function12, and it reaches the placeholder item.
     */
    public static final Unit invokeEmptyClick(Function1 function1, ItemList2 list) {
        function1.invoke(list.get(0));
        return Unit.INSTANCE;
    }

    /**
     * Single-card tap: given function1, so the only car reaches the item callback.
     */
    public static final Unit invokeItemClick(Function1 function1, ItemList2 list) {
        function1.invoke(list.get(0));
        return Unit.INSTANCE;
    }
}
