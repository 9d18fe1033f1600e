/*
 * Draws a vertical list of entry-point rows in Compose and sends taps back to a callback.
 * entryPointsWidget emits nothing for an empty list. Otherwise it lays out a full-width column
 * spaced by the theme's large padding. For each EntryPoint it remembers a click lambda that calls
 * function1 with that entry and hands the lambda to entryPointRow. entryPointRow draws a bordered,
 * clickable 66dp card with the icon, the title and a trailing arrow, choosing icon and title by
 * EntryPointType. The WithDefaults helpers are restart lambdas that re-run each composable with
 * the force bit set.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class SmpEntryPointsWidgetKt {

    public static final void entryPointRow(final EntryPoint entryPoint, final Function0 function0, Composer composer, final int i) {
        int i3 = i;
        Composer composerK = composer.startRestartGroup(1564759644);
        // Bits 1-3 record whether entryPoint changed (4) or not (2) by equality. Bits 4-6 do the
        // same for the click lambda, which is compared by instance identity.
        if ((i & 6) == 0) {
            i3 = (composerK.changed(entryPoint) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            i3 |= composerK.changedInstance(function0) ? 32 : 16;
        }
        // The body is skipped only when both parameters are reported unchanged (2|16 = 18 under
        // mask 19) and the force bit is clear.
        if (composerK.shouldExecute((i3 & 19) != 18, i3 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1564759644, i3, -1, "uz.click.evo.screens.smp.main.screen.widget.entrypoints.SmpEntryPointRow (SmpEntryPointsWidget.kt:61)");
            }
            Modifier.Companion companion = Modifier.COMPANION;
            // clickable sits inside the border but outside the medium padding, so the padded area
            // also responds to taps. The 66dp required height is applied before fillMaxWidth.
            Modifier modifierM = PaddingKt.paddingAll(ModifierExtKt.clickable(BorderDrawing.borderWithColor(BackgroundKt.background(SizeModifiers.fillMaxWidth(PaddingKt.paddingSymmetric(SizeModifiers.requiredHeight(companion, Dp.of(66.0F)), ThemeAliasKt.getAppPadding(composerK, 0).horizontal(), 0.0F, 2, null), 0.0F, 1, null), ThemeAliasKt.getAppColor(composerK, 0).base().surface(), ThemeAliasKt.getAppShape(composerK, 0).card()), Dp.of(1.0F), ThemeAliasKt.getAppColor(composerK, 0).base().borders().primary(), ThemeAliasKt.getAppShape(composerK, 0).card()), false, function0, 1, null), ThemeAliasKt.getAppPadding(composerK, 0).medium());
            Alignment2.Vertical vertical = Alignment2.COMPANION.centerVertically();
            // The row spaces icon, title and arrow by the theme's medium padding and centers them
            // vertically.
            MeasurePolicy measurePolicyB = BoxLayout.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy(ThemeAliasKt.getAppPadding(composerK, 0).medium()), vertical, composerK, 48);
            int hashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerK, 0));
            CompositionLocalMap compositionLocalMapW = composerK.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composerK, modifierM);
            ComposeUiNode.Companion composeUiNode = ComposeUiNode.COMPANION;
            Function0 nodeProvider = composeUiNode.getNodeProvider();
            if (composerK.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerK.startReusableNode();
            // A node is created on first insertion. Later passes reuse it and only update it
            // through the setters below.
            if (composerK.getInserting()) {
                composerK.createNode(nodeProvider);
            } else {
                composerK.useNode();
            }
            Composer updaterB = StateUtils.updater(composerK);
            StateUtils.set(updaterB, measurePolicyB, composeUiNode.getMeasurePolicySetter());
            StateUtils.set(updaterB, compositionLocalMapW, composeUiNode.getLocalMapSetter());
            StateUtils.set(updaterB, hashCode, composeUiNode.getKeyHashSetter());
            StateUtils.reconcile(updaterB, composeUiNode.getDeactivationCheck());
            StateUtils.set(updaterB, materialized, composeUiNode.getModifierSetter());
            ColumnScope columnScope = ColumnScope.INSTANCE;
            // Icon and title both come from entryPoint.getType(). A type other than AUTO or HOME
            // reaches Unreachable.throwUnsupported.
            Painter entryIcon = PainterResources.painterResource(getEntryIcon(entryPoint.getType()), composerK, 0);
            Modifier iconModifier = SizeModifiers.size(companion, Dp.of(24.0F));
            int maxLayers = Painter.MaxLayers;
            // The defaults mask 120 sets bits 3 to 6, so the four parameters after the modifier
            // take their defaults and the null and 0.0F placeholders for them are ignored.
            ImageKt.image(entryIcon, null, iconModifier, null, null, 0.0F, null, composerK, maxLayers | 0x1b0, 120);
            String title = StringResources2.stringResource(getEntryTitle(entryPoint.getType()), composerK, 0);
            TextStyle textStyle = ThemeAliasKt.getAppTypo(composerK, 0).body();
            long textColor = ThemeAliasKt.getAppColor(composerK, 0).text().primary();
            int overflow = TextAlign2.COMPANION.overflowMode();
            // Weight 1 without fill gives the title whatever width is left after the 24dp icon and
            // 20dp arrow. The title is kept to one line with softWrap off and the theme's
            // overflowMode.
            TextKt.text(title, ColumnScope2.weight(columnScope, companion, 1.0F, false, 2, null), textColor, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 1, 0, null, textStyle, composerK, 0, 3120, 55288);
            Painter arrowIcon = PainterResources.painterResource(ResourceIds14.entryRowArrowIcon, composerK, 0);
            long arrowTint = ThemeAliasKt.getAppColor(composerK, 0).icon().secondary();
            IconKt.icon(arrowIcon, null, SizeModifiers.size(companion, Dp.of(20.0F)), arrowTint, composerK, maxLayers | 0x1b0, 0);
            composerK.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerK.skipToGroupEnd();
        }
        ScopeUpdateScope lastComposerAndKey = composerK.endRestartGroup();
        // The restart lambda re-runs the row with the same entry, callback and original flags.
        if (lastComposerAndKey != null) {
            lastComposerAndKey.updateScope(new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    return SmpEntryPointsWidgetKt.entryPointRowWithDefaults(entryPoint, function0, i, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    public static final void entryPointsWidget(final ItemList2 itemList2, final Function1 function1, Modifier modifier, Composer composer, final int i, final int i2) {
        int i4 = i;
        Composer composerK = composer.startRestartGroup(-1608400116);
        if ((i & 6) == 0) {
            i4 = (composerK.changed(itemList2) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            i4 |= composerK.changedInstance(function1) ? 32 : 16;
        }
        // Bit 2 of i2 means modifier was omitted, and then 384 marks it as static.
        int i6 = i2 & 4;
        Modifier modifier2;
        if (i6 != 0) {
            i4 |= 384;
            modifier2 = modifier;
        } else if ((i & 384) == 0) {
            modifier2 = modifier;
            i4 |= composerK.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        ScopeUpdateScope lastComposerAndKey;
        // The body is skipped only when list, callback and modifier are all unchanged (2|16|128 =
        // 146 under mask 147) and the force bit is clear.
        if (composerK.shouldExecute((i4 & 147) != 146, i4 & 1)) {
            if (i6 != 0) {
                modifier2 = Modifier.COMPANION;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1608400116, i4, -1, "uz.click.evo.screens.smp.main.screen.widget.entrypoints.SmpEntryPointsWidget (SmpEntryPointsWidget.kt:42)");
            }
            // An empty list ends the trace and the restart group early and returns before any node
            // is emitted. The restart lambda registered on this path still re-invokes the whole
            // widget.
            if (itemList2.isEmpty()) {
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd();
                }
                lastComposerAndKey = composerK.endRestartGroup();
                if (lastComposerAndKey != null) {
                    final Modifier modifier4 = modifier2;
                    lastComposerAndKey.updateScope(new Function2() {
                        @Override
                        public Object invoke(Object obj, Object obj2) {
                            return SmpEntryPointsWidgetKt.entryPointsWidgetWithDefaultsAndState(itemList2, function1, modifier4, i, i2, (Composer) obj, ((Integer) obj2).intValue());
                        }
                    });
                    return;
                }
                return;
            }
            Modifier modifierH = SizeModifiers.fillMaxWidth(modifier2, 0.0F, 1, null);
            MeasurePolicy measurePolicyA = BoxKt2.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(ThemeAliasKt.getAppPadding(composerK, 0).large()), Alignment2.COMPANION.centerHorizontally(), composerK, 0);
            int hashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerK, 0));
            CompositionLocalMap compositionLocalMapW = composerK.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composerK, modifierH);
            ComposeUiNode.Companion composeUiNode = ComposeUiNode.COMPANION;
            Function0 nodeProvider = composeUiNode.getNodeProvider();
            if (composerK.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composerK.startReusableNode();
            if (composerK.getInserting()) {
                composerK.createNode(nodeProvider);
            } else {
                composerK.useNode();
            }
            Composer updaterB = StateUtils.updater(composerK);
            StateUtils.set(updaterB, measurePolicyA, composeUiNode.getMeasurePolicySetter());
            StateUtils.set(updaterB, compositionLocalMapW, composeUiNode.getLocalMapSetter());
            StateUtils.set(updaterB, hashCode, composeUiNode.getKeyHashSetter());
            StateUtils.reconcile(updaterB, composeUiNode.getDeactivationCheck());
            StateUtils.set(updaterB, materialized, composeUiNode.getModifierSetter());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // A replace group wraps the loop so the number of rows can differ between
            // compositions.
            composerK.startReplaceGroup(-886829835);
            for (final EntryPoint entryPoint : (Iterable<EntryPoint>) itemList2) {
                // The lambda is rebuilt when function1 was reported changed ((i4 & 112) == 32) or
                // this entry differs from the one stored at this slot. Otherwise the stored
                // Function0 is kept, and the row's identity check sees no change. The
                // non-short-circuit | makes changed(entryPoint) run on every iteration, which
                // keeps the composer's slots in step.
                boolean z = (i4 & 112) == 32 | composerK.changed(entryPoint);
                Object objI = composerK.rememberedValue();
                if (z || objI == Composer.COMPANION.getEmpty()) {
                    objI = new Function0() {
                        @Override
                        public Object invoke() {
                            return SmpEntryPointsWidgetKt.invokeEntryAction(function1, entryPoint);
                        }
                    };
                    composerK.updateRememberedValue(objI);
                }
                // Passing 0 leaves the row to work out its own change state.
                entryPointRow(entryPoint, (Function0) objI, composerK, 0);
            }
            composerK.endReplaceGroup();
            composerK.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerK.skipToGroupEnd();
        }
        // This is the restart for the normal path. It registers entryPointsWidgetWithDefaults with
        // the resolved modifier.
        lastComposerAndKey = composerK.endRestartGroup();
        if (lastComposerAndKey == null) {
            return;
        }
        final Modifier modifier5 = modifier2;
        lastComposerAndKey.updateScope(new Function2() {
            @Override
            public Object invoke(Object obj, Object obj2) {
                return SmpEntryPointsWidgetKt.entryPointsWidgetWithDefaults(itemList2, function1, modifier5, i, i2, (Composer) obj, ((Integer) obj2).intValue());
            }
        });
    }

    /**
     * This re-runs entryPointRow with the low force bit set. The trailing int is not used.
     */
    public static Unit entryPointRowWithDefaults(EntryPoint entryPoint, Function0 function0, int i, Composer composer, int i2) {
        entryPointRow(entryPoint, function0, composer, ChangedFlags.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public static Unit entryPointsWidgetWithDefaults(ItemList2 itemList2, Function1 function1, Modifier modifier, int i, int i2, Composer composer, int i3) {
        entryPointsWidget(itemList2, function1, modifier, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Same body as entryPointsWidgetWithDefaults. The empty-list path registers this one.
     */
    public static Unit entryPointsWidgetWithDefaultsAndState(ItemList2 itemList2, Function1 function1, Modifier modifier, int i, int i2, Composer composer, int i3) {
        entryPointsWidget(itemList2, function1, modifier, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Called by each remembered click lambda, with the entry that lambda captured.
     */
    public static final Unit invokeEntryAction(Function1 function1, EntryPoint entryPoint) {
        function1.invoke(entryPoint);
        return Unit.INSTANCE;
    }

    public static final int getEntryIcon(EntryPointType entryPointType) {
        switch (entryPointType) {
            case AUTO:
                return ResourceIds14.autoEntryIcon;
            case HOME:
                return ResourceIds14.homeEntryIcon;
            default:
                unnamed.Unreachable.throwUnsupported();
                return 0;
        }
    }

    public static final int getEntryTitle(EntryPointType entryPointType) {
        switch (entryPointType) {
            case AUTO:
                return SdkResourceIds.autoEntryTitle;
            case HOME:
                return SdkResourceIds.homeEntryTitle;
            default:
                unnamed.Unreachable.throwUnsupported();
                return 0;
        }
    }
}
