/*
 * Shows a bottom sheet holding an image, a title and a message built from the caller's strings, an
 * agreement checkbox and two full-width buttons. disclaimerDialog works out which parameters
 * changed, remembers a Boolean checkbox state that starts false, and passes appBottomSheet a
 * content lambda that runs disclaimerContent$lambda$1. That lambda emits a column with a nested
 * row, reading the state through isChecked and writing it through setChecked. The primary button
 * hands function1 the current checkbox value, the secondary button calls function02, and function0
 * goes to appBottomSheet. When its group is restarted, disclaimerDialog$lambda$5 calls
 * disclaimerDialog again with the same arguments.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class DisclaimerDialogKt {
    /**
     * Primary button handler: it reads the holder at click time, so function1 gets the checkbox
     * value as it is when tapped, not as it was when the lambda was built.
     */
    public static final Unit disclaimerContent$lambda$0(Function1 function1, MutableValueHolder2 mutableValueHolder2) {
        function1.invoke(isChecked(mutableValueHolder2));
        return Unit.INSTANCE;
    }

    /**
     * The holder stores a boxed Boolean, written either by setChecked or as the initial false; the
     * cast and the unboxing assume nothing else is ever stored there.
     */
    public static final boolean isChecked(MutableValueHolder2 mutableValueHolder2) {
        return ((Boolean) mutableValueHolder2.getValue()).booleanValue();
    }

    public static final void setChecked(MutableValueHolder2 mutableValueHolder2, boolean z) {
        mutableValueHolder2.setValue(z);
    }

    /**
     * i2 carries change flags, three bits per parameter starting at bit 1, with bit 0 forcing a
     * run; bit 0 of i3 means modifier3 is defaulted. Each slot that is still 0 in i2 is filled in
     * below. It gets the higher value (4 shifted to the slot) when the composer reports a change
     * and the lower value (2 shifted) when it does not; for example, str uses 32 or 16.
     */
    public static final void disclaimerDialog(Modifier3 modifier3, String str, String str2, String str3, Function0 function0, Function1 function1, Function0 function02, Composer2 composer2, int i2, int i3) {
        int i5 = i2;
        Composer2 composerStartRestartGroup = composer2.startRestartGroup(1090070028);
        int i4 = i3 & 1;
        Modifier3 modifier32;
        // A defaulted modifier's slot is set to 6 without asking the composer, and the skip test
        // below reads that as unchanged; the real default is substituted only when the body runs.
        if (i4 != 0) {
            i5 = i2 | 6;
            modifier32 = modifier3;
        } else if ((i2 & 6) == 0) {
            modifier32 = modifier3;
            i5 = (composerStartRestartGroup.changed(modifier3) ? 4 : 2) | i2;
        } else {
            modifier32 = modifier3;
        }
        if ((i2 & 48) == 0) {
            i5 |= composerStartRestartGroup.changed(str) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i5 |= composerStartRestartGroup.changed(str2) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i5 |= composerStartRestartGroup.changed(str3) ? 2048 : 1024;
        }
        if ((i2 & 24576) == 0) {
            i5 |= composerStartRestartGroup.changedInstance(function0) ? 16384 : 8192;
        }
        if ((196608 & i2) == 0) {
            i5 |= composerStartRestartGroup.changedInstance(function1) ? 131072 : 65536;
        }
        if ((1572864 & i2) == 0) {
            i5 |= composerStartRestartGroup.changedInstance(function02) ? 1048576 : 524288;
        }
        // 599186 is the unchanged bit of all seven slots (2 + 16 + 128 + 1024 + 8192 + 65536 +
        // 524288), and the mask 599187 also keeps the force bit 0. A match means nothing changed
        // and nothing forces a run, so the body may be skipped. Example: if only str changed, 32
        // is set instead of 16, so bit 4 is clear, the masked value differs and the body runs.
        if (composerStartRestartGroup.shouldExecute((599187 & i5) != 599186, i5 & 1)) {
            modifier32 = i4 != 0 ? Modifier3.Companion : modifier32;
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1090070028, i5, -1, "uz.click.evo.screens.webpart.actions.modal.DisclaimerDialog (DisclaimerDialog.kt:43)");
            }
            // Remembered "checked" state of the agreement checkbox
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            // On the first pass the empty marker is found and a new holder is stored; every later
            // pass returns that same holder, so the checkbox keeps its value between passes.
            if (objRememberedValue == Composer2.ComposerKey.getEmpty()) {
                objRememberedValue = MutableStateHelper.mutableStateOf(Boolean.FALSE, null, 2, null);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            MutableValueHolder2 mutableValueHolder2 = (MutableValueHolder2) objRememberedValue;
            // Flags for appBottomSheet: i5 & 14 forwards the modifier's slot, and 48 marks the
            // literal empty string as unchanged. Shifting left by 3 moves function0's slot from
            // bits 13–15 to the sheet's sixth slot at bits 16–18. Example: a changed function0
            // carries 16384, which becomes 131072.
            AppBottomSheetKt.appBottomSheet(modifier32, "", false, null, false, function0, null, null, false, 0L, null,
                    RememberComposableLambda.rememberComposableLambda(294251124, true,
                    (Function3) (scope, contentComposer, flags) -> disclaimerContent$lambda$1(str, str2, str3, function1, function02, mutableValueHolder2, (WeightModifier) scope,
                    (Composer2) contentComposer, (Integer) flags), composerStartRestartGroup, 54), composerStartRestartGroup, (i5 & 14) | 48 | ((i5 << 3) & 458752), 48, 2012);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The value is copied to a final local because a Java lambda can only capture
            // effectively final variables, and modifier32 is reassigned above.
            Modifier3 modifier33 = modifier32;
            scopeUpdateScopeEndRestartGroup.updateScope((restartComposer, restartFlags) -> disclaimerDialog$lambda$5(modifier33, str, str2, str3, function0, function1, function02, i2, i3, restartComposer, restartFlags));
        }
    }

    /**
     * Restart entry: it ORs bit 0 into the original i2 and passes the result through
     * ChangedFlags.updateChangedFlags. i3 goes through unchanged, so a defaulted modifier is
     * defaulted again.
     */
    public static Unit disclaimerDialog$lambda$5(Modifier3 modifier3, String str, String str2, String str3, Function0 function0, Function1 function1, Function0 function02, int i2, int i3, Composer2 composer2, int i4) {
        disclaimerDialog(modifier3, str, str2, str3, function0, function1, function02, composer2, ChangedFlags.updateChangedFlags(i2 | 1), i3);
        return Unit.INSTANCE;
    }

    /**
     * i is the lambda's own flag word; (i & 17) != 16 runs the body unless bit 4 is set and bit 0
     * is clear. Example: i = 16 skips, while i = 0 or i = 17 runs.
     */
    public static Unit disclaimerContent$lambda$1(String str, String str2, String str3, Function1 function1, Function0 function02, MutableValueHolder2 mutableValueHolder2, WeightModifier weightModifier, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(294251124, i, -1, "uz.click.evo.screens.webpart.actions.modal.DisclaimerDialog.<anonymous> (DisclaimerDialog.kt:50)");
            }
            Modifier3.Companion companion = Modifier3.Companion;
            // The column fills the width with padding of 16, 44, 16 and 24 dp, and stacks its
            // children from the top, aligned to the start unless a child aligns itself.
            Modifier3 columnModifier = PaddingKt.padding(SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null), Dimension.dp(16.0F), Dimension.dp(44.0F), Dimension.dp(16.0F), Dimension.dp(24.0F));
            Arrangements arrangements = Arrangements.INSTANCE;
            Arrangements.Vertical top = arrangements.getTop();
            Alignment2.Companion alignment = Alignment2.Companion;
            LayoutMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer2, 0);
            int hashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer2, 0));
            LocalsMap localsMap = composer2.currentCompositionLocalMap();
            Modifier3 columnMaterialized = ComposedModifierKt.materializeModifier(composer2, columnModifier);
            NodeApplier.Companion nodeApplier = NodeApplier.Companion;
            Function0 columnNodeProvider = nodeApplier.getNodeProvider();
            // Emitting a layout node takes these steps. The applier must exist, and a node is
            // created while inserting or the existing one is reused. The updater then receives the
            // measure policy, the composition-local map, the composite key hash folded to an int
            // by Long.hashCode, and the materialized modifier.
            if (composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(columnNodeProvider);
            } else {
                composer2.useNode();
            }
            Composer2 columnUpdater = StateUtils.constructorImpl(composer2);
            StateUtils.setImpl(columnUpdater, columnPolicy, nodeApplier.getMeasurePolicySetter());
            StateUtils.setImpl(columnUpdater, localsMap, nodeApplier.getViewConfigSetter());
            StateUtils.setImpl(columnUpdater, hashCode, nodeApplier.getZIndexSetter());
            StateUtils.emitUnitImpl(columnUpdater, nodeApplier.getDeactivatedNodeCheck());
            StateUtils.setImpl(columnUpdater, columnMaterialized, nodeApplier.getLayoutDirectionSetter());
            WeightModifier column = ColumnScopeImpl.INSTANCE;
            // str is the image source. It is shown in a 64 dp box that is clipped to RoundShape
            // before the surface colour fills it, padded 16 dp inside and centred horizontally.
            RemoteImageKt.remoteImage(str, null,
                    column.align(PaddingKt.paddingAll(BackgroundKt.background$default(ClipKt.clip(SizeModifiers.size(companion, Dimension.dp(64.0F)), new RoundShape()), ThemeAliasKt.getAppColor(composer2, 0).getSurface().getBase(), null, 2, null),
                    Dimension.dp(16.0F)), alignment.getCenterHorizontally()), null, null, null, null, 0.0F, null, 0, false, composer2, 48, 0, 2040);
            SpacerKt.spacer(SizeModifiers.height(companion, Dimension.dp(16.0F)), composer2, 6);
            // str2 is the only format argument of the title resource; str3 fills the message
            // resource the same way below.
            String title = StringResources2.getStringResource(SdkResourceIds.disclaimer_title, new Object[]{str2}, composer2, 0);
            Modifier3 titleModifier = column.align(companion, alignment.getCenterHorizontally());
            TextAlignValue.Companion textAlign = TextAlignValue.Companion;
            int titleAlign = textAlign.getCenter();
            TextStyle2 titleStyle = ThemeAliasKt.getAppTypo(composer2, 0).getHeadline();
            TextKt.text(title, titleModifier, ThemeAliasKt.getAppColor(composer2, 0).getText().getPrimary(), 0L, null, null, null, 0L, null, TextAlignValue.box(titleAlign), 0L, 0, false, 0, 0, null,
                    titleStyle, composer2, 0, 0, 65016);
            SpacerKt.spacer(SizeModifiers.height(companion, Dimension.dp(6.0F)), composer2, 6);
            String message = StringResources2.getStringResource(SdkResourceIds.disclaimer_message, new Object[]{str3}, composer2, 0);
            Modifier3 messageModifier = column.align(companion, alignment.getCenterHorizontally());
            int messageAlign = textAlign.getCenter();
            TextStyle2 messageStyle = ThemeAliasKt.getAppTypo(composer2, 0).getBody();
            TextKt.text(message, messageModifier, ThemeAliasKt.getAppColor(composer2, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, TextAlignValue.box(messageAlign), 0L, 0, false, 0, 0, null,
                    messageStyle, composer2, 0, 0, 65016);
            SpacerKt.spacer(SizeModifiers.height(companion, Dimension.dp(28.0F)), composer2, 6);
            Modifier3 rowModifier = column.align(companion, alignment.getCenterHorizontally());
            Alignment2.Vertical centerVertically = alignment.getCenterVertically();
            LayoutMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangements.getStart(), centerVertically, composer2, 48);
            int rowHashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer2, 0));
            LocalsMap rowLocalsMap = composer2.currentCompositionLocalMap();
            Modifier3 rowMaterialized = ComposedModifierKt.materializeModifier(composer2, rowModifier);
            Function0 rowNodeProvider = nodeApplier.getNodeProvider();
            if (composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(rowNodeProvider);
            } else {
                composer2.useNode();
            }
            Composer2 rowUpdater = StateUtils.constructorImpl(composer2);
            StateUtils.setImpl(rowUpdater, rowPolicy, nodeApplier.getMeasurePolicySetter());
            StateUtils.setImpl(rowUpdater, rowLocalsMap, nodeApplier.getViewConfigSetter());
            StateUtils.setImpl(rowUpdater, rowHashCode, nodeApplier.getZIndexSetter());
            StateUtils.emitUnitImpl(rowUpdater, nodeApplier.getDeactivatedNodeCheck());
            StateUtils.setImpl(rowUpdater, rowMaterialized, nodeApplier.getLayoutDirectionSetter());
            RowScopeInstance row = RowScopeInstance.INSTANCE;
            // The checkbox shows the remembered value. Its change handler is remembered with no
            // key because it only captures the holder, which is itself remembered, so one instance
            // stays valid for as long as this content is composed.
            boolean checked = isChecked(mutableValueHolder2);
            Object onCheckedChange = composer2.rememberedValue();
            Composer2.ComposerKey composerKey = Composer2.ComposerKey;
            if (onCheckedChange == composerKey.getEmpty()) {
                onCheckedChange = (Function1) value -> disclaimerContent$lambda$1$lambda$4$lambda$3(mutableValueHolder2, (boolean) value);
                composer2.updateRememberedValue(onCheckedChange);
            }
            AppCheckboxKt.appCheckbox(checked, (Function1) onCheckedChange, null, false,
                    CheckboxColorDefaults.INSTANCE.colors(ThemeAliasKt.getAppColor(composer2, 0).getPrimary().getDefault(), ThemeAliasKt.getAppColor(composer2, 0).getOutline().getPrimary(), ThemeAliasKt.getAppColor(composer2, 0).getPrimary().getContent(), 0L, 0L, 0L, composer2,
                    CheckboxColorDefaults.STABLE << 18, 56), null, composer2, 48, 44);
            SpacerKt.spacer(SizeModifiers.width(companion, Dimension.dp(4.0F)), composer2, 6);
            String agreeText = StringResources2.getStringResource(SdkResourceIds.disclaimer_agree, composer2, 0);
            TextStyle2 agreeStyle = ThemeAliasKt.getAppTypo(composer2, 0).getBody();
            TextKt.text(agreeText, null, ThemeAliasKt.getAppColor(composer2, 0).getText().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, agreeStyle,
                    composer2, 0, 0, 65530);
            // Closes the row; the column opened above stays open for the buttons.
            composer2.endNode();
            SpacerKt.spacer(SizeModifiers.height(companion, Dimension.dp(8.0F)), composer2, 6);
            Modifier3 buttonModifier = SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null);
            String continueText = StringResources2.getStringResource(SdkResourceIds.action_continue, composer2, 0);
            // changed(function1) is called on every pass, so a new function1 rebuilds the
            // primary-button handler rather than keeping one that calls the old callback.
            boolean changed = composer2.changed(function1);
            Object onContinue = composer2.rememberedValue();
            if (changed || onContinue == composerKey.getEmpty()) {
                onContinue = (Function0) () -> disclaimerContent$lambda$0(function1, mutableValueHolder2);
                composer2.updateRememberedValue(onContinue);
            }
            // The handler forwards whatever the checkbox holds, so with the box unchecked,
            // function1 receives false.
            PrimaryButtonKt.primaryButton(continueText, (Function0) onContinue, buttonModifier, null, null, false, false, null, 0.0F, null, 0, composer2, 384, 0, 2040);
            SpacerKt.spacer(SizeModifiers.height(companion, Dimension.dp(8.0F)), composer2, 6);
            // The secondary button calls function02 directly, without reading the checkbox.
            SecondaryButtonKt.secondaryButton(SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null), StringResources2.getStringResource(SdkResourceIds.action_cancel, composer2, 0), 0L, null, function02, 0.0F, null, null, null, false,
                    false, 0.0F, composer2, 6, 0, 4076);
            // Closes the column; this has to come after every child, including both buttons.
            composer2.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Checkbox change handler: writes the new value into the remembered holder.
     */
    public static final Unit disclaimerContent$lambda$1$lambda$4$lambda$3(MutableValueHolder2 mutableValueHolder2, boolean z) {
        setChecked(mutableValueHolder2, z);
        return Unit.INSTANCE;
    }
}
