/*
 * Backs a dialog that accepts a payment request: it holds the invoice id, amount and chosen card,
 * decides whether accepting is allowed, and sends the accept call. setInvoice should run before
 * setCard, because the amount only reaches the state when setCard recomputes the button. The view
 * observes the state flow for the card details and button flags, and the finished event for when
 * to close.
 */
package uz.click.evo.ui.transfer.message.dialog.acceptrequest

import androidx.lifecycle.viewModelScope

import acceptstate.AcceptRequestState
import uz.click.evo.core.base.BaseViewModel
import calculation.CalculationManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.ui.transfer.TransferInteractor
import uz.click.evo.data.local.dto.card.CardDto
import java.math.BigDecimal

class AcceptRequestViewModel(
    private val calculationManager: CalculationManager,
    private val interactor: TransferInteractor,
    private val loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    var invoiceId: String? = null
        private set

    var card: CardDto? = null
        private set

    private var amount: BigDecimal? = null

    private val mutableState = MutableStateFlow(AcceptRequestState())
    val state = mutableState.asStateFlow()
    val finished = SingleLiveEvent()

    fun setInvoice(
        invoiceId: String,
        amount: BigDecimal
    ) {
        this.invoiceId = invoiceId
        this.amount = amount
    }

    fun accept() {
        // With no invoice set, nothing is launched and finished is never posted.
        if (invoiceId == null) return
        viewModelScope.launch {
            try {
                mutableState.update { it.copy(isLoading = true) }
                // When no card is chosen, the body does nothing, but the completion handler still
                // clears loading and posts finished.
                card?.let { card ->
                    interactor.acceptInvoice(card.accountId, invoiceId!!)
                    // Runs only after acceptInvoice returns; a thrown error skips the refresh.
                    calculationManager.refresh()
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }.invokeOnCompletion {
            // Runs after the job ends, whether it succeeded or failed
            mutableState.update { it.copy(isLoading = false) }
            finished.postValue(true)
        }
    }

    fun setCard(card: CardDto?) {
        this.card = card
        updateButtonState()
        updateCardInfo()
    }

    /**
     * Recomputes canAccept and showInsufficientBalance from the card status and balance, and
     * copies the current amount into the state.
     */
    private fun updateButtonState() {
        mutableState.update { it.copy(amount = amount) }
        // A missing card or status counts as 1, so only a status of zero or below disables the
        // button without showing the balance warning.
        if ((card?.cardStatus ?: 1) <= 0) {
            mutableState.update { it.copy(canAccept = false, showInsufficientBalance = false) }
            return
        }
        val balance = card?.balance ?: BigDecimal.ZERO
        // A null amount is compared as zero, so any non-negative balance counts as enough.
        val isBalanceEnough = balance >= (this.amount ?: BigDecimal.ZERO)
        // Example: balance 50 and amount 100 show the warning only when the card is marked updated
        // or no card is set; with isUpdated false, accepting stays allowed.
        if (!isBalanceEnough && (card == null || card?.isUpdated == true)) {
            mutableState.update { it.copy(canAccept = false, showInsufficientBalance = true) }
        } else {
            mutableState.update { it.copy(canAccept = true, showInsufficientBalance = false) }
        }
    }

    private fun updateCardInfo() {
        mutableState.update {
            it.copy(
                cardLogo = card?.cardTypeMiniLogo,
                cardName = card?.cardName ?: "",
                cardNumber = card?.cardNumber,
                isCardUpdated = card?.isUpdated ?: false,
                balance = card?.balance,
                cardCurrency = card?.cardCurrency
            )
        }
    }
}
