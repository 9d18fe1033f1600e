/*
 * Holds the subscription dto for the screen and runs a token payment request whose result becomes
 * a redirect event. setPlusDto publishes the dto and, unless its status is TRIAL, marks the screen
 * as already shown. After that, onScreenOpened fires repeatOpenEvent instead of firstOpenEvent.
 * payWithToken needs a dto with a barcode already set in plusDto.
 */
package uz.click.evo.ui.yandex

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.StatusYandexSubscriptionPlus
import uz.click.evo.data.local.dto.YandexPlusDto
import uz.click.evo.data.repository.PaymentRepository

class YandexSubscriptionViewModel(
    private val paymentRepository: PaymentRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    companion object {
        private const val OPEN_STATE_FIRST = 0
        private const val OPEN_STATE_SHOWN = 1
    }

    val plusDto = MutableLiveData<YandexPlusDto?>()
    val firstOpenEvent = SingleLiveEvent<Unit>()
    val repeatOpenEvent = SingleLiveEvent<Unit>()
    val loadingState = MutableLiveData<Boolean>()
    val redirectEvent = SingleLiveEvent<String>()
    val serviceName = MutableLiveData<String?>()

    /**
     * Starts at FIRST and moves to SHOWN in onScreenOpened or setPlusDto. No shown code resets it.
     */
    private var openState = OPEN_STATE_FIRST

    /**
     * Does nothing without a dto or barcode. Otherwise it appends the token as a query, so barcode
     * "X" and token "t" give "X?token=t".
     */
    fun payWithToken(token: String) {
        plusDto.value?.barcode?.let { barcode ->
            loadingState.value = true
            scope().launch {
                redirectEvent.value = paymentRepository.requestYandexPlusPayment(barcode.plus("?token=$token"))
            }.invokeOnCompletion {
                loadingState.value = false
            }
        }
    }

    /**
     * Only the first call while openState is FIRST fires firstOpenEvent. Every later call fires
     * repeatOpenEvent.
     */
    fun onScreenOpened() {
        if (openState == OPEN_STATE_FIRST) {
            openState = OPEN_STATE_SHOWN
            firstOpenEvent.call()
        } else {
            repeatOpenEvent.call()
        }
    }

    fun setPlusDto(dto: YandexPlusDto?) {
        // A null dto also counts as not TRIAL, so it marks the screen as shown as well.
        if (dto?.status != StatusYandexSubscriptionPlus.TRIAL) {
            openState = OPEN_STATE_SHOWN
        }

        // postValue delivers on the main thread later, so plusDto.value may still hold the old dto
        // right after this call.
        serviceName.postValue(dto?.serviceName)
        plusDto.postValue(dto)
    }

    fun isFirstOpen(): Boolean = openState == OPEN_STATE_FIRST
}
