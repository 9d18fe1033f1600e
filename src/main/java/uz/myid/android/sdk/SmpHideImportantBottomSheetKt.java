/*
 * Builds a Compose bottom sheet where the user picks one of four day counts (1, 7, 14, 30) and
 * then confirms or dismisses. hideImportantBottomSheet keeps the chosen day in saveable int state
 * that starts at 7. It gives DialogActionDialogCard a content lambda that runs bottomSheetContent.
 * That method wraps state writes and callbacks in remembered lambdas and passes them to
 * hideImportantSheetContent, which lays out a column of chips and a row of two buttons. Both
 * buttons act through the closeSheet function the content lambda receives. The rerun methods let
 * Compose restart each group with its original arguments.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class SmpHideImportantBottomSheetKt {
    /**
     * Body of the card's content lambda. i carries Compose change flags, two bits per parameter,
     * and closeSheet's bits are 4–5 (32 means changed, 16 means unchanged).
     */
    public static Unit bottomSheetContent(MutableIntState mutableIntState, Function1 function1, Function0 function0, ColumnScope columnScope, Function1 closeSheet, Composer composer, int i) {
        // If the caller left closeSheet's bits empty, they are filled by comparing the instance
        // with the last composition.
        if ((i & 48) == 0) {
            i |= composer.changedInstance(closeSheet) ? 32 : 16;
        }
        // 145 masks bits 0, 4 and 7. The value 144 means closeSheet is unchanged, bit 7 is set and
        // bit 0 is clear, and only then is skipping offered to shouldExecute. Example: i = 144
        // gives 144, so the body may be skipped; i = 160 (closeSheet changed) gives 128, so it
        // runs.
        if (composer.shouldExecute((i & 145) != 144, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(551922094, i, -1, "uz.click.evo.screens.smp.hiddenevents.dialogs.SmpHideImportantBottomSheet.<anonymous> (SmpHideImportantBottomSheet.kt:56)");
            }
            // Reading the state here ties this group to it, so changing the day recomposes the
            // content.
            int selectedDay = getSelectedDay(mutableIntState);
            boolean changedState = composer.changed(mutableIntState);
            Object uiState = composer.rememberedValue();
            // The setter lambda is rebuilt only when the state object changes or nothing is
            // remembered yet, so the content gets the same instance across recompositions.
            if (changedState || uiState == Composer.INSTANCE.getEmpty()) {
                uiState = (Function1) value -> selectDay(mutableIntState, (Integer) value);
                composer.updateRememberedValue(uiState);
            }
            Function1 function12 = (Function1) uiState;
            // (i & 112) == 32 holds only when closeSheet's bits say changed. A change in
            // closeSheet, function1 or the state rebuilds the confirm lambda, because it captures
            // all three.
            boolean changed = ((i & 112) == 32) | composer.changed(function1) | composer.changed(mutableIntState);
            Object uiState2 = composer.rememberedValue();
            if (changed || uiState2 == Composer.INSTANCE.getEmpty()) {
                uiState2 = (Function0) () -> closeAndNotify(closeSheet, function1, mutableIntState);
                composer.updateRememberedValue(uiState2);
            }
            Function0 function02 = (Function0) uiState2;
            // The dismiss lambda captures only closeSheet and function0, so only those two trigger
            // a rebuild.
            boolean changed2 = ((i & 112) == 32) | composer.changed(function0);
            Object uiState3 = composer.rememberedValue();
            if (changed2 || uiState3 == Composer.INSTANCE.getEmpty()) {
                uiState3 = (Function0) () -> invokeCallback(closeSheet, function0);
                composer.updateRememberedValue(uiState3);
            }
            // Flags of 0 leave hideImportantSheetContent to compare every argument itself.
            hideImportantSheetContent(selectedDay, function12, function02, (Function0) uiState3, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final int getSelectedDay(MutableIntState selectedDay) {
        return selectedDay.getIntValue();
    }

    public static final void setSelectedDay(MutableIntState selectedDay, int value) {
        selectedDay.setIntValue(value);
    }

    /**
     * Restart entry registered by hideImportantBottomSheet. i is the original flag word, and bit 0
     * is set before updateChangedFlags; shouldExecute later receives that bit as i1 & 1.
     */
    public static Unit rerunBottomSheet(Function0 function0, Function1 function1, int i, Composer composer, int i2) {
        hideImportantBottomSheet(function0, function1, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public static final MutableIntState createSelectedDayState() {
        // Seven is one of the four listed options, so one chip is already selected when the sheet
        // first appears.
        return SnapshotIntStateKt.mutableIntStateOf(7);
    }

    public static final Unit selectDay(MutableIntState selectedDay, int value) {
        setSelectedDay(selectedDay, value);
        return Unit.INSTANCE;
    }

    // Hands the sheet a follow-up action that reports the selected day.
    public static final Unit closeAndNotify(Function1 closeSheet, Function1 onDaySelected, MutableIntState selectedDay) {
        // The day is read when closeSheet runs this follow-up, not when the button is pressed, so
        // the value reported is whatever the state holds at that moment.
        closeSheet.invoke((Function0) () -> notifySelection(onDaySelected, selectedDay));
        return Unit.INSTANCE;
    }

    public static final Unit notifySelection(Function1 onDaySelected, MutableIntState selectedDay) {
        onDaySelected.invoke(getSelectedDay(selectedDay));
        return Unit.INSTANCE;
    }

    /**
     * Used for the dismiss button. closeSheet receives function0 as its follow-up, the same
     * callback the dialog card gets for dismissal.
     */
    public static final Unit invokeCallback(Function1 function1, Function0 function0) {
        function1.invoke(function0);
        return Unit.INSTANCE;
    }

    /**
     * 1, 14 and 30 each have their own label. Any other value, 7 included, falls back to
     * day7Label; for example, getOptionLabelRes(3) returns day7Label.
     */
    public static final int getOptionLabelRes(int i) {
        int labelRes;
        if (i == 1) {
            labelRes = SdkResourceIds.day1Label;
        } else if (i == 14) {
            labelRes = SdkResourceIds.day14Label;
        } else if (i == 30) {
            labelRes = SdkResourceIds.day30Label;
        } else {
            labelRes = SdkResourceIds.day7Label;
        }
        return labelRes;
    }

    /**
     * Restart entry for hideImportantSheetContent. It replays the captured arguments with i2 | 1
     * passed through updateChangedFlags.
     */
    public static Unit rerunSheetContent(int i, Function1 function1, Function0 function0, Function0 function02, int i2, Composer composer, int i3) {
        hideImportantSheetContent(i, function1, function0, function02, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        return Unit.INSTANCE;
    }

    /**
     * function0 is the card's dismiss callback and also the dismiss button's follow-up; function1
     * receives the confirmed day. Flag slots in i: function0 uses bits 1–2 (4 changed, 2 same) and
     * function1 uses bits 4–5.
     */
    public static final void hideImportantBottomSheet(final Function0 function0, final Function1 function1, Composer composer, final int i) {
        Composer composer2 = composer.startRestartGroup(-1923309391);
        int i1;
        if ((i & 6) == 0) {
            i1 = i | (composer2.changedInstance(function0) ? 4 : 2);
        } else {
            i1 = i;
        }
        if ((i & 48) == 0) {
            i1 |= composer2.changedInstance(function1) ? 32 : 16;
        }
        // 19 masks bits 0, 1 and 4, and 18 means both callbacks are unchanged with bit 0 clear.
        // Example: i = 0 with both instances unchanged gives i1 = 2 | 16 = 18, so skipping is
        // offered. If function1 changed, i1 = 34, 34 & 19 = 2, and the body runs.
        if (!composer2.shouldExecute((i1 & 19) != 18, i1 & 1)) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1923309391, i1, -1, "uz.click.evo.screens.smp.hiddenevents.dialogs.SmpHideImportantBottomSheet (SmpHideImportantBottomSheet.kt:47)");
            }
            // With no inputs, no key change ever resets the saved state.
            Object[] inputs = new Object[0];
            Object uiState = composer2.rememberedValue();
            // The factory lambda is remembered once, so rememberSaveable always receives the same
            // instance.
            if (uiState == Composer.INSTANCE.getEmpty()) {
                uiState = (Function0) () -> createSelectedDayState();
                composer2.updateRememberedValue(uiState);
            }
            // rememberSaveable restores the chosen day from saved instance state, so it survives
            // recreation such as a configuration change.
            final MutableIntState mutableIntState = (MutableIntState) RememberSaveableKt.rememberSaveable(inputs, (Function0) uiState, composer2, 48);
            // The content lambda's key 551922094 matches bottomSheetContent's trace key. (i1 <<
            // 15) & 458752 moves function0's bits 1–3 to bits 16–18, the slot of the card's sixth
            // argument, where function0 is passed.
            DialogActionDialogCardKt.DialogActionDialogCard(null, StringResources.getString(SdkResourceIds.dialogTitle, composer2, 0), false, StringResources.getString(SdkResourceIds.dismissLabel, composer2, 0), false, function0, null, null, false, 0L, null, ComposableLambdaKt.rememberComposableLambda(551922094, true, (SheetContentLambda) (scope, closeSheet, innerComposer, changed) -> bottomSheetContent(mutableIntState, function1, function0, (ColumnScope) scope, (Function1) closeSheet, (Composer) innerComposer, (Integer) changed), composer2, 54), composer2, ((i1 << 15) & 458752) | 12582912, 48, 1877);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        // A null scope means nothing in this group can be invalidated, so no restart is
        // registered.
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda captures the original i, not i1, so a rerun redoes its own instance
        // comparisons.
        endRestartGroup.updateScope((innerComposer, changed) -> rerunBottomSheet(function0, function1, i, innerComposer, changed));
    }

    /**
     * i is the selected day, function1 receives a tapped option, and function0 and function02 back
     * the two buttons. Flag slots: i uses bits 1–2, function1 bits 4–5, function0 bits 7–8 and
     * function02 bits 10–11.
     */
    public static final void hideImportantSheetContent(final int i, final Function1 function1, final Function0 function0, final Function0 function02, Composer composer, final int i2) {
        int i3;
        Composer composer2 = composer.startRestartGroup(350692044);
        if ((i2 & 6) == 0) {
            // changed(i) compares the int with the last composition; 4 marks it different and 2
            // marks it the same.
            i3 = i2 | (composer2.changed(i) ? 4 : 2);
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer2.changedInstance(function1) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i3 |= composer2.changedInstance(function0) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i3 |= composer2.changedInstance(function02) ? 2048 : 1024;
        }
        // 1171 masks bits 0, 1, 4, 7 and 10. 1170 means all four arguments are unchanged with bit
        // 0 clear, which is the only case where skipping is offered.
        if (!composer2.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(350692044, i3, -1, "uz.click.evo.screens.smp.hiddenevents.dialogs.SmpHideImportantSheetContent (SmpHideImportantBottomSheet.kt:71)");
            }
            Object uiState = composer2.rememberedValue();
            if (uiState == Composer.INSTANCE.getEmpty()) {
                // The option list has no keys, so it is built once and kept for the life of this
                // group.
                uiState = CollectionsKt.listOf((Object[]) new Integer[]{1, 7, 14, 30});
                composer2.updateRememberedValue(uiState);
            }
            List list = (List) uiState;
            Modifier.Companion companion = Modifier.INSTANCE;
            SpacerKt.Spacer(SizeKt.requiredWidth(companion, Dp.of(16.0F)), composer2, 6);
            String string = StringResources.getString(SdkResourceIds.headingText, composer2, 0);
            TextStyle textStyle = AliasesKt.getAppTypo(composer2, 0).getTextStyle();
            long textColor = ColorTokens.INSTANCE.getColor(composer2, ColorTokens.TEXT);
            Modifier headingPadding = PaddingKt.paddingSymmetric$default(companion, AliasesKt.getAppPadding(composer2, 0).getSpacing(), 0.0f, 2, null);
            TextKt.Text(string, headingPadding, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer2, 0, 0, 65528);
            Modifier paddingSymmetric = PaddingKt.paddingSymmetric(SizeKt.fillMaxWidth$default(companion, 0.0f, 1, null), AliasesKt.getAppPadding(composer2, 0).getSpacing(), AliasesKt.getAppPadding(composer2, 0).getGap());
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(AliasesKt.getAppPadding(composer2, 0).getGap()), Alignment.INSTANCE.getCenterHorizontally(), composer2, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCompositeKeyHash(composer2, 0));
            CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer2, paddingSymmetric);
            ComposeUiNode.Companion companion2 = ComposeUiNode.INSTANCE;
            Function0 constructor = companion2.getConstructor();
            // Layout nodes need an applier; invalidateApplier is called when none is present.
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidateApplier();
            }
            composer2.startReusableNode();
            // On first composition a new column node is created. Later compositions reuse the
            // existing node and only update its properties.
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            Composer updater = NodeUpdater.forComposer(composer2);
            NodeUpdater.updateNode(updater, columnMeasurePolicy, companion2.getSetMeasurePolicy());
            NodeUpdater.updateNode(updater, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            NodeUpdater.updateNode(updater, compositeKeyHash, companion2.getSetCompositeKeyHash());
            NodeUpdater.initNode(updater, companion2.getNodeInitializer());
            NodeUpdater.updateNode(updater, materializeModifier, companion2.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // The loop sits in its own replaceable group, which ends before the column node
            // closes.
            composer2.startReplaceableGroup(-701517749);
            for (Number number : (List<Number>) list) {
                final int intValue = number.intValue();
                String string2 = StringResources.getString(getOptionLabelRes(intValue), composer2, 0);
                // A chip is selected when its value equals i; with i = 7, the second chip of 1, 7,
                // 14, 30 is highlighted.
                boolean z = intValue == i;
                // The click lambda is rebuilt when function1's bits say changed or when the option
                // value at this position differs from the last composition.
                boolean changed = ((i3 & 112) == 32) | composer2.changed(intValue);
                Object uiState2 = composer2.rememberedValue();
                if (changed || uiState2 == Composer.INSTANCE.getEmpty()) {
                    // Each chip sends its own value to function1. The new selection comes back
                    // through i on the next recomposition.
                    uiState2 = (Function0) () -> onOptionSelected(function1, intValue);
                    composer2.updateRememberedValue(uiState2);
                }
                ChipKt.Chip(null, string2, z, false, null, (Function0) uiState2, null, 0L, null, 0.0f, composer2, 0, 985);
            }
            composer2.endReplaceableGroup();
            // Closing the column here makes the button row its sibling rather than its child.
            composer2.endNode();
            Modifier paddingEach = PaddingKt.paddingEach$default(PaddingKt.paddingSymmetric$default(SizeKt.fillMaxWidth$default(companion, 0.0f, 1, null), AliasesKt.getAppPadding(composer2, 0).getSpacing(), 0.0f, 2, null), 0.0f, AliasesKt.getAppPadding(composer2, 0).getSectionGap(), 0.0f, AliasesKt.getAppPadding(composer2, 0).getSpacing(), 5, null);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy(AliasesKt.getAppPadding(composer2, 0).getButtonGap()), Alignment.INSTANCE.getCenterVertically(), composer2, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCompositeKeyHash(composer2, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer2.getCurrentCompositionLocalMap();
            Modifier materializeModifier2 = ComposedModifierKt.materializeModifier(composer2, paddingEach);
            Function0 constructor2 = companion2.getConstructor();
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidateApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(constructor2);
            } else {
                composer2.useNode();
            }
            Composer updater2 = NodeUpdater.forComposer(composer2);
            NodeUpdater.updateNode(updater2, rowMeasurePolicy, companion2.getSetMeasurePolicy());
            NodeUpdater.updateNode(updater2, currentCompositionLocalMap2, companion2.getSetResolvedCompositionLocals());
            NodeUpdater.updateNode(updater2, compositeKeyHash2, companion2.getSetCompositeKeyHash());
            NodeUpdater.initNode(updater2, companion2.getNodeInitializer());
            NodeUpdater.updateNode(updater2, materializeModifier2, companion2.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // Both buttons have weight 1, so each takes half the row; this one runs function0. (i3
            // >> 3) & 112 moves function0's bits 7–9 to bits 4–6, the slot of the button's second
            // argument.
            SecondaryButtonWithSlotsKt.SecondaryButtonWithSlots(StringResources.getString(SdkResourceIds.rerunLabel, composer2, 0), function0, RowScope.weight$default(rowScopeInstance, companion, 1.0f, false, 2, null), null, null, false, false, null, 0.0f, null, null, null, composer2, ((i3 >> 3) & 112) | 384, 0, 4088);
            String description = StringResources.getString(SdkResourceIds.rerunDescription, composer2, 0);
            long linkColor = AliasesKt.getAppColor(composer2, 0).getText().toColorLong();
            // The link button runs function02. (i3 << 3) & 57344 moves function02's bits 10–12 to
            // bits 13–15, the slot of its fifth argument.
            LinkButtonKt.LinkButton(RowScope.weight$default(rowScopeInstance, companion, 1.0f, false, 2, null), description, linkColor, null, function02, 0.0f, null, null, null, false, false, 0.0f, composer2, ((i3 << 3) & 57344) | 6, 0, 4072);
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda keeps the original i2 along with the captured arguments.
        endRestartGroup.updateScope((innerComposer, changed) -> rerunSheetContent(i, function1, function0, function02, i2, innerComposer, changed));
    }

    public static final Unit onOptionSelected(Function1 function1, int i) {
        // i is boxed to an Integer here, because Function1 takes an Object.
        function1.invoke(i);
        return Unit.INSTANCE;
    }
}
