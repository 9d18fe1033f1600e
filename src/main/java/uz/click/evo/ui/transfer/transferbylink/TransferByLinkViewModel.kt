/*
 * Holds the transfer-by-link screen state. Setting amount checks it against the chosen card's
 * limits, then publishes the computed range, a canSend flag and a validation event.
 * showLoadingAndNavigate shows loading for a second before firing navigation. Call setCard before
 * setting amount, because validation does nothing without a card.
 */
package uz.click.evo.ui.transfer.transferbylink

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.utils.livedata.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import java.math.BigDecimal

class TransferByLinkViewModel(private val loggingManager: LoggingManager) :
    BaseViewModel(loggingManager) {

    var limits: TransferLimit? = null
        private set

    val canSend = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    val validationEvent = SingleLiveEvent<Unit>()
    val navigationEvent = SingleLiveEvent<Unit>()

    private var card: CardDto? = null

    var amount: BigDecimal? = null
        set(amount) {
            field = amount
            validateAmount()
        }

    fun validateAmount() {
        card?.let { card ->
            val maxAmount = if ((card.balance ?: BigDecimal.ZERO).compareTo(card.sendMaxLimit) > 0) {
                card.sendMaxLimit
            } else {
                card.balance ?: BigDecimal.ZERO
            }
            val transferLimit = TransferLimit(card.sendMinLimit, maxAmount)
            limits = transferLimit
            canSend.value =
                (amount ?: BigDecimal.ZERO) >= transferLimit.min && (amount ?: BigDecimal.ZERO).compareTo(limits?.max) <= 0
            validationEvent.call()
        }
    }

    fun setCard(card: CardDto?) {
        this.card = card
    }

    fun showLoadingAndNavigate() {
        viewModelScope.launch {
            loading.postValue(true)
            // Loading is cleared in invokeOnCompletion, so it resets even if the coroutine is
            // cancelled.
            delay(1000L)
            navigationEvent.call()
        }.invokeOnCompletion {
            loading.postValue(false)
        }
    }

    companion object
}
