/*
 * Renders a grouped list of event items as composable UI. SmpHomeImportantGroupWidget walks the
 * group's sections, adds a SectionTitle when toSourceLabelRes maps the section category to a
 * string resource, and hands each block to GroupBlock. GroupBlock draws a clickable
 * ImportantGroupHeader and one ImportantItemRow per item, with remembered lambdas that forward the
 * block id or the item to the caller's callbacks. ImportantItemRow either makes ImportantItem
 * directly clickable or, when its boolean is true, wraps it in swipeToRefreshContent with a second
 * callback. Each method that opens a restart group records parameter changes in packed flag ints
 * and registers a recompose* method so the composer can rerun it with the same arguments.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.Unreachable;

public abstract class SmpHomeImportantGroupWidgetKt {

    /**
     * Restart callback registered by ImportantItemRow's non-swipe branch; it reruns
     * ImportantItemRow with the captured arguments, and ORing 1 into the original flags sets the
     * low bit that makes the skip check fail, so the body runs again instead of being skipped.
     */
    public static Unit recomposeImportantItemRowWrapper(SmpHomeUiItem.Event.Item item, boolean z, Function0 function0, Function0 function02, int i, Composer2 composer, int i2) {
        ImportantItemRow(item, z, function0, function02, composer, ChangedFlags.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart callback for ImportantGroupHeader; the low bit set by i | 1 forces the header body
     * to run again with the captured title and click lambda.
     */
    public static Unit recomposeImportantGroupHeader(String str, Function0 function0, int i, Composer2 composer, int i2) {
        ImportantGroupHeader(str, function0, composer, ChangedFlags.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart callback for GroupBlock; it replays the same block, flag and three callbacks, and
     * the forced low bit keeps GroupBlock from skipping.
     */
    public static Unit recomposeGroupBlock(SmpHomeUiItem.Widget.Group.Block block, boolean z, Function1 function1, Function1 function12, Function1 function13, int i, Composer2 composer, int i2) {
        GroupBlock(block, z, function1, function12, function13, composer, ChangedFlags.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart callback for ImportantItem; it passes the defaults mask i2 along unchanged, so if
     * the modifier was omitted in the first call ImportantItem substitutes Modifier3.instance
     * again.
     */
    public static Unit recomposeImportantItem(SmpHomeUiItem.Event.Item item, Modifier3 modifier3, int i, int i2, Composer2 composer, int i3) {
        ImportantItem(item, modifier3, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Restart callback registered by ImportantItemRow when the swipe branch ran; it behaves like
     * recomposeImportantItemRowWrapper, rerunning ImportantItemRow with the captured arguments.
     */
    public static Unit recomposeImportantItemRowScope(SmpHomeUiItem.Event.Item item, boolean z, Function0 function0, Function0 function02, int i, Composer2 composer, int i2) {
        ImportantItemRow(item, z, function0, function02, composer, ChangedFlags.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public static Unit recomposeSectionTitle(String str, int i, Composer2 composer, int i2) {
        SectionTitle(str, composer, ChangedFlags.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Content lambda that ImportantItemRow hands to swipeToRefreshContent. It skips when the flags
     * report (i & 3) == 2, otherwise it draws ImportantItem with a ripple-free click that calls
     * function0; flags 0 make ImportantItem compare the item itself.
     */
    public static Unit ImportantItemRowContent(final SmpHomeUiItem.Event.Item item, final Function0 function0, Composer2 composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
             composer.skipToGroupEnd();
             return Unit.INSTANCE;
        }
         if (ComposerTracing.isTraceInProgress()) {
             ComposerTracing.traceEventStart(1563912645, i, -1, "uz.click.evo.screens.smp.main.screen.widget.ImportantItemRow.<anonymous> (SmpHomeImportantGroupWidget.kt:174)");
         }
        ImportantItem(item, ModifierExtKt.clickableWithOutRipple$default(Modifier3.instance, false, function0, 1, null), composer, 0, 0);
         if (ComposerTracing.isTraceInProgress()) {
             ComposerTracing.traceEventEnd();
         }
         return Unit.INSTANCE;
    }

    /**
     * Restart callback for SmpHomeImportantGroupWidget; it passes the original defaults mask i2 so
     * omitted arguments are resolved again on the rerun.
     */
    public static Unit recomposeSmpHomeImportantGroupWidget(SmpHomeUiItem.Widget.Group group, Modifier3 modifier3, boolean z, Function1 function1, Function1 function12, Function1 function13, int i, int i2, Composer2 composer, int i3) {
        SmpHomeImportantGroupWidget(group, modifier3, z, function1, function12, function13, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Draws one block as a full-width column: a clickable header that reports the block id through
     * function12, then one ImportantItemRow per item, where function1 receives item clicks,
     * function13 receives the row's second action and z selects the swipe layout.
     */
    public static final void GroupBlock(final SmpHomeUiItem.Widget.Group.Block block, final boolean z, final Function1 function1, final Function1 function12, final Function1 function13, Composer2 composerStartRestartGroup, final int i) {
        int i2;
        int i3;
        Composer2 composer = composerStartRestartGroup.startRestartGroup(499441065);
        // Each parameter owns a three-bit slot in the flags (block 2/4, z 16/32, function1
        // 128/256, and so on); when the caller left a slot zero, the composer is asked and the
        // changed or unchanged bit is set. Example: an unchanged block with i = 0 gives i2 = 2.
        if ((i & 6) == 0) {
            i2 = (composer.changed(block) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i3 = i2 | (composer.changeCached(z) ? 32 : 16);
        } else {
            i3 = i2;
        }
        if ((i & 384) == 0) {
            i3 |= composer.changedInstance(function1) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= composer.changedInstance(function12) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i3 |= composer.changedInstance(function13) ? 16384 : 8192;
        }
        int i7 = i3;
        // 9363 keeps the low bit plus each slot's unchanged bit (2, 16, 128, 1024, 8192); only
        // when all five parameters are unchanged and the low bit is clear does the masked value
        // equal 9362, allowing a skip.
        if (!composer.shouldExecute((i7 & 9363) != 9362, i7 & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(499441065, i7, -1, "uz.click.evo.screens.smp.main.screen.widget.GroupBlock (SmpHomeImportantGroupWidget.kt:83)");
            }
            Modifier3 modifierFillMaxWidth = SizeModifiers.fillMaxWidth$default(Modifier3.instance, 0.0f, 1, null);
            // The column spaces children by the theme's item spacing, so the header and every item
            // row are separated evenly.
            MeasurePolicy measurePolicyColumnPolicy = BoxLayout.columnPolicy(Arrangement.instance.spacedBy(SmpTheme.getPadding(composer, 0).getItemSpacing()), Alignment2.instance.centerVertically(), composer, 0);
            int currentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier3 modifier3Materialize = ComposedModifierKt.materialize(composer, modifierFillMaxWidth);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 constructor = companion.getNodeProvider();
            // The node is created through the composer's applier, so checkApplier runs first when
            // none is attached.
            if (composer.getApplier() == null) {
                CompositionKeys.checkApplier();
            }
            composer.startReusableNode();
            // On first composition a new layout node is built from the provider; on later passes
            // the existing node is reused in place.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 composerIdentity = StateUtils.identity(composer);
            // These five calls push the measure policy, composition locals, key hash and
            // materialized modifier into the current node through setIfChanged, and must follow
            // createNode or useNode.
            StateUtils.setIfChanged(composerIdentity, measurePolicyColumnPolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(composerIdentity, compositionLocalMapCurrentCompositionLocalMap, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerIdentity, currentCompositeKeyHash, companion.getZIndexSetter());
            StateUtils.emitUnit(composerIdentity, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerIdentity, modifier3Materialize, companion.getViewConfigSetter());
            ColumnScope columnScope = ColumnScope.instance;
            String title = block.getTitle();
            // The header lambda is rebuilt only when the block slot reads 4 (changed) or the
            // function12 slot, masked by 7168, reads 2048; otherwise the remembered lambda is
            // reused so the header sees the same instance.
            boolean zChanged = ((i7 & 14) == 4) | ((i7 & 7168) == 2048);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == Composer2.instance.getEmpty()) {
                objRememberedValue = (Function0) () -> invokeGroupClick(function12, block);
                composer.updateRememberedValue(objRememberedValue);
            }
            ImportantGroupHeader(title, (Function0) objRememberedValue, composer, 0);
            // A replaceable group wraps the loop so the number of item rows can vary between
            // passes without misaligning the remembered values that follow.
            composer.startReplaceableGroup(136243790);
            for (final SmpHomeUiItem.Event.Item item : block.getItems()) {
                // Each item keeps its own remembered click lambda, rebuilt when the function1 slot
                // (mask 896) reads 256 or the item itself has changed.
                boolean zChanged2 = (i7 & 896) == 256 | composer.changed(item);
                Object objRememberedValue2 = composer.rememberedValue();
                if (zChanged2 || objRememberedValue2 == Composer2.instance.getEmpty()) {
                    objRememberedValue2 = (Function0) () -> invokeItemClick(function1, item);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                final Function0 function0 = (Function0) objRememberedValue2;
                // The action lambda follows the same rule with the function13 slot: mask 57344
                // must read 16384, or the item must have changed.
                boolean zChanged3 = (i7 & 57344) == 16384 | composer.changed(item);
                Object objRememberedValue3 = composer.rememberedValue();
                if (zChanged3 || objRememberedValue3 == Composer2.instance.getEmpty()) {
                    objRememberedValue3 = (Function0) () -> invokeItemActionClick(function13, item);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                // i7 & 112 keeps only the z slot, which sits in the same position in
                // ImportantItemRow; the item slot stays zero, so ImportantItemRow compares the
                // item itself.
                ImportantItemRow(item, z, function0, (Function0) objRememberedValue3, composer, i7 & 112);
            }
            composer.endReplaceableGroup();
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        // endRestartGroup returns null when there is nothing to restart; otherwise the scope
        // stores a lambda that reruns GroupBlock with the captured arguments.
        UpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
        if (updateScopeEndRestartGroup != null) {
            updateScopeEndRestartGroup.updateScope((composer2, i9) -> recomposeGroupBlock(block, z, function1, function12, function13, i, composer2, i9));
        }
    }

    /**
     * Header click handler: passes only the block's id, not the block, to the callback.
     */
    public static final Unit invokeGroupClick(Function1 function1, SmpHomeUiItem.Widget.Group.Block block) {
        function1.invoke(block.getId());
        return Unit.INSTANCE;
    }

    /**
     * Item click handler: passes the whole item to the callback.
     */
    public static final Unit invokeItemClick(Function1 function1, SmpHomeUiItem.Event.Item item) {
        function1.invoke(item);
        return Unit.INSTANCE;
    }

    /**
     * Action handler for the row's second callback; it also passes the whole item.
     */
    public static final Unit invokeItemActionClick(Function1 function1, SmpHomeUiItem.Event.Item item) {
        function1.invoke(item);
        return Unit.INSTANCE;
    }

    /**
     * Draws a block title in a full-width row that is clickable without ripple, padded
     * symmetrically by theme padding and using the title text style in the primary text color.
     */
    public static final void ImportantGroupHeader(final String str, final Function0 function0, Composer2 composerStartRestartGroup, final int i) {
        int i2;
        Composer2 composer = composerStartRestartGroup.startRestartGroup(-1647933470);
        if ((i & 6) == 0) {
            i2 = i | (composer.changed(str) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(function0) ? 32 : 16;
        }
        // 19 covers the low bit and the unchanged bits of str (2) and function0 (16); the masked
        // value equals 18 only when both are unchanged and no rerun was forced.
        if (!composer.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1647933470, i2, -1, "uz.click.evo.screens.smp.main.screen.widget.ImportantGroupHeader (SmpHomeImportantGroupWidget.kt:127)");
            }
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.instance;
            // Because clickable is applied before the padding, the click area covers the padded
            // region as well as the text.
            Modifier3 modifier3PaddingSymmetric = PaddingKt.paddingSymmetric(ModifierExtKt.clickableWithOutRipple$default(SizeModifiers.fillMaxWidth$default(modifierCompanion, 0.0f, 1, null), false, function0, 1, null), SmpTheme.getPadding(composer, 0).getHorizontal(), SmpTheme.getPadding(composer, 0).getVertical());
            Alignment2.AlignmentVertical alignmentVerticalVerticalCenter = Alignment2.instance.verticalCenter();
            MeasurePolicy measurePolicyRowPolicy = RowLayout.rowPolicy(Arrangement.instance.spacedBy(SmpTheme.getPadding(composer, 0).getVertical()), alignmentVerticalVerticalCenter, composer, 48);
            int currentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier3 modifier3Materialize = ComposedModifierKt.materialize(composer, modifier3PaddingSymmetric);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 constructor = companion.getNodeProvider();
            if (composer.getApplier() == null) {
                CompositionKeys.checkApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 composerIdentity = StateUtils.identity(composer);
            StateUtils.setIfChanged(composerIdentity, measurePolicyRowPolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(composerIdentity, compositionLocalMapCurrentCompositionLocalMap, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerIdentity, currentCompositeKeyHash, companion.getZIndexSetter());
            StateUtils.emitUnit(composerIdentity, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerIdentity, modifier3Materialize, companion.getViewConfigSetter());
            RowScope2 rowScope2 = RowScope2.instance;
            TextStyle2 title = SmpTheme.getTypography(composer, 0).getTitle();
            long primary = SmpTheme.getColors(composer, 0).getTextColors().getPrimary();
            int defaultAlign = TextAlign2.instance.getDefaultAlign();
            // The title text takes weight 1f so it fills the row, and i2 & 14 forwards the str
            // slot so Text can reuse the change result already computed here.
            Text.text(str, RowScopeKt.weight$default(rowScope2, modifierCompanion, 1.0f, false, 2, null), primary, 0L, null, null, null, 0L, null, null, 0L, defaultAlign, false, 1, 0, null, title, composer, i2 & 14, 3120, 55288);
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        UpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
        if (updateScopeEndRestartGroup != null) {
            updateScopeEndRestartGroup.updateScope((composer2, i6) -> recomposeImportantGroupHeader(str, function0, i, composer2, i6));
        }
    }

    /**
     * Draws one event item as a 66 dp tall bordered box holding a row: remote icon, weighted
     * title, then either the detail text or a description plus a no-data label, and a trailing
     * icon. Text colors for detail and description come from ImportantItemRowColor using the
     * item's severity.
     */
    public static final void ImportantItem(final SmpHomeUiItem.Event.Item item, Modifier3 modifier3, Composer2 composerStartRestartGroup, final int i, final int i2) {
        Modifier3 modifier32;
        Composer2 composer3 = composerStartRestartGroup.startRestartGroup(-167731635);
        int i7 = (i & 6) == 0 ? i | (composer3.changed(item) ? 4 : 2) : i;
        // Bit 2 of i2 marks the modifier as omitted; its slot is then forced to 48 (both bits
        // set), so it never causes work on its own.
        if ((i2 & 2) == 0) {
            if ((i & 48) == 0) {
                i7 |= composer3.changed(modifier3) ? 32 : 16;
            }
            modifier32 = modifier3;
        } else {
            i7 |= 48;
            modifier32 = modifier3;
        }
        if (composer3.shouldExecute((i7 & 19) != 18, i7 & 1)) {
            // The omitted modifier is replaced with Modifier3.instance only inside the executing
            // branch; on a skip the value received is kept and captured for the restart lambda.
            if ((i2 & 2) != 0) {
                modifier32 = Modifier3.instance;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-167731635, i7, -1, "uz.click.evo.screens.smp.main.screen.widget.ImportantItem (SmpHomeImportantGroupWidget.kt:185)");
            }
            // The modifier chain fills the width, adds the test tag, pads only the start by the
            // horizontal theme padding, fixes the height at 66 dp and draws a border in the medium
            // shape.
            Modifier3 modifier3Border = BorderKt.border(SizeModifiers.height(PaddingKt.paddingStartTop$default(ModifierExtKt.testTag(SizeModifiers.fillMaxWidth$default(modifier32, 0.0f, 1, null), "pulse_important_event_item"), SmpTheme.getPadding(composer3, 0).getHorizontal(), 0.0f, 2, null), Dp.of(66.0f)), SmpTheme.getShapes(composer3, 0).getMedium());
            Alignment2.AlignmentCompanion alignment = Alignment2.instance;
            MeasurePolicy measurePolicyBoxMeasurePolicy = BoxKt.boxMeasurePolicy(alignment.center(), false);
            int currentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer3, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composer3.currentCompositionLocalMap();
            Modifier3 modifier3Materialize = ComposedModifierKt.materialize(composer3, modifier3Border);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 constructor = companion.getNodeProvider();
            if (composer3.getApplier() == null) {
                CompositionKeys.checkApplier();
            }
            composer3.startReusableNode();
            if (composer3.getInserting()) {
                composer3.createNode(constructor);
            } else {
                composer3.useNode();
            }
            Composer2 composerIdentity = StateUtils.identity(composer3);
            StateUtils.setIfChanged(composerIdentity, measurePolicyBoxMeasurePolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(composerIdentity, compositionLocalMapCurrentCompositionLocalMap, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerIdentity, currentCompositeKeyHash, companion.getZIndexSetter());
            StateUtils.emitUnit(composerIdentity, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerIdentity, modifier3Materialize, companion.getViewConfigSetter());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.instance;
            Modifier3.ModifierCompanion modifierCompanion2 = Modifier3.instance;
            // The inner row fills the box's height, repeats the medium-shape border, paints the
            // surface background and then applies the small padding, so the background lies under
            // the padding.
            Modifier3 modifier3PaddingAll = PaddingKt.paddingAll(BackgroundKt.background(BorderKt.border(SizeModifiers.fillMaxHeight$default(modifierCompanion2, 0.0f, 1, null), SmpTheme.getShapes(composer3, 0).getMedium()), SmpTheme.getColors(composer3, 0).getBackground().getSurface(), null, 2, null), SmpTheme.getPadding(composer3, 0).getSmall());
            Alignment2.AlignmentVertical alignmentVerticalVerticalCenter = alignment.verticalCenter();
            Arrangement arrangement = Arrangement.instance;
            MeasurePolicy measurePolicyRowPolicy = RowLayout.rowPolicy(arrangement.spacedBy(SmpTheme.getPadding(composer3, 0).getSmall()), alignmentVerticalVerticalCenter, composer3, 48);
            int currentCompositeKeyHash2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer3, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap2 = composer3.currentCompositionLocalMap();
            Modifier3 modifier3Materialize2 = ComposedModifierKt.materialize(composer3, modifier3PaddingAll);
            Function0 constructor2 = companion.getNodeProvider();
            if (composer3.getApplier() == null) {
                CompositionKeys.checkApplier();
            }
            composer3.startReusableNode();
            if (composer3.getInserting()) {
                composer3.createNode(constructor2);
            } else {
                composer3.useNode();
            }
            Composer2 composerIdentity2 = StateUtils.identity(composer3);
            StateUtils.setIfChanged(composerIdentity2, measurePolicyRowPolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(composerIdentity2, compositionLocalMapCurrentCompositionLocalMap2, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerIdentity2, currentCompositeKeyHash2, companion.getZIndexSetter());
            StateUtils.emitUnit(composerIdentity2, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerIdentity2, modifier3Materialize2, companion.getViewConfigSetter());
            RowScope2 rowScope2 = RowScope2.instance;
            // The icon is sized 24 dp and then padded 4 dp, leaving 24 − 2 × 4 = 16 dp for the
            // image itself.
            RemoteImage.image(item.getIcon(), null, PaddingKt.paddingAll(SizeModifiers.size(modifierCompanion2, Dp.of(24.0f)), Dp.of(4.0f)), null, null, null, null, 0.0f, null, 0, false, composer3, 432, 0, 2040);
            String title = item.getTitle();
            TextStyle2 title2 = SmpTheme.getTypography(composer3, 0).getTitle();
            long secondary = SmpTheme.getColors(composer3, 0).getTextColors().getSecondary();
            int defaultAlign = TextAlign2.instance.getDefaultAlign();
            Text.text(title, RowScopeKt.weight$default(rowScope2, modifierCompanion2, 1.0f, false, 2, null), secondary, 0L, null, null, null, 0L, null, null, 0L, defaultAlign, false, 2, 0, null, title2, composer3, 0, 3120, 55288);
            // Non-null detail is shown alone in body style; the two replaceable groups with
            // different keys keep the branches from sharing remembered slots when detail appears
            // or disappears.
            if (item.getDetail() != null) {
                composer3.startReplaceableGroup(623508150);
                String detail = item.getDetail();
                TextStyle2 body = SmpTheme.getTypography(composer3, 0).getBody();
                Text.text(detail, null, ImportantItemRowColor(item.getSeverity(), composer3, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, body, composer3, 0, 3072, 57338);
                composer3.endReplaceableGroup();
            } else {
                // Without detail, a nested row shows the description in caption style, a 4 dp
                // spacer and the resIdNoData string in label style, all colored by severity.
                composer3.startReplaceableGroup(623753918);
                Alignment2.AlignmentVertical alignmentVerticalVerticalCenter2 = alignment.verticalCenter();
                MeasurePolicy measurePolicyRowPolicy2 = RowLayout.rowPolicy(arrangement.top(), alignmentVerticalVerticalCenter2, composer3, 48);
                int currentCompositeKeyHash3 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer3, 0));
                CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap3 = composer3.currentCompositionLocalMap();
                Modifier3 modifier3Materialize3 = ComposedModifierKt.materialize(composer3, modifierCompanion2);
                Function0 constructor3 = companion.getNodeProvider();
                if (composer3.getApplier() == null) {
                    CompositionKeys.checkApplier();
                }
                composer3.startReusableNode();
                if (composer3.getInserting()) {
                    composer3.createNode(constructor3);
                } else {
                    composer3.useNode();
                }
                Composer2 composerIdentity3 = StateUtils.identity(composer3);
                StateUtils.setIfChanged(composerIdentity3, measurePolicyRowPolicy2, companion.getLayoutDirectionSetter());
                StateUtils.setIfChanged(composerIdentity3, compositionLocalMapCurrentCompositionLocalMap3, companion.getMeasurePolicySetter());
                StateUtils.setIfChanged(composerIdentity3, currentCompositeKeyHash3, companion.getZIndexSetter());
                StateUtils.emitUnit(composerIdentity3, companion.getDeactivatedNodeCheck());
                StateUtils.setIfChanged(composerIdentity3, modifier3Materialize3, companion.getViewConfigSetter());
                String description = item.getDescription();
                TextStyle2 caption = SmpTheme.getTypography(composer3, 0).getCaption();
                Text.text(description, null, ImportantItemRowColor(item.getSeverity(), composer3, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, caption, composer3, 0, 3072, 57338);
                SpacerKt2.spacer(SizeModifiers.width(modifierCompanion2, Dp.of(4.0f)), composer3, 6);
                String strStringResource = StringResources2.stringResource(SdkResourceIds.resIdNoData, composer3, 0);
                TextStyle2 label = SmpTheme.getTypography(composer3, 0).getLabel();
                Text.text(strStringResource, null, ImportantItemRowColor(item.getSeverity(), composer3, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, label, composer3, 0, 3072, 57338);
                // endNode closes the nested row and must come before endReplaceableGroup, since
                // the node was opened inside that group.
                composer3.endNode();
                composer3.endReplaceableGroup();
            }
            // The trailing icon has a fixed height of 14 dp and uses the default primary icon
            // color.
            Painter painterPainterResource = PainterResources.painterResource(SdkDrawableIds.resIdTrailingIcon, composer3, 0);
            long primaryIcon = SmpTheme.getColors(composer3, 0).getPrimaryIcon().getDefault();
            Icon.icon(painterPainterResource, null, SizeModifiers.height(modifierCompanion2, Dp.of(14.0f)), primaryIcon, composer3, Painter.MaxLayers | 432, 0);
            // The two endNode calls close the inner row and then the outer box, in the reverse
            // order of opening.
            composer3.endNode();
            composer3.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer3.skipToGroupEnd();
        }
        UpdateScope updateScopeEndRestartGroup = composer3.endRestartGroup();
        if (updateScopeEndRestartGroup != null) {
            // The modifier is copied into a final local so the restart lambda can capture it.
            final Modifier3 modifier33 = modifier32;
            updateScopeEndRestartGroup.updateScope((composer4, i11) -> recomposeImportantItem(item, modifier33, i, i2, composer4, i11));
        }
    }

    /**
     * Shows one item: when z is false, ImportantItem itself becomes clickable and calls function0;
     * when z is true, it is wrapped in swipeToRefreshContent with function02 as that call's first
     * argument and ImportantItemRowContent as its content.
     */
    public static final void ImportantItemRow(final SmpHomeUiItem.Event.Item item, final boolean z, final Function0 function0, final Function0 function02, Composer2 composerStartRestartGroup, final int i) {
        int i2;
        Composer2 composer2 = composerStartRestartGroup.startRestartGroup(-1604259602);
        if ((i & 6) == 0) {
            i2 = (composer2.changed(item) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer2.changeCached(z) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer2.changedInstance(function0) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer2.changedInstance(function02) ? 2048 : 1024;
        }
        // 1171 covers the low bit and the unchanged bits of item, z, function0 and function02; the
        // row is skipped only when all four are unchanged and no rerun was forced.
        if (!composer2.shouldExecute((i2 & 1171) != 1170, i2 & 1)) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1604259602, i2, -1, "uz.click.evo.screens.smp.main.screen.widget.ImportantItemRow (SmpHomeImportantGroupWidget.kt:153)");
            }
            // The non-swipe branch closes tracing and the restart group itself and returns early,
            // so the shared tail below only runs for the swipe branch.
            if (!z) {
                composer2.startReplaceableGroup(1898452181);
                // i2 & 14 forwards the item slot unchanged, because item is also ImportantItem's
                // first parameter.
                ImportantItem(item, ModifierExtKt.clickableWithOutRipple$default(Modifier3.instance, false, function0, 1, null), composer2, i2 & 14, 0);
                composer2.endReplaceableGroup();
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd();
                }
                UpdateScope updateScopeEndRestartGroup = composer2.endRestartGroup();
                if (updateScopeEndRestartGroup != null) {
                    updateScopeEndRestartGroup.updateScope((composer3, i4) -> recomposeImportantItemRowWrapper(item, z, function0, function02, i, composer3, i4));
                    return;
                }
                return;
            }
            // An empty group under its own key marks the swipe branch, so switching z between
            // passes does not reuse the other branch's slots.
            composer2.startReplaceableGroup(1893063668);
            composer2.endReplaceableGroup();
            // (i2 >> 9) & 14 moves the function02 slot (bits 1024 to 4096) down into the first
            // argument's slot; example: 2048 >> 9 = 4, meaning changed.
            SwipeToRefreshKt.swipeToRefreshContent(function02, null, null, SwipeRefreshDefaults.instance.getDefault(), ComposableLambdaKt.rememberComposableLambda(1563912645, true, (Function2<Composer2, Integer, Unit>) (composer3, i4) -> ImportantItemRowContent(item, function0, composer3, i4), composer2, 54), composer2, ((i2 >> 9) & 14) | 27648, 6);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        UpdateScope updateScopeEndRestartGroup = composer2.endRestartGroup();
        if (updateScopeEndRestartGroup != null) {
            updateScopeEndRestartGroup.updateScope((composer3, i4) -> recomposeImportantItemRowScope(item, z, function0, function02, i, composer3, i4));
        }
    }

    /**
     * Draws a section title as full-width caption text in the secondary color, padded only at the
     * start by the horizontal theme padding.
     */
    public static final void SectionTitle(final String str, Composer2 composerStartRestartGroup, final int i) {
        int i2;
        Composer2 composer = composerStartRestartGroup.startRestartGroup(-715599433);
        if ((i & 6) == 0) {
            i2 = i | (composer.changed(str) ? 4 : 2);
        } else {
            i2 = i;
        }
        // The masked value equals 2 only when str is unchanged and no rerun was forced; otherwise
        // the text is drawn again.
        if (!composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-715599433, i2, -1, "uz.click.evo.screens.smp.main.screen.widget.SectionTitle (SmpHomeImportantGroupWidget.kt:110)");
            }
            TextStyle2 caption = SmpTheme.getTypography(composer, 0).getCaption();
            long secondary = SmpTheme.getColors(composer, 0).getTextColors().getSecondary();
            int defaultAlign = TextAlign2.instance.getDefaultAlign();
            Text.text(str, PaddingKt.paddingStartTop$default(SizeModifiers.fillMaxWidth$default(Modifier3.instance, 0.0f, 1, null), SmpTheme.getPadding(composer, 0).getHorizontal(), 0.0f, 2, null), secondary, 0L, null, null, null, 0L, null, null, 0L, defaultAlign, false, 1, 0, null, caption, composer, i2 & 14, 3120, 55288);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        UpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
        if (updateScopeEndRestartGroup != null) {
            updateScopeEndRestartGroup.updateScope((composer2, i4) -> recomposeSectionTitle(str, i, composer2, i4));
        }
    }

    /**
     * Entry composable: a full-width column with small spacing that lists each section's optional
     * title and blocks. Bits in i2 mark omitted arguments: 2 modifier, 4 z, 16 function12, 32
     * function13; function1 has no default.
     */
    public static final void SmpHomeImportantGroupWidget(final SmpHomeUiItem.Widget.Group group, Modifier3 modifier3, boolean z, final Function1 function1, Function1 function12, Function1 function13, Composer2 composerStartRestartGroup, final int i, final int i2) {
        Modifier3 modifier32;
        Composer2 composer = composerStartRestartGroup.startRestartGroup(1618983302);
        // The group slot is filled by asking the composer only when the caller left bits 0 to 2
        // empty.
        int i11 = (i & 6) == 0 ? i | (composer.changed(group) ? 4 : 2) : i;
        // Each omitted argument forces its slot to both bits set (48, 384, 24576, 196608), so
        // defaults never count as changes.
        int i3 = i2 & 2;
        if (i3 == 0) {
            if ((i & 48) == 0) {
                i11 |= composer.changed(modifier3) ? 32 : 16;
            }
            modifier32 = modifier3;
        } else {
            i11 |= 48;
            modifier32 = modifier3;
        }
        int i4 = i2 & 4;
        if (i4 == 0) {
            if ((i & 384) == 0) {
                i11 |= composer.changeCached(z) ? 256 : 128;
            }
        } else {
            i11 |= 384;
        }
        if ((i & 3072) == 0) {
            i11 |= composer.changedInstance(function1) ? 2048 : 1024;
        }
        int i5 = i2 & 16;
        if (i5 == 0) {
            if ((i & 24576) == 0) {
                i11 |= composer.changedInstance(function12) ? 16384 : 8192;
            }
        } else {
            i11 |= 24576;
        }
        int i6 = i2 & 32;
        Function1 function14;
        if (i6 == 0) {
            function14 = function13;
            if ((196608 & i) == 0) {
                i11 |= composer.changedInstance(function13) ? 131072 : 65536;
            }
        } else {
            i11 |= 196608;
            function14 = function13;
        }
        Function1 function15;
        // 74899 adds function13's unchanged bit 65536 to the 9363 pattern, and equality with 74898
        // means all six slots are unchanged, which lets the composer skip.
        if (composer.shouldExecute((74899 & i11) != 74898, i11 & 1)) {
            if (i3 != 0) {
                modifier32 = Modifier3.instance;
            }
            // An omitted z defaults to false, which selects the plain clickable rows rather than
            // the swipe layout.
            if (i4 != 0) {
                z = false;
            }
            if (i5 != 0) {
                // An omitted function12 becomes a no-op lambda remembered the first time and
                // reused on later passes, since it is rebuilt only when the slot is empty.
                Object objRememberedValue = composer.rememberedValue();
                if (objRememberedValue == Composer2.instance.getEmpty()) {
                    objRememberedValue = (Function1<String, Unit>) s -> emptyStringAction(s);
                    composer.updateRememberedValue(objRememberedValue);
                }
                function15 = (Function1) objRememberedValue;
            } else {
                function15 = function12;
            }
            // An omitted function13 is replaced by a remembered no-op in the same way.
            if (i6 != 0) {
                Object objRememberedValue2 = composer.rememberedValue();
                if (objRememberedValue2 == Composer2.instance.getEmpty()) {
                    objRememberedValue2 = (Function1<SmpHomeUiItem.Event.Item, Unit>) item -> emptyItemAction(item);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                function14 = (Function1) objRememberedValue2;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1618983302, i11, -1, "uz.click.evo.screens.smp.main.screen.widget.SmpHomeImportantGroupWidget (SmpHomeImportantGroupWidget.kt:54)");
            }
            Modifier3 modifierFillMaxWidth = SizeModifiers.fillMaxWidth$default(modifier32, 0.0f, 1, null);
            MeasurePolicy measurePolicyColumnPolicy = BoxLayout.columnPolicy(Arrangement.instance.spacedBy(SmpTheme.getPadding(composer, 0).getSmall()), Alignment2.instance.centerVertically(), composer, 0);
            int currentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier3 modifier3Materialize = ComposedModifierKt.materialize(composer, modifierFillMaxWidth);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 constructor = companion.getNodeProvider();
            if (composer.getApplier() == null) {
                CompositionKeys.checkApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 composerIdentity = StateUtils.identity(composer);
            StateUtils.setIfChanged(composerIdentity, measurePolicyColumnPolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(composerIdentity, compositionLocalMapCurrentCompositionLocalMap, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerIdentity, currentCompositeKeyHash, companion.getZIndexSetter());
            StateUtils.emitUnit(composerIdentity, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerIdentity, modifier3Materialize, companion.getViewConfigSetter());
            ColumnScope columnScope = ColumnScope.instance;
            composer.startReplaceableGroup(850586842);
            // Sections are drawn in list order; each may add a title, then every block it holds is
            // passed to GroupBlock.
            for (SmpHomeUiItem.Widget.Group.Section section : group.getSections()) {
                Integer sourceLabelRes = toSourceLabelRes(section.getCategory());
                // A null resource id means no title; the empty group under a different key keeps
                // both cases apart in the slot table.
                if (sourceLabelRes == null) {
                    composer.startReplaceableGroup(175014273);
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(175014274);
                    SectionTitle(StringResources2.stringResource(sourceLabelRes.intValue(), composer, 0), composer, 0);
                    composer.endReplaceableGroup();
                }
                composer.startReplaceableGroup(850592629);
                Iterator<SmpHomeUiItem.Widget.Group.Block> it = section.getBlocks().iterator();
                while (it.hasNext()) {
                    // i11 >> 3 shifts the z, function1, function12 and function13 slots into
                    // GroupBlock's positions, and 65520 clears bits 0 to 3 so the block slot is
                    // checked afresh. Example: z unchanged at 128 becomes 16.
                    GroupBlock(it.next(), z, function1, function15, function14, composer, 65520 & (i11 >> 3));
                }
                composer.endReplaceableGroup();
            }
            composer.endReplaceableGroup();
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // On a skip the received function12 is kept, so the restart lambda captures the
            // caller's value rather than a default.
            composer.skipToGroupEnd();
            function15 = function12;
        }
        // Final copies let the restart lambda capture the resolved values; the original i2 goes
        // with them, so omitted arguments are resolved again on the rerun.
        final Function1 function16 = function14;
        UpdateScope updateScopeEndRestartGroup = composer.endRestartGroup();
        if (updateScopeEndRestartGroup != null) {
            final Modifier3 modifier33 = modifier32;
            final boolean z2 = z;
            final Function1 function17 = function15;
            updateScopeEndRestartGroup.updateScope((composer4, i13) -> recomposeSmpHomeImportantGroupWidget(group, modifier33, z2, function1, function17, function16, i, i2, composer4, i13));
        }
    }

    /**
     * No-op default for function12, used when the caller omits the group-click callback.
     */
    public static final Unit emptyStringAction(String str) {
        return Unit.INSTANCE;
    }

    /**
     * No-op default for function13, used when the caller omits the item-action callback.
     */
    public static final Unit emptyItemAction(SmpHomeUiItem.Event.Item item) {
        return Unit.INSTANCE;
    }

    /**
     * Picks a text color from the theme by severity: CRITICAL uses the error color, WARNING the
     * warning color, NORMAL the normal color. Each case sits in its own replaceable group.
     */
    public static final long ImportantItemRowColor(SmpHomeUiItem.Severity severity, Composer2 composer, int i) {
        long error;
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1376192329, i, -1, "uz.click.evo.screens.smp.main.screen.widget.<get-elementTextColor> (SmpHomeImportantGroupWidget.kt:255)");
        }
        // A Java enum switch on a null severity throws NullPointerException before any group is
        // opened.
        switch (severity) {
            case CRITICAL:
                composer.startReplaceableGroup(329102044);
                error = SmpTheme.getColors(composer, 0).getTextColors().getError();
                composer.endReplaceableGroup();
                break;
            case WARNING:
                composer.startReplaceableGroup(329104032);
                error = SmpTheme.getColors(composer, 0).getTextColors().getWarning();
                composer.endReplaceableGroup();
                break;
            case NORMAL:
                composer.startReplaceableGroup(329106111);
                error = SmpTheme.getColors(composer, 0).getTextColors().getNormal();
                composer.endReplaceableGroup();
                break;
            // Any other severity opens and closes an empty group, calls
            // Unreachable.throwUnsupported and returns 0L without ending the trace event.
            default:
                composer.startReplaceableGroup(329099979);
                composer.endReplaceableGroup();
                Unreachable.throwUnsupported();
                return 0L;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return error;
    }

    /**
     * Maps a category to the string resource shown above a section: MY_HOME and MY_AUTO get their
     * labels, while null or any other category returns null, and the caller then draws no title.
     */
    public static final Integer toSourceLabelRes(ServiceCategory4 serviceCategory4) {
        if (serviceCategory4 == null) {
            return null;
        }
        switch (serviceCategory4) {
            case MY_HOME:
                return Integer.valueOf(SdkResourceIds.resIdMyHome);
            case MY_AUTO:
                return Integer.valueOf(SdkResourceIds.resIdMyAuto);
            default:
                return null;
        }
    }
}
