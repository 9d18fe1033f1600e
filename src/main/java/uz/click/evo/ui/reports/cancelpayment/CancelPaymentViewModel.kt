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

    var paymentType: CancelPaymentType? = null
    var paymentId: Long? = null
    val loadingLiveData = MutableLiveData<Boolean>()
    val cancelEvent = SingleLiveEvent<Unit>()

    fun cancelPayment() {
        // Without a payment type nothing is launched and loading is never shown.
        val cancelType = paymentType?.type ?: return
        viewModelScope.launch {
            loadingLiveData.value = true
            // A null paymentId ends the coroutine after loading is shown, so no cancelEvent is
            // sent.
            paymentRepository.cancelPaymentRequest(cancelType, "ANDROID_60003146", paymentId ?: return@launch)
            cancelEvent.call()
        }.invokeOnCompletion {
            loadingLiveData.value = false
        }
    }
}
