/*
 * Draws a Compose confirmation dialog for deleting an account, with a countdown timer, a list of
 * consequences, and cancel and delete buttons. DeleteConfirmationDialog opens an AlertDialog whose
 * content lambda calls DeleteConfirmationContent. That content lays out nested column and row
 * nodes and calls TimerRow, which splits secondsLeft into minutes and seconds and draws each
 * through TimerCell. Each composable builds a dirty bitmask from its changed flags and skips its
 * body when shouldExecute reports nothing changed. It then registers a restart lambda that calls
 * the matching ...Wrapper method. Every node opened by createNode or useNode is closed by a
 * matching endNode, and every startRestartGroup by endRestartGroup, in reverse order of opening.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Has only static members; the abstract modifier keeps it from being instantiated.
 */
public abstract class DeleteConfirmationDialog {

    /**
     * String resource ids of the bullet lines, in display order. DeleteConfirmationContent
     * iterates this list and draws one accent-coloured line per id, so adding an id here adds a
     * bullet with no other change.
     */
    public static final List<Integer> bulletMessageIds = CollectionUtils.listOf(new Integer[]{Integer.valueOf(SdkResourceIds.firstBulletPoint), Integer.valueOf(SdkResourceIds.secondBulletPoint), Integer.valueOf(SdkResourceIds.thirdBulletPoint), Integer.valueOf(SdkResourceIds.fourthBulletPoint), Integer.valueOf(SdkResourceIds.fifthBulletPoint)});

