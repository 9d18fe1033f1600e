/*
 * Runs a card payment of an invoice. setInvoice stores the id and amount, setCard stores the card
 * and rewrites the screen state, and payInvoice pays through the interactor, then refreshes
 * calculations. All screen state lives in one MutableStateFlow changed by compare-and-set loops,
 * so each edit keeps the fields it does not touch. refreshButtonState reads the stored amount, so
 * setInvoice must come before setCard or a later refreshButtonState call.
 */
package uz.myid.android.sdk

import uz.click.evo.ui.transfer.TransferInteractor

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.dto.card.CardDto

import java.math.BigDecimal

class PaymentViewModel2(
    private val calculationManager: CalculationManager,
    private val interactor: TransferInteractor,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
): BaseViewModel3(loggingManager){

    private val uiState = MutableStateFlow(CardAcceptUiState())

    val uiStateFlow = uiState.asStateFlow()
    var card: CardDto? = null
        private set
    var invoiceId: String? = null
        private set
    private var invoiceAmount: BigDecimal? = null

    val paymentResult = MutableLiveData<Boolean>()

    override val repository: SystemInteractor get() = systemInteractor

     fun setCard(card: CardDto) {
        this.card = card
        refreshButtonState()
        updateCardInfo()
    }

    fun setInvoice(invoiceId: String, amount: BigDecimal) {
        this.invoiceId = invoiceId
        this.invoiceAmount = amount
    }

    fun payInvoice() {
        if (invoiceId == null) return
        // paid stays false when there is no card or the call throws; the completion handler reads
        // it after the coroutine ends.
        var paid = false
        scope.launch {
            try {
                uiState.update { it.copy(btnLoading = true) }
                val accountId = this@PaymentViewModel2.card?.accountId ?: return@launch
                interactor.payInvoice(accountId, invoiceId!!)
                calculationManager.refresh()
                paid = true
            } catch (e: Exception) {
                errorProcess(e)
            }
        }.invokeOnCompletion { e ->
            do {
                // The loading flag is reset whether the coroutine finished, returned early for
                // lack of a card, or was cancelled, and only then is the result posted.
                val value = uiState.value
            } while (!uiState.compareAndSet(value, value.copy(btnLoading = false)))
            paymentResult.value = paid
        }
    }

    fun refreshButtonState() {
        do {
            val value = uiState.value
        } while (!uiState.compareAndSet(value, value.copy(
            amount = invoiceAmount
        )))

        // A missing card counts as status 1; a status of zero or below disables the button without
        // the low-balance warning.
        if ((card?.cardStatus ?: 1) <= 0) {
            do {
                val value = uiState.value
            } while (!uiState.compareAndSet(value, value.copy(
                btnEnabled = false,
                showNotEnoughMoney = false
            )))
            return
        }

        // A missing balance or amount counts as zero, e.g. balance 50 against amount 80 gives
        // false, while no stored amount always gives true.
        val hasBalance = (card?.balance ?: BigDecimal.ZERO) >= (invoiceAmount ?: BigDecimal.ZERO)

        // a balance that is not yet updated is not treated as insufficient
        if (!hasBalance && (card?.isUpdated == true || card == null)) {
            do {
                val value = uiState.value
            } while (!uiState.compareAndSet(value, value.copy(
                btnEnabled = false,
                showNotEnoughMoney = true
            )))
        } else {
            do {
                val value = uiState.value
            } while (!uiState.compareAndSet(value, value.copy(
                btnEnabled = true,
                showNotEnoughMoney = false
            )))
        }
    }

    /**
     * With no card, the name becomes empty, balanceUpdated false and the other copied fields null.
     */
    fun updateCardInfo(){
        do {
            val value = uiState.value
        } while (!uiState.compareAndSet(value, value.copy(
            image = card?.cardTypeMiniLogo,
            cardName = card?.cardName ?: "",
            cardNumber = card?.cardNumber,
            balanceUpdated = card?.isUpdated ?: false,
            balance = card?.balance,
            cardCurrency = card?.cardCurrency,
        )))
    }
}
