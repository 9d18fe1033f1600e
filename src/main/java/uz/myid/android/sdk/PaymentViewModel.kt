/*
 * Handles paying an invoice with a chosen card. setInvoice and setCard store the invoice id and
 * card in fields and copy the amount and the card's display fields into a CardTransferState
 * StateFlow. payInvoice then accepts the invoice with the card's account id and calls
 * calculationManager.refresh. The payment runs in scope with progress raised, exceptions go to
 * errorProcess, and the completion handler lowers progress and fires failure2. setInvoice must be
 * called before payInvoice, which does nothing while invoiceId is null.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.CardTransferState
import uz.myid.android.sdk.ExceptionHandler
import uz.myid.android.sdk.SystemInteractor
import uz.click.evo.ui.transfer.TransferInteractor
import uz.myid.android.sdk.BaseViewModel3

class PaymentViewModel(
    private val calculationManager: CalculationManager,
    private val interactor: TransferInteractor,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    override val repository: SystemInteractor get() = systemInteractor

    private val state = MutableStateFlow(CardTransferState())
    val stateFlow = state.asStateFlow()
    var selectedCard: CardDto? = null
    var invoiceId: String? = null
    val failure2 = LiveEvent<Boolean>()

    // Called when the payment job completes, with or without an error
    private fun onError(throwable: Throwable?) {
        state.update {
            it.copy(
                progress = false
            )
        }
        failure2.setValue(true)
    }

    fun payInvoice() {
        // Returning here leaves progress untouched and fires no event.
        if (invoiceId == null) return
        scope.launch {
            try {
                state.update { it.copy(progress = true) }
                // With no card selected the job ends here, and the completion handler still resets
                // progress.
                var it = selectedCard ?: return@launch
                var response = interactor.acceptInvoice(it.accountId, invoiceId!!)
                // Refresh runs only after acceptInvoice returns; a throw skips it.
                calculationManager.refresh()
            } catch (e: Exception) {
                errorProcess(e)
            }
        }.invokeOnCompletion { error ->
            onError(error)
        }
    }

    /**
     * A null card gives an empty holder name, cardSms false and null for every other card field.
     */
    private fun updateCardInfo() {
        state.update {
            it.copy(
                cardTypeMiniLogo = selectedCard?.cardTypeMiniLogo,
                cardHolderFullName = selectedCard?.cardName ?: "",
                cardNumber = selectedCard?.cardNumber,
                cardSms = selectedCard?.isUpdated ?: false,
                balance = selectedCard?.balance,
                cardCurrency = selectedCard?.cardCurrency
            )
        }
    }

    fun setCard(myCard: CardDto?) {
        selectedCard = myCard
        updateCardInfo()
    }

    /**
     * A null amount is stored as is, and the id is kept outside the state flow.
     */
    fun setInvoice(invoiceId: String?, amount: BigDecimal?) {
        this.invoiceId = invoiceId
        state.update { it.copy(invoiceAmount = amount) }
    }
}
