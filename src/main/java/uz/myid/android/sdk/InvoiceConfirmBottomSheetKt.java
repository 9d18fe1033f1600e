/*
 * Renders an invoice-confirmation bottom sheet in the compiled form of Compose composables.
 * InvoiceConfirmBottomSheet picks a title from the invoice type and passes the sheet a content
 * lambda that calls InvoiceConfirmContent. That composable stacks the amount island, a
 * selected-card cell with an optional hint, a primary button and a bottom spacer in a column. Each
 * composable packs per-parameter change state into bit masks to decide whether to run its body or
 * skip it. Each then hands its restart scope a lambda that calls it again with the same arguments
 * and masks.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public abstract class InvoiceConfirmBottomSheetKt {
    public static final CardUIState sampleInvoice = new CardUIState(1L, "Cardname", new BigDecimal("12091996.28"), "8600555577537753", 0, null, false, null, null, null, null, null, null, false, null, false, null, null, null, null, null, null, false, true, null, true, 25165808, null);

    /**
     * Restart entry for the sheet: calls it again with bit 0 of changed set, passed through
     * ChangedFlags.update, and with changed1 also passed through ChangedFlags.update.
     */
    public static final Unit InvoiceConfirmBottomSheet$lambda$7(boolean visible, InvoiceConfirmType type, BigDecimal amount, CardUIState selectedCard, boolean isSelectCardEnabled, boolean isDeleteButtonActive, boolean isCardHintDisplay, Function0 onSelectCardClick, Function0 onDeleteCardClick, Function0 onDismiss, Modifier3 modifier, int changed, int changed1, int defaults, Composer2 composer, int force) {
        InvoiceConfirmBottomSheet(visible, type, amount, selectedCard, isSelectCardEnabled, isDeleteButtonActive, isCardHintDisplay, onSelectCardClick, onDeleteCardClick, onDismiss, modifier, composer, ChangedFlags.update(changed | 1), ChangedFlags.update(changed1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for InvoiceConfirmContent: calls it again with bit 0 of changed set and the
     * original defaults mask.
     */
    public static final Unit InvoiceConfirmContent$lambda$10(InvoiceConfirmType type, BigDecimal amount, CardUIState selectedCard, boolean isSelectCardEnabled, boolean isDeleteButtonActive, boolean isCardHintDisplay, Function0 onSelectCardClick, Function0 onDeleteCardClick, Modifier3 modifier, int changed, int defaults, Composer2 composer, int force) {
        InvoiceConfirmContent(type, amount, selectedCard, isSelectCardEnabled, isDeleteButtonActive, isCardHintDisplay, onSelectCardClick, onDeleteCardClick, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for AmountIsland: calls it again with the same amount, the captured modifier,
     * changed with bit 0 set, and the original defaults.
     */
    public static Unit updateAmountIsland(BigDecimal amount, Modifier3 modifier, int changed, int defaults, Composer2 composer, int force) {
        AmountIsland(amount, modifier, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Makes the same call as InvoiceConfirmBottomSheet$lambda$7. It is registered from the early
     * exit taken when visible is false.
     */
    public static Unit updateHiddenBottomSheet(boolean visible, InvoiceConfirmType type, BigDecimal amount, CardUIState selectedCard, boolean isSelectCardEnabled, boolean isDeleteButtonActive, boolean isCardHintDisplay, Function0 onSelectCardClick, Function0 onDeleteCardClick, Function0 onDismiss, Modifier3 modifier, int changed, int changed1, int defaults, Composer2 composer, int force) {
        InvoiceConfirmBottomSheet(visible, type, amount, selectedCard, isSelectCardEnabled, isDeleteButtonActive, isCardHintDisplay, onSelectCardClick, onDeleteCardClick, onDismiss, modifier, composer, ChangedFlags.update(changed | 1), ChangedFlags.update(changed1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws the formatted amount, with the currency string, centred in a full-width box. The box
     * is clipped to the large app shape, filled with the card colour and padded vertically.
     */
    public static final void AmountIsland(BigDecimal amount, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Modifier3 islandModifier;
        Composer2 restartComposer = composer.startRestartGroup(-123786480);
        // Bits 1–2 of changed describe amount. When neither bit is set, the composer is asked and
        // records 4 for changed or 2 for the same value.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(amount) ? 4 : 2) | changed;
        }
        // Bit 1 of defaults (value 2) means modifier was omitted. Its slot is then set to 48
        // without a comparison, and Modifier3.Companion replaces it inside the body.
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
            islandModifier = modifier;
        } else if ((changed & 48) == 0) {
            islandModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            islandModifier = modifier;
        }
        // The body is skipped only when (dirty & 19) equals 18, that is, bit 0 is clear and both
        // slots read as the same value. For example, an unchanged amount (2) plus a defaulted
        // modifier (48) gives dirty & 19 = 2 + 16 = 18, so the body is skipped.
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                islandModifier = Modifier3.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-123786480, dirty, -1, "uz.click.evo.screens.transfer.p2p.component.AmountIsland (InvoiceConfirmBottomSheet.kt:123)");
            }
            // Modifier order matters here: the width is filled first, then the box is clipped to
            // the shape, so the background paints only inside the clip and the padding sits inside
            // the background.
            Modifier3 boxModifier = PaddingKt.padding$default(BackgroundKt.background$default(BorderKt.clip(SizeModifiers.fillMaxWidth$default(islandModifier, 0.0f, 1, null), ThemeAliasKt.getAppShape(restartComposer, 0).getLarge()), ThemeAliasKt.getAppColor(restartComposer, 0).getBackground().getCard(), null, 2, null), 0.0f, ThemeAliasKt.getAppPadding(restartComposer, 0).getVertical(), 1, null);
            MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment2.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, boxModifier);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 nodeProvider = companion.getNodeProvider();
            // Emitting a layout node needs an applier, and CompositionKeys.invalidApplier is
            // called when none is set.
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On the first composition a node is created through the provider, and on later
            // compositions the existing node is reused.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeProvider);
            } else {
                restartComposer.useNode();
            }
            Composer2 nodeComposer = StateUtils.identity(restartComposer);
            // Each value is written to the node only when it differs from the stored one, using a
            // setter taken from NodeApplier.Companion.
            StateUtils.setIfChanged(nodeComposer, measurePolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(nodeComposer, localMap, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(nodeComposer, compositeKeyHash, companion.getZIndexSetter());
            StateUtils.emitUnit(nodeComposer, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(nodeComposer, materializedModifier, companion.getViewConfigSetter());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // formatAmount receives the amount style, a copy of the caption style recoloured to
            // the secondary text colour, and the currency string.
            AnnotatedText amountText = AmountFormatter2.formatAmount(amount, ThemeAliasKt.getAppTypo(restartComposer, 0).getAmount(), TextStyle2.copy$default(ThemeAliasKt.getAppTypo(restartComposer, 0).getCaption(), ThemeAliasKt.getAppColor(restartComposer, 0).getText().getSecondary(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), StringResources2.stringResource(AppStrings.currency, restartComposer, 0), null, null, 24, null);
            long textColor = ThemeAliasKt.getAppColor(restartComposer, 0).getText().getPrimary();
            int textAlign = ColorPalette.Companion.getCenterAlign();
            Text.text(amountText, PaddingKt.padding$default(Modifier3.Companion, ThemeAliasKt.getAppPadding(restartComposer, 0).getHorizontal(), 0.0f, 2, null), textColor, 0L, null, null, null, 0L, null, null, 0L, textAlign, false, 1, 0, null, null, null, restartComposer, 0, 3120, 251896);
            // Closes the node opened by startReusableNode, so the Text above becomes its child.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the output from the previous composition stays in place.
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The original defaults go into the rerun along with the modifier, so a modifier that
            // was omitted is replaced with the Companion default again.
            Modifier3 capturedModifier = islandModifier;
            scope.updateScope((v4, v5) -> {
                return updateAmountIsland(amount, capturedModifier, changed, defaults, (Composer2) v4, (Integer) v5);
            });
        }
    }

    /**
     * Shows a bottom sheet titled by invoice type, or nothing when visible is false. onDismiss
     * goes to the sheet, and the sheet content comes from InvoiceConfirmBottomSheet$lambda$6.
     */
    public static final void InvoiceConfirmBottomSheet(boolean visible, final InvoiceConfirmType type, final BigDecimal amount, final CardUIState selectedCard, final boolean isSelectCardEnabled, final boolean isDeleteButtonActive, final boolean isCardHintDisplay, final Function0<Unit> onSelectCardClick, final Function0<Unit> onDeleteCardClick, final Function0<Unit> onDismiss, Modifier3 modifier, Composer2 composer, final int changed, final int changed1, int defaults) {
        Modifier3 sheetModifier;
        ScopeUpdateScope scope;
        Composer2 restartComposer = composer.startRestartGroup(-482525095);
        int dirty = changed;
        // Each of the first ten parameters owns a 3-bit slot starting at bit 1, with mask 6·8^k.
        // In each slot, 4·8^k means changed and 2·8^k means the same value; for onDismiss (k = 9)
        // these are 536870912 and 268435456.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(visible) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            // type is compared by ordinal, so only a switch to another enum constant counts as a
            // change.
            dirty |= restartComposer.changed(type.ordinal()) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(amount) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartComposer.changed(selectedCard) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= restartComposer.changed(isSelectCardEnabled) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= restartComposer.changed(isDeleteButtonActive) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= restartComposer.changed(isCardHintDisplay) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            // Lambdas are compared with changedInstance, which checks for a different function
            // instance.
            dirty |= restartComposer.changedInstance(onSelectCardClick) ? 8388608 : 4194304;
        }
        if ((100663296 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onDeleteCardClick) ? 67108864 : 33554432;
        }
        if ((805306368 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onDismiss) ? 536870912 : 268435456;
        }
        // modifier is the eleventh parameter, so its omission flag is bit 10 (1024) of defaults
        // and its slot lives in changed1 at mask 6.
        int modifierDefault = defaults & 1024;
        int modifierDirty;
        if (modifierDefault != 0) {
            modifierDirty = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            modifierDirty = changed1 | (restartComposer.changed(modifier) ? 4 : 2);
        } else {
            modifierDirty = changed1;
        }
        // 306783378 is the sum of 2·8^k for k from 0 to 9, so the body is skipped only when all
        // ten slots read as the same value, bit 0 is clear, and the modifier slot in modifierDirty
        // also reads as the same value (low bits equal to 2).
        if (restartComposer.shouldExecute((dirty & 306783379) != 306783378 || (modifierDirty & 3) != 2, dirty & 1)) {
            if (modifierDefault != 0) {
                sheetModifier = Modifier3.Companion;
            } else {
                sheetModifier = modifier;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-482525095, dirty, modifierDirty, "uz.click.evo.screens.transfer.p2p.component.InvoiceConfirmBottomSheet (InvoiceConfirmBottomSheet.kt:48)");
            }
            // A hidden sheet emits nothing and only registers its restart scope.
            if (!visible) {
                // Closes the trace started above so that starts and ends stay paired on this early
                // exit.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // This path returns before the shared ending below, so it must end the restart
                // group itself and register a scope.
                scope = restartComposer.endRestartGroup();
                if (scope != null) {
                    Modifier3 hiddenModifier = sheetModifier;
                    scope.updateScope((v5, v6) -> {
                        return updateHiddenBottomSheet(visible, type, amount, selectedCard, isSelectCardEnabled, isDeleteButtonActive, isCardHintDisplay, onSelectCardClick, onDeleteCardClick, onDismiss, hiddenModifier, changed, changed1, defaults, (Composer2) v5, (Integer) v6);
                    });
                }
                return;
            }
            int titleRes;
            // Only AcceptFunds and SendRequestedFunds have titles. Any other constant calls
            // UnsupportedThrower.fail and returns.
            switch (type) {
                case AcceptFunds:
                    titleRes = AppStrings.acceptFundsTitle;
                    break;
                case SendRequestedFunds:
                    titleRes = AppStrings.sendRequestedFundsTitle;
                    break;
                default:
                    unnamed.UnsupportedThrower.fail();
                    return;
            }
            // modifierDirty & 14 carries the modifier slot into the sheet's first parameter. dirty
            // >> 12 & 458752 moves the onDismiss slot from bits 28–30 down to bits 16–18, the
            // sixth parameter's slot.
            AppBottomSheetKt.appBottomSheet(sheetModifier, StringResources2.stringResource(titleRes, restartComposer, 0), false, null, false, onDismiss, null, null, false, 0L, null, ComposableLambdaKt.rememberComposableLambda(-1652564799, true, (Function3) (sheetScope, contentComposer, contentChanged) -> {
                return InvoiceConfirmBottomSheet$lambda$6(type, amount, selectedCard, isSelectCardEnabled, isDeleteButtonActive, isCardHintDisplay, onSelectCardClick, onDeleteCardClick, (WeightModifier) sheetScope, (Composer2) contentComposer, (Integer) contentChanged);
            }, restartComposer, 54), restartComposer, modifierDirty & 14 | 12582912 | dirty >> 12 & 458752, 48, 1884);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            // When the body is skipped, the raw modifier is kept for the rerun, and defaults still
            // requests the Companion default.
            sheetModifier = modifier;
        }
        scope = restartComposer.endRestartGroup();
        if (scope == null) {
            return;
        }
        Modifier3 capturedModifier = sheetModifier;
        scope.updateScope((v5, v6) -> {
            return InvoiceConfirmBottomSheet$lambda$7(visible, type, amount, selectedCard, isSelectCardEnabled, isDeleteButtonActive, isCardHintDisplay, onSelectCardClick, onDeleteCardClick, onDismiss, capturedModifier, changed, changed1, defaults, (Composer2) v5, (Integer) v6);
        });
    }

    /**
     * Body of the sheet content. It is skipped only when changed has bit 4 set and bit 0 clear
     * (for example 16). modifier is passed as null with defaults bit 8 (256) set, so
     * InvoiceConfirmContent uses its default.
     */
    public static final Unit InvoiceConfirmBottomSheet$lambda$6(final InvoiceConfirmType type, final BigDecimal amount, final CardUIState selectedCard, final boolean isSelectCardEnabled, final boolean isDeleteButtonActive, final boolean isCardHintDisplay, final Function0 onSelectCardClick, final Function0 onDeleteCardClick, WeightModifier sheetScope, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1652564799, changed, -1, "uz.click.evo.screens.transfer.p2p.component.InvoiceConfirmBottomSheet.<anonymous> (InvoiceConfirmBottomSheet.kt:62)");
            }
            InvoiceConfirmContent(type, amount, selectedCard, isSelectCardEnabled, isDeleteButtonActive, isCardHintDisplay, onSelectCardClick, onDeleteCardClick, null, composer, 0, 256);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Lays out the content top to bottom: the amount island, the selected-card cell, the primary
     * button and a spacer, all in a full-width column with horizontal padding and spaced items.
     */
    public static final void InvoiceConfirmContent(final InvoiceConfirmType type, final BigDecimal amount, final CardUIState selectedCard, final boolean isSelectCardEnabled, final boolean isDeleteButtonActive, final boolean isCardHintDisplay, final Function0<Unit> onSelectCardClick, final Function0<Unit> onDeleteCardClick, Modifier3 modifier, Composer2 composer, final int changed, final int defaults) {
        int dirty = changed;
        Modifier3 contentModifier;
        Composer2 restartComposer = composer.startRestartGroup(-1601017994);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(type.ordinal()) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(amount) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(selectedCard) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartComposer.changed(isSelectCardEnabled) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= restartComposer.changed(isDeleteButtonActive) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= restartComposer.changed(isCardHintDisplay) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onSelectCardClick) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onDeleteCardClick) ? 8388608 : 4194304;
        }
        // modifier is the ninth parameter, so bit 8 (256) of defaults flags it as omitted and its
        // slot mask is 100663296.
        int modifierDefault = defaults & 256;
        if (modifierDefault != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= restartComposer.changed(modifier) ? 67108864 : 33554432;
        }
        // 38347922 is the sum of 2·8^k for k from 0 to 8, so the body is skipped only when all
        // nine slots read as the same value and bit 0 is clear.
        if (restartComposer.shouldExecute((dirty & 38347923) != 38347922, dirty & 1)) {
            if (modifierDefault != 0) {
                contentModifier = Modifier3.Companion;
            } else {
                contentModifier = modifier;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1601017994, dirty, -1, "uz.click.evo.screens.transfer.p2p.component.InvoiceConfirmContent (InvoiceConfirmBottomSheet.kt:86)");
            }
            Modifier3 columnModifier = PaddingKt.padding$default(SizeModifiers.fillMaxWidth$default(contentModifier, 0.0f, 1, null), ThemeAliasKt.getAppPadding(restartComposer, 0).getHorizontal(), 0.0f, 2, null);
            MeasurePolicy measurePolicy = BoxKt2.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(ThemeAliasKt.getAppPadding(restartComposer, 0).getHorizontal()), Alignment2.Companion.getCenterHorizontally(), restartComposer, 0);
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, columnModifier);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 nodeProvider = companion.getNodeProvider();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeProvider);
            } else {
                restartComposer.useNode();
            }
            Composer2 nodeComposer = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(nodeComposer, measurePolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(nodeComposer, localMap, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(nodeComposer, compositeKeyHash, companion.getZIndexSetter());
            StateUtils.emitUnit(nodeComposer, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(nodeComposer, materializedModifier, companion.getViewConfigSetter());
            WeightAlignScopeImpl weightAlignScopeImpl = WeightAlignScopeImpl.INSTANCE;
            // Shifting right by 3 moves the amount slot from bits 4–6 to bits 1–3, the first slot
            // of AmountIsland, which & 14 keeps. Passing defaults 2 marks the island's modifier as
            // omitted.
            int shifted = dirty >> 3;
            AmountIsland(amount, null, restartComposer, shifted & 14, 2);
            int cardLabel;
            // Uses the same type handling as the title: only the two known types get a card label.
            switch (type) {
                case AcceptFunds:
                    cardLabel = AppStrings.acceptFundsCardLabel;
                    break;
                case SendRequestedFunds:
                    cardLabel = AppStrings.sendRequestedFundsCardLabel;
                    break;
                default:
                    unnamed.UnsupportedThrower.fail();
                    return;
            }
            String hint;
            // Each branch opens a replace group under its own key, so the composer can tell which
            // branch ran. The hint string is read only when it is displayed and is null otherwise.
            if (isCardHintDisplay) {
                restartComposer.startReplaceGroup(-707095911);
                hint = StringResources2.stringResource(AppStrings.cardHint, restartComposer, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-445087439);
                restartComposer.endReplaceGroup();
                hint = null;
            }
            // shifted & 112 moves the selectedCard slot from bits 7–9 to bits 4–6. dirty >> 12 &
            // 896 moves the onSelectCardClick slot from bits 19–21 to bits 7–9.
            P2pSelectedCardCellKt.P2pSelectedCardCell(cardLabel, selectedCard, onSelectCardClick, null, hint, restartComposer, shifted & 112 | dirty >> 12 & 896, 8);
            int buttonRes;
            switch (type) {
                case AcceptFunds:
                    buttonRes = AppStrings.acceptFundsButton;
                    break;
                case SendRequestedFunds:
                    buttonRes = AppStrings.sendRequestedFundsButton;
                    break;
                default:
                    unnamed.UnsupportedThrower.fail();
                    return;
            }
            String buttonLabel = StringResources2.stringResource(buttonRes, restartComposer, 0);
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            // The button calls onDeleteCardClick, and dirty >> 18 & 112 moves that slot from bits
            // 22–24 to bits 4–6. The constant 384 flags the fixed width modifier.
            // isDeleteButtonActive moves from bits 13–15 to bits 16–18 and isSelectCardEnabled
            // from bits 10–12 to bits 19–21.
            PrimaryButtonKt.PrimaryButton(buttonLabel, onDeleteCardClick, SizeModifiers.fillMaxWidth$default(modifierCompanion, 0.0f, 1, null), null, null, isDeleteButtonActive, isSelectCardEnabled, null, 0.0f, null, 0, restartComposer, dirty >> 18 & 112 | 384 | 458752 & dirty << 3 | dirty << 9 & 3670016, 0, 1944);
            // Adds a gap equal to the vertical app padding below the button.
            SpacerKt2.Spacer(SizeModifiers.height(modifierCompanion, ThemeAliasKt.getAppPadding(restartComposer, 0).getVertical()), restartComposer, 0);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            contentModifier = modifier;
        }
        // As in the sheet, the rerun lambda keeps the original changed and defaults, so a
        // defaulted modifier is replaced again.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope == null) {
            return;
        }
        Modifier3 capturedModifier = contentModifier;
        scope.updateScope((v5, v6) -> {
            return InvoiceConfirmContent$lambda$10(type, amount, selectedCard, isSelectCardEnabled, isDeleteButtonActive, isCardHintDisplay, onSelectCardClick, onDeleteCardClick, capturedModifier, changed, defaults, (Composer2) v5, (Integer) v6);
        });
    }
}
