/*
 * Immutable pay-screen state whose helpers decide, from the selected card and the amount, whether
 * payment can go ahead.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class PayUiState(
    val args: PayArgs? = null,
    val cards: ImmutableList<CardUIState> = persistentListOf(),
    val selectedCardId: Long? = null,
    val cashback: String? = null,
    val cashbackLoading: Boolean = false,
    val showCardPicker: Boolean = false,
    val otpRequired: Boolean = false,
    val phase: PayPhase = PayPhase.Confirm
) {
    /**
     * Returns null when no card's accountId equals selectedCardId.
     */
    fun findSelectedCard(): CardUIState? = cards.find { it.accountId == selectedCardId }

    fun hasSufficientBalance(): Boolean {
        val card = findSelectedCard() ?: return false
        // A card whose balance is not refreshed passes without any balance check.
        if (!card.isUpdated) return true

        // A missing or non-numeric amount fails. For example, amount "50000" with balance 49999.99
        // gives false.
        val amount = args?.amount?.toBigDecimalOrNull() ?: return false
        val balance = card.balance ?: return false

        return balance >= amount
    }

    /**
     * Requires an active selected card as well as enough balance.
     */
    fun canProceed(): Boolean {
        val card = findSelectedCard() ?: return false
        return card.isActive && hasSufficientBalance()
    }

    fun hasArgs() = args != null

    sealed interface PayPhase {
        data object Confirm : PayPhase
        data object Validating : PayPhase
        data object Loading : PayPhase
        data object Processing : PayPhase
        data object Success : PayPhase
        data class Error(
            val message: String?,
            val canRetry: Boolean = true
        ) : PayPhase
    }
}
