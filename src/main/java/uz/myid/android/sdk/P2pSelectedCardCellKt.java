/*
 * Draws the cell for a selected card from a CardUIState that may be null, turning it into balance,
 * label, number, name and image fields and passing the layout to CardCells.CardCell. It follows a
 * restart-group pattern. A dirty bit word records which arguments changed, and the body is skipped
 * when none did. The scope returned by endRestartGroup is given a callback that runs the function
 * again through recomposeP2pSelectedCardCell.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public abstract class P2pSelectedCardCellKt {
    public static final float cardSpacing = DpUnit.of(16.0F);

    public static final void P2pSelectedCardCell(int labelRes, CardUIState card, Function0 onClick, UiModifier modifier, String hint, ComposeContext composer, int changed, int defaults) {
        // Change-tracking bits: which arguments differ from the previous composition
        int dirty = changed;
        ComposeContext restartComposer = composer.startRestartGroup(1667994016);
        // Each argument owns a slot of bits. When the caller left a slot empty, the composer is
        // asked: the higher bit is set if the value changed (4 for labelRes) and the lower bit if
        // it did not (2).
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(labelRes) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(card) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        UiModifier cellModifier;
        // When defaults bit 8 marks the modifier as omitted, its slot is filled with 0xc00, so the
        // skip test reads it as unchanged. The real default is applied only inside the executing
        // branch below. The hint uses bit 0x10 the same way.
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            cellModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            cellModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
        } else {
            cellModifier = modifier;
        }
        int hintDefault = defaults & 0x10;
        String cellHint;
        if (hintDefault != 0) {
            dirty |= 0x6000;
            cellHint = hint;
        } else if ((changed & 0x6000) == 0) {
            cellHint = hint;
            dirty |= restartComposer.changed(hint) ? 16384 : 8192;
        } else {
            cellHint = hint;
        }
        // The mask keeps bit 0 and the low bit of every slot. The result differs from 9362 unless
        // all five slots read as unchanged and bit 0 is clear; for example, a changed card sets 32
        // instead of 16, which makes the body run.
        if (restartComposer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (modifierDefault != 0) {
                cellModifier = UiModifier.DEFAULT;
            }
            if (hintDefault != 0) {
                cellHint = null;
            }
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1667994016, dirty, -1,
                        "uz.click.evo.screens.transfer.p2p.component.P2pSelectedCardCell (P2pSelectedCardCell.kt:26)");
            }
            String balanceText;
            // A missing card or a missing balance shows the placeholder string. Each branch opens
            // its own replace group with a distinct key, so the two layouts are tracked apart.
            if ((card != null ? card.getBalance() : null) != null) {
                restartComposer.startReplaceGroup(-1561657359);
                balanceText = AmountFormat.formatWithDefaults(card.getBalance(), null, 0, null, 7, null) + " "
                        + CurrencyLabels.currencyLabel(card.getCurrency(), restartComposer, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-1561571520);
                balanceText = StringResources.stringResource(CardStrings.cardPlaceholder, restartComposer, 0);
                restartComposer.endReplaceGroup();
            }
            // dirty & 0xe passes labelRes's slot bits on as the flag word for stringResource.
            String label = StringResources.stringResource(labelRes, restartComposer, dirty & 0xe);
            String cardNumber;
            if (card != null) {
                cardNumber = card.getCardNumber();
            } else {
                cardNumber = null;
            }
            String empty = "";
            // When there is no card, the number and name fall back to an empty string, while icon,
            // background and type stay null and blocked is false.
            if (cardNumber == null) {
                cardNumber = "";
            }
            String name;
            if (card != null) {
                name = card.getCardName();
            } else {
                name = null;
            }
            String cardName = name != null ? name : empty;
            String iconUrl = card != null ? card.getIconUrl() : null;
            String backgroundUrl = card != null ? card.getBackgroundUrl() : null;
            String cardType = card != null ? card.getCardType() : null;
            boolean blocked = card != null && card.isBlocked();
            UiModifier fillModifier = SizeModifiers.fillMaxWidth(cellModifier, 0.0F, 1, null);
            Function3 endContent = P2pSelectedCardCellLambdas.INSTANCE.getEndContent();
            // Shifting by six moves onClick's slot (0x380) to 0xe000 and hint's slot (0xe000) to
            // 0x380000 in CardCell's flag word, which is then ORed with 6.
            int shifted = dirty << 6;
            CardCells.CardCell(fillModifier, balanceText, cardName, null, 0L, cardNumber, label, iconUrl, backgroundUrl, cardType,
                    endContent, false, false, false, onClick, blocked, cellHint, null,
                    restartComposer, 0, 0xe000 & shifted | 6 | shifted & 0x380000, 145432);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdater scope = restartComposer.endRestartGroup();
        if (scope != null) {
            UiModifier finalModifier = cellModifier;
            String finalHint = cellHint;
            // Re-runs this cell when its scope is recomposed
            scope.updateScope((nextComposer, force) -> recomposeP2pSelectedCardCell(labelRes, card, onClick, finalModifier, finalHint, changed, defaults, nextComposer, force));
        }
    }

    public static final float getCardSpacing() {
        return cardSpacing;
    }

    public static final Unit recomposeP2pSelectedCardCell(int labelRes, CardUIState card, Function0 onClick, UiModifier modifier, String hint, int changed, int defaults, ComposeContext composer, int force) {
        // Sets bit 0 of the changed flags before passing them through updateChangedFlags. The
        // original defaults bits are passed again together with the already resolved modifier and
        // hint.
        P2pSelectedCardCell(labelRes, card, onClick, modifier, hint, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
