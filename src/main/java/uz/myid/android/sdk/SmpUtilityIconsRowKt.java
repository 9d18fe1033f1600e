/*
 * Draws a row of up to four utility icons, followed by a "+N" label when there are more items, or
 * a 24 dp spacer when the list is empty. SmpUtilityIconsRow works through the composer. It records
 * which arguments changed in dirty bits, skips the body when nothing changed, and otherwise builds
 * a row node with its measure policy and modifier. After the restart group closes, it registers
 * renderUpdate so the composer can call it again with the same arguments.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public abstract class SmpUtilityIconsRowKt {
    public static Unit renderUpdate(ItemList2 items, Modifier3 modifier, int changed, int defaults, Composer2 composer, int force) {
        // Sets bit 1 of changed before calling back, and returns Unit for the restart lambda.
        SmpUtilityIconsRow(items, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void SmpUtilityIconsRow(ItemList2 items, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        // This key pairs with endRestartGroup below; the group marks where recomposition of this
        // function restarts.
        Composer2 restartComposer = composer.startRestartGroup(-1983994005);
        // Bits 1 to 3 of changed describe items. When the caller gave no state for it, the
        // composer's own check sets 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(items) ? 4 : 2) | changed;
        }
        // Bit 2 of defaults means no modifier was passed. The modifier bits are then marked
        // settled with 0x30, and EMPTY replaces the modifier inside the body.
        int modifierDefaulted = defaults & 2;
        Modifier3 rowModifier;
        if (modifierDefaulted != 0) {
            dirty |= 0x30;
            rowModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            rowModifier = modifier;
            // Same check for the modifier, setting 32 for changed or 16 for unchanged.
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            rowModifier = modifier;
        }
        // dirty & 0x13 equals 18 only when both arguments are unchanged (2 + 16) and bit 1 is
        // clear, and only then may the composer skip. For example, dirty 0x12 can skip but 0x14
        // cannot.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefaulted != 0) {
                rowModifier = Modifier3.EMPTY;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1983994005, dirty, -1,
                        "uz.click.evo.screens.smp.main.screen.widget.myhome.SmpUtilityIconsRow (SmpUtilityIconsRow.kt:34)");
            }
            // An empty list still leaves a 24 dp tall gap, the same height as a filled row.
            if (items.isEmpty()) {
                restartComposer.startReplaceGroup(-2120306018);
                SpacerKt2.spacer(SizeModifiers.height(Modifier3.EMPTY, DpUnits.of(24.0F)), restartComposer, 6);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-2120212305);
                // The first four items are remembered until the list itself changes.
                int itemsChanged = (dirty & 0xe) == 4 ? 1 : 0;
                Object remembered = restartComposer.rememberedValue();
                // rememberedValue equals the composer's empty marker on the first composition, so
                // the slice is computed then and reused afterwards.
                if (itemsChanged != 0 || remembered == Composer2.Companion.getEmpty()) {
                    remembered = CollectionsKt.Y0(items, 4);
                    restartComposer.updateRememberedValue(remembered);
                }
                List visibleItems = (List) remembered;
                // The row is 24 dp high, with the subtle surface color on a 16 dp rounded shape
                // and the theme's horizontal padding. Because background comes before padding, the
                // color also fills the padded area.
                Modifier3 rowChain = PaddingModifiers.padding$default(
                        BackgroundModifiers.background(SizeModifiers.height(rowModifier, DpUnits.of(24.0F)),
                                ThemeAliasKt.colors(restartComposer, 0).getSurface().getSubtle(),
                                CornerShapes.rounded(DpUnits.of(16.0F))),
                        ThemeAliasKt.spacing(restartComposer, 0).getHorizontalPadding(), 0.0F, 2, null);
                // Children are spaced by the theme's item spacing and centered vertically.
                LayoutPolicy measurePolicy = RowLayouts.rowMeasurePolicy(
                        Arrangements.INSTANCE.spacedBy(ThemeAliasKt.spacing(restartComposer, 0).getItemSpacing()),
                        Alignments.Companion.getCenterVertically(), restartComposer, 48);
                int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
                LocalValueMap localMap = restartComposer.getCurrentCompositionLocalMap();
                Modifier3 materializedModifier = ComposedModifiers.materialize(restartComposer, rowChain);
                UiNode.Companion nodeFactory = UiNode.Companion;
                Function0 constructor = nodeFactory.getConstructor();
                if (restartComposer.getApplier() == null) {
                    CompositionKeys.invalidApplier();
                }
                restartComposer.startReusableNode();
                // createNode runs on first insertion and useNode when the earlier node is reused;
                // both are followed by the same property updates.
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(constructor);
                } else {
                    restartComposer.useNode();
                }
                Composer2 updater = NodeUpdater.of(restartComposer);
                NodeUpdater.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                NodeUpdater.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                NodeUpdater.set(updater, compositeKeyHash, nodeFactory.getSetCompositeKeyHash());
                NodeUpdater.run(updater, nodeFactory.getApplyOnDeactivated());
                NodeUpdater.set(updater, materializedModifier, nodeFactory.getSetModifier());
                RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
                restartComposer.startReplaceGroup(2034914196);
                // Each visible item becomes a 16 dp image built from its icon URL and name, with
                // vertical padding from the theme.
                for (SmpHomeUiItem.MyHome.Utility utility : (List<SmpHomeUiItem.MyHome.Utility>) visibleItems) {
                    ImageComposables.image(utility.getIconUrl(), utility.getName(),
                            SizeModifiers.size(PaddingModifiers.padding$default(Modifier3.EMPTY, 0.0F,
                                    ThemeAliasKt.spacing(restartComposer, 0).getIconPadding(), 1, null), DpUnits.of(16.0F)),
                            null, null, null, null, 0.0F, null, 0, false, restartComposer, 0, 0, 2040);
                }
                restartComposer.endReplaceGroup();
                // Counts the items beyond the four shown: 6 items give "+2", while 4 or fewer give
                // zero or less and no label.
                int hiddenCount = items.size() - 4;
                if (hiddenCount > 0) {
                    restartComposer.startReplaceGroup(-1341789674);
                    String label = "+" + hiddenCount;
                    TextStyle2 labelStyle = ThemeAliasKt.typography(restartComposer, 0).getCaption();
                    TextComposables.text(label, null, ThemeAliasKt.colors(restartComposer, 0).getText().getSecondary(), 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, restartComposer, 0, 0,
                            65530);
                } else {
                    // The branch without a label still opens a group with its own key, so the
                    // composer can tell the two cases apart.
                    restartComposer.startReplaceGroup(-1344133057);
                }
                restartComposer.endReplaceGroup();
                restartComposer.endNode();
                restartComposer.endReplaceGroup();
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        RestartScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            Modifier3 finalModifier = rowModifier;
            // The lambda captures the resolved modifier and the original changed and defaults, so
            // a restart reruns with the same inputs.
            restartScope.updateScope((nextComposer, force) -> renderUpdate(items, finalModifier, changed, defaults, nextComposer, force));
        }
    }
}
