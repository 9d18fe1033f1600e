/*
 * Derives the confirm screen's decisions from one immutable snapshot. Accepted card types and the
 * selected card are computed once at construction, so changing any field needs a new copy.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import java.math.BigDecimal
import uz.myid.android.sdk.CardUIState
import uz.myid.android.sdk.MultiPaymentsConfirmationItemState
import uz.myid.android.sdk.PaymentResult

internal data class MultiPaymentsConfirmUiState(
    val confirmationServices: ImmutableList<MultiPaymentsConfirmationItemState> = persistentListOf(),
    val isLoading: Boolean = false,
    val isCalculationInProgress: Boolean = false,
    val totalAmount: BigDecimal = BigDecimal.ZERO,
    val cards: ImmutableList<CardUIState> = persistentListOf(),
    val selectedCardId: Long? = null,
    val equivalentAmount: BigDecimal? = null,
    val paymentCurrency: String = "",
    val currencyRate: BigDecimal? = null,
    val dialogState: PaymentResult = PaymentResult.Unavailable
) {
    // Card types accepted by the confirmation services
    val cardTypes: HashSet<String> = confirmationServices.flatMap { it.cardTypes }.toHashSet()
    /**
     * Null when no card has an accountId equal to selectedCardId. That includes a null
     * selectedCardId or an empty card list.
     */
    val selectedCard: CardUIState? = cards.find { it.accountId == selectedCardId }

    fun getTotalAmountText(): String {
        return totalAmount.formatAmount()
    }

    fun canConfirm(): Boolean {
        return !isCalculationInProgress && selectedCard != null && hasValidSelectedCard() && isEnoughFunds()
    }

    fun hasValidSelectedCard(): Boolean {
        // With no card selected this returns true; canConfirm rejects that case on its own.
        return selectedCard?.let { it.cardType in cardTypes } ?: true
    }

    fun isEnoughFunds(): Boolean {
        return if(selectedCard != null) {
            // A card whose hasBalance() is false passes without any balance check.
            hasValidSelectedCard() && if(selectedCard.hasBalance()) {
                // The equivalent amount, when present, takes the place of the total
                val balance = selectedCard.balance
                // Example: total 100, equivalent 95 and balance 96 gives true. With no equivalent,
                // the same balance gives false. A null balance gives false.
                balance != null && balance >= (equivalentAmount ?: totalAmount)
            } else true
        } else false
    }

}
