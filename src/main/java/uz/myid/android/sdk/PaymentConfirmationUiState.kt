/*
 * Holds the immutable state of the payment confirmation screen and derives from it whether payment
 * is allowed and which pay-button label to show. The derived values build on each other:
 * selectedCard is looked up by selectedCardId, and its balance, card type and BNPL eligibility
 * then feed canPay. A friend-help contact overrides both the card checks and the button label.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import java.math.BigDecimal

internal data class PaymentConfirmationUiState(
    val argsMissing: Boolean = false,
    val title: String = "",
    val isToolbarVisible: Boolean = true,
    val details: ItemList2 = persistentListOf(),
    val confirmText: String? = null,
    val amount: BigDecimal = BigDecimal.ZERO,
    val cards: ImmutableList<CardUIState> = persistentListOf(),
    val selectedCardId: Long? = null,
    val preferredCardId: Long? = null,
    val isCardSelectedByUser: Boolean = false,
    val mainCardId: Long? = null,
    val allowedCardTypes: ImmutableList<String> = persistentListOf(),
    val hasNoPayableCard: Boolean = false,
    val equivalentAmount: BigDecimal? = null,
    val currencyRate: BigDecimal? = null,
    val paymentCurrency: String = "",
    val currencyRateError: Boolean = false,
    val isCalculationInProgress: Boolean = false,
    val cardsLoading: Boolean = true,
    val cardBalancesDisabled: Boolean = false,
    val payInProgress: Boolean = false,
    val bnplLaunchInProgress: Boolean = false,
    val payAttemptSettled: Boolean = false,
    val showUseMainCard: Boolean = false,
    val useMainCard: Boolean = false,
    val isMainCardAccountAllowed: Boolean = false,
    val skipBalanceCheck: Boolean = false,
    val isFraud: Boolean = false,
    val isIdentified: Boolean = false,
    val banner: WalletStatus = WalletStatus.NoneStatus.INSTANCE,
    val payButtonText: PayButtonType = PayButtonType.Pay,
    // --- Friend payment help ---
    val friendHelpVisible: Boolean = false,
    val friendHelpContact: FriendHelpContact? = null,
    // --- BNPL ---
    val bnpl: BnplUiState = BnplUiState(),
    // --- Card picker dialog ---
    val dialog: CardPickerState = CardPickerState.Hidden,
) {
    val isBnplActive: Boolean
        get() = bnpl.optionSelected && bnpl.selectedCheckout != null

    val hasFriendHelpContact: Boolean
        get() = friendHelpContact != null

    // Payment is blocked while a pay or BNPL launch is running, after a settled attempt, during
    // calculation, after a rate error, or when BNPL rejects the card. Otherwise any one route is
    // enough: a friend-help contact, an allowed main card that has an id, or an active selected
    // card of an allowed type whose balance passes or whose balance check is skipped.
    val canPay: Boolean
        get() = !isBusy &&
            !payAttemptSettled &&
            !isCalculationInProgress &&
            !currencyRateError &&
            isSelectedCardBnplAllowed &&
            (
                hasFriendHelpContact ||
                    (useMainCard && isMainCardAccountAllowed && mainCardId != null) ||
                    (selectedCard != null && hasSelectedCardBalance && isSelectedCardTypeAllowed && (skipBalanceCheck || isBalanceSufficient))
                )

    val isBusy: Boolean
        get() = payInProgress || bnplLaunchInProgress

    val selectedCard: CardUIState?
        get() = cards.firstOrNull { it.accountId == selectedCardId }

    // Without active BNPL any card passes; with BNPL active, the selected card's accountId must be
    // in bnpl.eligibleCardIds.
    val isSelectedCardBnplAllowed: Boolean
        get() = if (!isBnplActive) true else selectedCard?.accountId in bnpl.eligibleCardIds

    val isSelectedCardTypeAllowed: Boolean
        get() = selectedCard?.cardType in allowedCardTypes

    val hasSelectedCardBalance: Boolean
        get() = selectedCard?.let { it.isActive && it.cardStatus > 0 } ?: false

    // Pay button label, taking friend help and the selected BNPL partner into account
    val resolvedPayButtonText: PayButtonType
        get() = when {
            // The order matters: friend help wins over a BNPL partner label, which in turn wins
            // over the stored payButtonText.
            hasFriendHelpContact -> PayButtonType.FriendRequest
            isBnplActive && bnpl.selectedCheckout?.partner == BnplPartner.Split -> PayButtonType.SplitPay
            isBnplActive && bnpl.selectedCheckout?.partner == BnplPartner.Jit -> PayButtonType.JitPay
            else -> payButtonText
        }

    val isBalanceSufficient: Boolean
        get() {
            val card = selectedCard ?: return false
            // A card whose balance was not updated, or that has no balance, counts as sufficient;
            // only a missing selected card fails outright.
            if (!card.isUpdated) return true
            val balance = card.balance ?: return true

            if (isBnplActive) {
                // Under BNPL the balance is compared with bnplAmount, and a missing bnplAmount
                // blocks payment.
                val bnplPaymentAmount = bnpl.bnplAmount ?: return false
                return balance >= bnplPaymentAmount
            }

            // The balance is compared with the converted equivalentAmount when present, otherwise
            // with amount; for example, a balance of 100 fails against an equivalentAmount of 120
            // even when amount is 90.
            return equivalentAmount?.let { balance >= it } ?: (balance >= amount)
        }

    val isFraudWithNoPayableCard: Boolean
        get() = isFraud && hasNoPayableCard
}