    /**
     * Restart entry for TimerRow. It sets bit 0 of the changed flags captured at the first call,
     * passes them through ChangedFlags.updateChangedFlags, and calls TimerRow again with the
     * composer it is handed. It returns Unit.INSTANCE to fit the Function2 restart lambda.
     */
    public static Unit TimerRowWrapper(int secondsLeft, int changed, Composer2 composer, int recomposeChanged) {
        TimerRow(secondsLeft, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for DeleteConfirmationDialog, reached from the lambda registered after
     * endRestartGroup. It handles the flags the same way as TimerRowWrapper, with all three
     * captured arguments.
     */
    public static Unit DeleteConfirmationDialogWrapper(int secondsLeft, Function0 onCancel, Function0 onDelete, int changed, Composer2 composer, int recomposeChanged) {
        DeleteConfirmationDialog(secondsLeft, onCancel, onDelete, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Body of the dialog's content lambda, handed to AlertDialog through rememberComposableLambda
     * under the same key, 1906353872, that it uses for tracing. It opens no restart group of its
     * own. When the low two bits of changed equal 2 and shouldExecute returns false, it only skips
     * to the group end.
     */
    public static Unit DeleteConfirmationContent(int secondsLeft, Function0 onCancel, Function0 onDelete, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1906353872, changed, -1, "uz.click.evo.screens.account.delete.security.DeleteConfirmationDialog.<anonymous> (DeleteConfirmationDialog.kt:55)");
            }
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.instance;
            // Modifiers apply in the order written: full width, medium horizontal padding, rounded
            // border, dialog background, then medium inner padding. The result is tagged
            // "dialog_box" for tests.
            Modifier3 modifierTestTagIfEnabled = ModifierExtKt.testTagIfEnabled(PaddingKt.padding(BackgroundKt.background(BorderKt.border(PaddingKt.paddingHorizontal(SizeModifiers.fillMaxWidth$default(modifierCompanion, 0.0f, 1, null), ThemeAliasKt.spacing(composer, 0).medium(), 0.0f, 2, null), ThemeAliasKt.shapes(composer, 0).rounded()), ThemeAliasKt.colors(composer, 0).backgrounds().dialog(), null, 2, null), ThemeAliasKt.spacing(composer, 0).medium()), "dialog_box");
            Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.instance;
            Alignment2.Horizontal horizontal = alignmentCompanion.centerHorizontally();
            Arrangement arrangement = Arrangement.instance;
            // The outer column stacks children from the top and centres them horizontally. Its
            // vertical order is title, small gap, message, medium gap, timer, medium gap,
            // consequences list, large gap, then the button row.
            MeasurePolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(arrangement.top(), horizontal, composer, 48);
            // The key hash, composition-local map and materialized modifier are captured before
            // the node is emitted, so the setIfChanged calls below can write them onto it.
            int iCurrentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier3 modifier3Materialize = ComposedModifierKt.materialize(composer, modifierTestTagIfEnabled);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 nodeFactory = companion.nodeFactory();
            if (composer.rememberedValue() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.endDefaults();
            // On first composition a new layout node is built from the factory; on recomposition
            // the node already at this position is reused. After that, each setIfChanged call
            // passes one captured value to the matching NodeApplier setter.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer2 composerIdentity = StateUtils.identity(composer);
            StateUtils.setIfChanged(composerIdentity, columnMeasurePolicy, companion.setMeasurePolicy());
            StateUtils.setIfChanged(composerIdentity, compositionLocalMapCurrentCompositionLocalMap, companion.setLocalMap());
            StateUtils.setIfChanged(composerIdentity, iCurrentCompositeKeyHash, companion.setKeyHash());
            StateUtils.emitUnit(composerIdentity, companion.checkNotDeactivated());
            StateUtils.setIfChanged(composerIdentity, modifier3Materialize, companion.setModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.instance;
            String strStringResource = StringResources2.stringResource(SdkResourceIds.deleteAccountTitle, composer, 0);
            TextStyle titleStyle = ThemeAliasKt.typography(composer, 0).title();
            long titleColor = ThemeAliasKt.colors(composer, 0).text().primary();
            TextAlign.Companion textAlignCompanion = TextAlign.Companion;
            int titleAlign = textAlignCompanion.getCenter();
            Text.Text(strStringResource, ModifierExtKt.testTagIfEnabled(SizeModifiers.fillMaxWidth$default(modifierCompanion, 0.0f, 1, null), "alert_title"), titleColor, 0L, null, null, null, 0L, null, TextAlign.toTextAlign(titleAlign), 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65016);
            SpacerKt2.Spacer(SizeModifiers.height(modifierCompanion, ThemeAliasKt.spacing(composer, 0).small()), composer, 0);
            String messageText = StringResources2.stringResource(SdkResourceIds.deleteAccountMessage, composer, 0);
            TextStyle messageStyle = ThemeAliasKt.typography(composer, 0).body();
            long messageColor = ThemeAliasKt.colors(composer, 0).text().secondary();
            int messageAlign = textAlignCompanion.getCenter();
            Text.Text(messageText, SizeModifiers.fillMaxWidth$default(modifierCompanion, 0.0f, 1, null), messageColor, 0L, null, null, null, 0L, null, TextAlign.toTextAlign(messageAlign), 0L, 0, false, 0, 0, null, messageStyle, composer, 48, 0, 65016);
            SpacerKt2.Spacer(SizeModifiers.height(modifierCompanion, ThemeAliasKt.spacing(composer, 0).medium()), composer, 0);
            // Passing 0 as the changed flags makes TimerRow compare secondsLeft itself through
            // composer.changed.
            TimerRow(secondsLeft, composer, 0);
            SpacerKt2.Spacer(SizeModifiers.height(modifierCompanion, ThemeAliasKt.spacing(composer, 0).medium()), composer, 0);
            Modifier3 modifierFillMaxWidth = SizeModifiers.fillMaxWidth$default(modifierCompanion, 0.0f, 1, null);
            // The inner column for the consequences list has start-aligned children separated by
            // small spacing. It is opened as a second node nested inside the outer column.
            MeasurePolicy listMeasurePolicy = ColumnLayout.columnMeasurePolicy(arrangement.spacedBy(ThemeAliasKt.spacing(composer, 0).small()), alignmentCompanion.start(), composer, 0);
            int iCurrentCompositeKeyHash2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap2 = composer.currentCompositionLocalMap();
            Modifier3 modifier3Materialize2 = ComposedModifierKt.materialize(composer, modifierFillMaxWidth);
            Function0 nodeFactory2 = companion.nodeFactory();
            if (composer.rememberedValue() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.endDefaults();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory2);
            } else {
                composer.useNode();
            }
            Composer2 composerIdentity2 = StateUtils.identity(composer);
            StateUtils.setIfChanged(composerIdentity2, listMeasurePolicy, companion.setMeasurePolicy());
            StateUtils.setIfChanged(composerIdentity2, compositionLocalMapCurrentCompositionLocalMap2, companion.setLocalMap());
            StateUtils.setIfChanged(composerIdentity2, iCurrentCompositeKeyHash2, companion.setKeyHash());
            StateUtils.emitUnit(composerIdentity2, companion.checkNotDeactivated());
            StateUtils.setIfChanged(composerIdentity2, modifier3Materialize2, companion.setModifier());
            String listTitle = StringResources2.stringResource(SdkResourceIds.deleteAccountConsequencesTitle, composer, 0);
            TextStyle listTitleStyle = ThemeAliasKt.typography(composer, 0).subtitle();
            Text.Text(listTitle, null, ThemeAliasKt.colors(composer, 0).text().primary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, listTitleStyle, composer, 0, 0, 65530);
            // The bullet loop sits in its own replaceable group with a fixed key, which keeps the
            // variable number of Text calls it emits grouped apart from the siblings around it.
            // With the five ids in bulletMessageIds it emits five lines.
            composer.startReplaceableGroup(1228373784);
            Iterator<Integer> it = bulletMessageIds.iterator();
            while (it.hasNext()) {
                // Each line is the bullet character and a space followed by the resolved string
                // for that id.
                String bulletText = "• " + StringResources2.stringResource(((Number) it.next()).intValue(), composer, 0);
                TextStyle bulletStyle = ThemeAliasKt.typography(composer, 0).body();
                Text.Text(bulletText, null, ThemeAliasKt.colors(composer, 0).text().accent(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bulletStyle, composer, 0, 0, 65530);
            }
            composer.endReplaceableGroup();
            // Closes the inner list column, so the spacer and button row that follow are children
            // of the outer column again.
            composer.endNode();
            SpacerKt2.Spacer(SizeModifiers.height(modifierCompanion, ThemeAliasKt.spacing(composer, 0).large()), composer, 0);
            Modifier3 modifierFillMaxWidth2 = SizeModifiers.fillMaxWidth$default(modifierCompanion, 0.0f, 1, null);
            Alignment2.Vertical vertical = alignmentCompanion.centerVertically();
            // In the button row both buttons get weight 1, so they split equally the width left
            // after the small spacer between them.
            MeasurePolicy rowMeasurePolicy = RowLayout.rowMeasurePolicy(arrangement.start(), vertical, composer, 48);
            int iCurrentCompositeKeyHash3 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap3 = composer.currentCompositionLocalMap();
            Modifier3 modifier3Materialize3 = ComposedModifierKt.materialize(composer, modifierFillMaxWidth2);
            Function0 nodeFactory3 = companion.nodeFactory();
            if (composer.rememberedValue() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.endDefaults();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory3);
            } else {
                composer.useNode();
            }
            Composer2 composerIdentity3 = StateUtils.identity(composer);
            StateUtils.setIfChanged(composerIdentity3, rowMeasurePolicy, companion.setMeasurePolicy());
            StateUtils.setIfChanged(composerIdentity3, compositionLocalMapCurrentCompositionLocalMap3, companion.setLocalMap());
            StateUtils.setIfChanged(composerIdentity3, iCurrentCompositeKeyHash3, companion.setKeyHash());
            StateUtils.emitUnit(composerIdentity3, companion.checkNotDeactivated());
            StateUtils.setIfChanged(composerIdentity3, modifier3Materialize3, companion.setModifier());
            RowScopeInstance rowScope = RowScopeInstance.instance;
            // The cancel button calls onCancel, the same callback AlertDialog received as its
            // first argument.
            ButtonKt.Button(StringResources2.stringResource(SdkResourceIds.cancel, composer, 0), onCancel, ModifierExtKt.testTagIfEnabled(RowScopeExt.weight$default(rowScope, modifierCompanion, 1.0f, false, 2, null), "cancel_btn"), null, null, false, false, null, 0.0f, null, 0, composer, 0, 0, 2040);
            SpacerKt2.Spacer(SizeModifiers.width(modifierCompanion, ThemeAliasKt.spacing(composer, 0).small()), composer, 0);
            String deleteText = StringResources2.stringResource(SdkResourceIds.deleteAccount, composer, 0);
            long deleteColor = ThemeAliasKt.colors(composer, 0).text().accent();
            OutlinedButtonKt.OutlinedButton(ModifierExtKt.testTagIfEnabled(RowScopeExt.weight$default(rowScope, modifierCompanion, 1.0f, false, 2, null), "delete_account_delete_btn"), deleteText, deleteColor, null, onDelete, 0.0f, null, null, null, false, false, 0.0f, composer, 0, 0, 4072);
            // These two endNode calls close the button row and then the outer column, in reverse
            // order of opening.
            composer.endNode();
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Skipping leaves the nodes emitted earlier in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit TimerCellWrapper(String text, boolean highlighted, int changed, Composer2 composer, int recomposeChanged) {
        TimerCell(text, highlighted, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final void DeleteConfirmationDialog(final int secondsLeft, final Function0<Unit> onCancel, final Function0<Unit> onDelete, Composer2 composer, final int changed) {
        Composer2 composerStartRestartGroup = composer.startRestartGroup(-725621639);
        int dirty;
        // Each parameter gets a two-bit slot in dirty, starting at bit 1. secondsLeft sets 4 when
        // changed and 2 when the same, onCancel sets 32 or 16, and onDelete sets 256 or 128. A
        // slot is probed with changed or changedInstance only when the caller left it zero in
        // changed.
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(secondsLeft) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onCancel) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onDelete) ? 256 : 128;
        }
        // Mask 147 keeps bit 0 and the 'same' bits 2, 16 and 128. The body is skipped only when
        // the result is exactly 146, which means every parameter is unchanged and bit 0 is clear.
        // Example: secondsLeft went from 60 to 59 (4) and both callbacks are the same (16 and
        // 128), so dirty is 148. 148 & 147 = 144, which is not 146, so the body runs.
        if (composerStartRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-725621639, dirty, -1, "uz.click.evo.screens.account.delete.security.DeleteConfirmationDialog (DeleteConfirmationDialog.kt:46)");
            }
            // The content lambda captures all three arguments and forwards them to
            // DeleteConfirmationContent. The expression ((dirty >> 3) & 14) moves onCancel's bits
            // 4-6 down into AlertDialog's first-parameter slot; for example, onCancel changed
            // gives 32 >> 3 = 4. The constant 432 (256 + 128 + 32 + 16) fills the slots of the
            // second and third arguments.
            AlertDialogKt.AlertDialog(onCancel, new WindowParams(true, false, false), ComposableLambdaKt.rememberComposableLambda(1906353872, true, (Function2<Composer2, Integer, Unit>) (contentComposer, contentChanged) -> DeleteConfirmationContent(secondsLeft, onCancel, onDelete, contentComposer, contentChanged), composerStartRestartGroup, 54), composerStartRestartGroup, ((dirty >> 3) & 14) | 432, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // When endRestartGroup returns a scope, it receives a lambda that re-enters through
        // DeleteConfirmationDialogWrapper with the arguments captured here.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object nextChanged) {
                    return DeleteConfirmationDialog.DeleteConfirmationDialogWrapper(secondsLeft, onCancel, onDelete, changed, (Composer2) nextComposer, ((Integer) nextChanged).intValue());
                }
            });
        }
    }

    public static final void TimerCell(final String text, final boolean highlighted, Composer2 composer, final int changed) {
        Composer2 composerStartRestartGroup = composer.startRestartGroup(-572123598);
        int dirty;
        // text sets 4 when changed and 2 when the same; highlighted sets 32 or 16. TimerRow always
        // passes 48, so highlighted is never probed and contributes 16. If text is the same, dirty
        // is 48 | 2 = 50, and 50 & 19 = 18, so the cell is skipped. If text changed, 52 & 19 = 16,
        // so the cell redraws.
        if ((changed & 6) == 0) {
            dirty = changed | (composerStartRestartGroup.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(highlighted) ? 32 : 16;
        }
        if (composerStartRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-572123598, dirty, -1, "uz.click.evo.screens.account.delete.security.TimerCell (DeleteConfirmationDialog.kt:150)");
            }
            // The box gets a rounded border, the timer-cell background, then the horizontal inset
            // and small vertical padding; its content is centred.
            Modifier3 modifier3PaddingHorizontalVertical = PaddingKt.paddingHorizontalVertical(BackgroundKt.background(BorderKt.border(Modifier3.instance, ThemeAliasKt.shapes(composerStartRestartGroup, 0).rounded()), ThemeAliasKt.colors(composerStartRestartGroup, 0).backgrounds().timerCell(), null, 2, null), ThemeAliasKt.spacing(composerStartRestartGroup, 0).horizontalInset(), ThemeAliasKt.spacing(composerStartRestartGroup, 0).small());
            MeasurePolicy boxMeasurePolicy = BoxLayout.boxMeasurePolicy(Alignment2.instance.center(), false);
            int iCurrentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 modifier3Materialize = ComposedModifierKt.materialize(composerStartRestartGroup, modifier3PaddingHorizontalVertical);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 nodeFactory = companion.nodeFactory();
            if (composerStartRestartGroup.rememberedValue() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.endDefaults();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(nodeFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 composerIdentity = StateUtils.identity(composerStartRestartGroup);
            StateUtils.setIfChanged(composerIdentity, boxMeasurePolicy, companion.setMeasurePolicy());
            StateUtils.setIfChanged(composerIdentity, compositionLocalMapCurrentCompositionLocalMap, companion.setLocalMap());
            StateUtils.setIfChanged(composerIdentity, iCurrentCompositeKeyHash, companion.setKeyHash());
            StateUtils.emitUnit(composerIdentity, companion.checkNotDeactivated());
            StateUtils.setIfChanged(composerIdentity, modifier3Materialize, companion.setModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.instance;
            TextStyle timerStyle = ThemeAliasKt.typography(composerStartRestartGroup, 0).timer();
            long textColor;
            // Each branch opens a replaceable group with its own key, and the single
            // endReplaceableGroup after the if closes whichever one ran. This keeps the two colour
            // lookups in separate groups.
            if (highlighted) {
                composerStartRestartGroup.startReplaceableGroup(-1333151043);
                textColor = ThemeAliasKt.colors(composerStartRestartGroup, 0).text().accent();
            } else {
                composerStartRestartGroup.startReplaceableGroup(-1333150241);
                textColor = ThemeAliasKt.colors(composerStartRestartGroup, 0).text().primary();
            }
            composerStartRestartGroup.endReplaceableGroup();
            // dirty & 14 forwards only text's own bits (1-3) to Text's first-parameter slot.
            Text.Text(text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, timerStyle, composerStartRestartGroup, dirty & 14, 0, 65530);
            composerStartRestartGroup.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object nextChanged) {
                    return DeleteConfirmationDialog.TimerCellWrapper(text, highlighted, changed, (Composer2) nextComposer, ((Integer) nextChanged).intValue());
                }
            });
        }
    }

    public static final void TimerRow(final int secondsLeft, Composer2 composer, final int changed) {
        Composer2 composerStartRestartGroup = composer.startRestartGroup(1216151428);
        // There is one slot here: 4 if secondsLeft differs from the remembered value, 2 if it is
        // the same. Checking mask 3 against 2 skips the body only when the value is the same and
        // bit 0 is clear.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerStartRestartGroup.changed(secondsLeft) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (composerStartRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1216151428, dirty, -1, "uz.click.evo.screens.account.delete.security.TimerRow (DeleteConfirmationDialog.kt:129)");
            }
            // Minutes and seconds are each left-padded with '0' to at least two characters and
            // never truncated. 125 gives "02" and "05", and 6000 gives "100" and "00". -5 gives
            // "00" and "-5", because integer division and remainder keep the sign.
            String strPadStart = StringsKt.padStart(String.valueOf(secondsLeft / 60), 2, '0');
            String strPadStart2 = StringsKt.padStart(String.valueOf(secondsLeft % 60), 2, '0');
            Alignment2.Vertical vertical = Alignment2.instance.centerVertically();
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.instance;
            // The row is tagged "delete_account_timer" for tests, and its children are centred
            // vertically.
            Modifier3 modifierTestTagIfEnabled = ModifierExtKt.testTagIfEnabled(modifierCompanion, "delete_account_timer");
            MeasurePolicy rowMeasurePolicy = RowLayout.rowMeasurePolicy(Arrangement.instance.start(), vertical, composerStartRestartGroup, 48);
            int iCurrentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composerStartRestartGroup.currentCompositionLocalMap();
            Modifier3 modifier3Materialize = ComposedModifierKt.materialize(composerStartRestartGroup, modifierTestTagIfEnabled);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 nodeFactory = companion.nodeFactory();
            if (composerStartRestartGroup.rememberedValue() == null) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.endDefaults();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(nodeFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 composerIdentity = StateUtils.identity(composerStartRestartGroup);
            StateUtils.setIfChanged(composerIdentity, rowMeasurePolicy, companion.setMeasurePolicy());
            StateUtils.setIfChanged(composerIdentity, compositionLocalMapCurrentCompositionLocalMap, companion.setLocalMap());
            StateUtils.setIfChanged(composerIdentity, iCurrentCompositeKeyHash, companion.setKeyHash());
            StateUtils.emitUnit(composerIdentity, companion.checkNotDeactivated());
            StateUtils.setIfChanged(composerIdentity, modifier3Materialize, companion.setModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.instance;
            // The minutes cell is drawn unhighlighted (primary colour) and the seconds cell
            // highlighted (accent colour). Passing 48 fills highlighted's slot, so TimerCell
            // probes only the text.
            TimerCell(strPadStart, false, composerStartRestartGroup, 48);
            SpacerKt2.Spacer(SizeModifiers.width(modifierCompanion, ThemeAliasKt.spacing(composerStartRestartGroup, 0).small()), composerStartRestartGroup, 0);
            TextStyle separatorStyle = ThemeAliasKt.typography(composerStartRestartGroup, 0).timer();
            // Passing 6 fills the slot of the literal ":" the same way 48 fills highlighted's slot
            // in the TimerCell calls.
            Text.Text(":", null, ThemeAliasKt.colors(composerStartRestartGroup, 0).text().primary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, separatorStyle, composerStartRestartGroup, 6, 0, 65530);
            SpacerKt2.Spacer(SizeModifiers.width(modifierCompanion, ThemeAliasKt.spacing(composerStartRestartGroup, 0).small()), composerStartRestartGroup, 0);
            TimerCell(strPadStart2, true, composerStartRestartGroup, 48);
            composerStartRestartGroup.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object nextChanged) {
                    return DeleteConfirmationDialog.TimerRowWrapper(secondsLeft, changed, (Composer2) nextComposer, ((Integer) nextChanged).intValue());
                }
            });
        }
    }
}
