/*
 * Backs a dialog that accepts an invoice with a chosen card and shows that card's details.
 * setInvoice writes the amount directly into the state, and setCard fills in the card fields.
 * sendCode uses both the invoice id and the card. The view reads the state flow and closes on the
 * finished event, which is posted once the launched job ends.
 */
package uz.click.evo.ui.transfer.message.dialog.sendcode

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import uz.click.evo.core.base.BaseViewModel
import calculation.CalculationManager
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import sendstate.SendCodeState
import uz.click.evo.ui.transfer.TransferInteractor
import uz.click.evo.data.local.dto.card.CardDto
import java.math.BigDecimal

class SendCodeViewModel(
    private val calculationManager: CalculationManager,
    private val interactor: TransferInteractor,
    private val loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    var invoiceId: String? = null
        private set

    var card: CardDto? = null
        private set

    private val mutableState = MutableStateFlow(SendCodeState())
    val state = mutableState.asStateFlow()
    val finished = SingleLiveEvent()

    fun setInvoice(
        invoiceId: String,
        amount: BigDecimal
    ) {
        this.invoiceId = invoiceId
        // The amount lives only in the state and is not kept in a field.
        mutableState.update { it.copy(amount = amount) }
    }

    fun sendCode() {
        // With no invoice set, nothing is launched and finished is not posted.
        if (invoiceId == null) return
        viewModelScope.launch {
            try {
                mutableState.update { it.copy(isLoading = true) }
                // With no card chosen, no request is sent, but finished is still posted.
                card?.let { card ->
                    val response = interactor.acceptInvoice(card.accountId, invoiceId!!)
                    // The refresh is skipped if acceptInvoice throws.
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
        updateState()
    }

    /**
     * Replaces every card field at once, so passing null clears them: the name becomes empty and
     * isCardUpdated becomes false.
     */
    private fun updateState() {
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
