package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import java.math.BigDecimal
import uz.myid.android.sdk.CardUIState
import uz.myid.android.sdk.MultiPaymentsConfirmationItemState
import uz.myid.android.sdk.PaymentResult
import uz.myid.android.sdk.AmountFormatter2

data class MultiPaymentsConfirmUiState(
    val confirmationServices: ImmutableList<MultiPaymentsConfirmationItemState> = persistentListOf(),
    val loading: Boolean = false,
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
    val serviceIds: HashSet<String> = confirmationServices.flatMap { it.getSupportedCardTypes() }.toHashSet()
    /**
     * Computed once per instance, so every copy() re-resolves it; null when no card's account id
     * matches selectedCardId.
     */
    val selectedCard: CardUIState? = cards.find { it.getAccountId() == selectedCardId }

    fun getTotalAmountText(): String {
        return AmountFormatter2.format(totalAmount)
    }

    fun canConfirm(): Boolean {
        return !isCalculationInProgress && selectedCard != null && hasValidSelectedCard() && isEnoughFunds()
    }

    fun hasValidSelectedCard(): Boolean {
        // With no selected card this yields true, so canConfirm checks for a card separately.
        return selectedCard?.let { it.getCardType() in serviceIds } ?: true
    }

    fun isEnoughFunds(): Boolean {
        return if(selectedCard != null) {
            // A card that reports no balance is treated as having enough funds.
            hasValidSelectedCard() && if(selectedCard.hasBalance()) {
                // The equivalent amount, when present, takes the place of the total
                val balance = selectedCard.getBalance()
                // E.g. total 100, equivalent 95, balance 96 passes. A card that has a balance but
                // returns null fails.
                balance != null && balance >= (equivalentAmount ?: totalAmount)
            } else true
        } else false
    }

}
