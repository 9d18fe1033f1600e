/*
 * Holds the state for topping up a wallet card by Visa: the card, its limits and commission
 * percentage, and the entered amount with its commission and total. loadTransferLimits swaps the
 * default limits for the card's own, so setCardData must run first. onAmountChanged checks each
 * amount against whatever limits are current.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.withvisa

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.repository.TransferRepository

private const val MAX_LIMIT = "1000000.0"
private const val MIN_LIMIT = "100.0"

class ReplenishmentWithVisaViewModel(
        private val repository: TransferRepository,
        private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    var cardId: Long? = null
    val cardData: MutableLiveData<CardDto> = MutableLiveData()
    val amount: MutableLiveData<BigDecimal> = MutableLiveData()
    var commission: BigDecimal? = null
        private set
    var total: BigDecimal? = null
        private set

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val errorEvent = SingleLiveEvent<Unit>()
    var percentage: BigDecimal? = BigDecimal("3.5")
    var minLimit: BigDecimal = MIN_LIMIT.toBigDecimal()
    var maxLimit: BigDecimal = MAX_LIMIT.toBigDecimal()

    init {
        loading.value = false
    }

    fun setCardData(data: CardDto) {
        cardData.value = data
    }

    fun loadTransferLimits() {
        scope().launch {
            val data = cardData.value
            // Without card data or a number hash, nothing is fetched and the defaults stay.
            val cardNumber = data?.cardNumberHash ?: return@launch
            val limitData = repository.getTransferData(-1, cardNumber).await()
            minLimit = limitData.receiveMinLimit ?: BigDecimal.ZERO
            // A missing minimum becomes zero and a missing maximum becomes MILLIARD100; a null
            // percent is kept and later counts as zero.
            maxLimit = limitData.receiveMaxLimit ?: limitData.MILLIARD100
            percentage = limitData.percent
        }
    }

    fun onAmountChanged(newAmount: BigDecimal?) {
        // Both limits are inclusive; a null or out-of-range amount clears amount and fires
        // errorEvent.
        if (newAmount != null && minLimit <= newAmount && maxLimit >= newAmount) {
            loading.value = false
            amount.value = newAmount
            // Commission is the given percentage of the amount
            commission =
                    newAmount.multiply(
                            (percentage ?: BigDecimal.ZERO).divide(BigDecimal(100), 100, RoundingMode.HALF_EVEN)
                    )
            // With the default 3.5 percent, an amount of 1000 gives 0.035 (scale 100, HALF_EVEN),
            // a commission of 35 and a total of 1035.
            total = newAmount + (commission ?: BigDecimal.ZERO)
        } else {
            loading.value = false
            amount.value = null
            errorEvent.call()
        }
    }
}
