/*
 * Holds the state of the bulk-payment confirmation screen and derives whether confirming is
 * allowed. That requires a selected card whose type some item accepts and, once its balance is
 * updated, a balance that covers the amount.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import java.math.BigDecimal

internal data class MyHomeBulkPaymentConfirmState(
    val loading: Boolean = false,
    val cards: ImmutableList<ConfirmationItemState> = persistentListOf(),
    val cardIds: ImmutableList<CardUIState> = persistentListOf(),
    val selectedCardId: Long? = null,
    val totalAmount: BigDecimal = BigDecimal.ZERO,
    val currencyRate: BigDecimal? = null,
    val equivalentAmount: BigDecimal? = null,
    val paymentCurrency: String = "",
    val isCalculationInProgress: Boolean = false,
    val dialogState: PaymentResult = PaymentResult.Unavailable
) {
    /**
     * This is set in the class body, so copy() computes it again from the new cardIds and
     * selectedCardId.
     */
    val selectedCard: CardUIState? = cardIds.firstOrNull { card ->
        card.accountId == selectedCardId
    }

    val formattedTotalAmount: String
        get() = totalAmount.formatAmount()

    val canConfirm: Boolean
        get() = !isCalculationInProgress && selectedCard != null && isSelectedCardValid && isAmountValid

    /**
     * With no cards this set is empty, so any selected card fails isSelectedCardValid.
     */
    val allowedCardTypes = cards.asSequence()
        .flatMap { transaction -> transaction.cardTypes }
        .toHashSet()

    val isSelectedCardValid: Boolean
        get() = selectedCard?.let { card -> card.cardType in allowedCardTypes } ?: true

    val isAmountValid: Boolean
        get() = when {
            selectedCard == null -> false
            !isSelectedCardValid -> false
            // A card whose balance is not updated passes; after that, a null balance fails.
            // Example: balance 100 against equivalentAmount null and totalAmount 120 gives false.
            !selectedCard.isUpdated -> true
            else -> selectedCard.balance
                ?.let { availableBalance -> availableBalance >= (equivalentAmount ?: totalAmount) }
                ?: false
        }
}
