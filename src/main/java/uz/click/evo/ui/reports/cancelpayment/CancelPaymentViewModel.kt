/*
 * Cancels one payment: the screen first stores the payment id and the chosen cancel option, then
 * cancelPayment sends the request through PaymentRepository. While the request runs, loading is
 * true. Afterwards cancelSuccess fires on success, or cancelMessage carries the exception's
 * message on failure. Loading is reset when the coroutine finishes, by any path.
 */
package uz.click.evo.ui.reports.cancelpayment

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.response.payment.cancel.CancelPaymentType
import uz.click.evo.data.repository.PaymentRepository

class CancelPaymentViewModel(
    private val paymentRepository: PaymentRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    private var paymentType: CancelPaymentType? = null
    private var paymentId: Long? = null
    val loading = MutableLiveData<Boolean>()
    val cancelSuccess = SingleLiveEvent<Boolean>()
    /** The server's message when the cancel request fails (null when it gives none). */
    val cancelMessage = SingleLiveEvent<String?>()

    fun setPaymentId(id: Long?) {
        paymentId = id
    }

    fun selectOption(option: CancelPaymentType?) {
        paymentType = option
    }

    fun cancelPayment() {
        // With no option chosen, nothing is sent and loading is never shown.
        val cancelType = paymentType?.type ?: return
        viewModelScope.launch {
            loading.value = true
            // A null paymentId ends the coroutine after loading is shown, so no cancelSuccess is
            // sent.
            try {
                paymentRepository.cancelPaymentRequest(cancelType, "ANDROID_60003146", paymentId ?: return@launch)
                cancelSuccess.value = true
            } catch (e: Exception) {
                cancelMessage.value = e.message
            }
        }.invokeOnCompletion {
            loading.value = false
        }
    }
}
