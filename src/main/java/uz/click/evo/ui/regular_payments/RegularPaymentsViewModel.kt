package uz.click.evo.ui.regular_payments

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import ej.ApiException
import uz.tbm.antifraudmobilesdk.model.NetworkException
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.RegularPaymentsRepository

class RegularPaymentsViewModel(
    private val paymentRepository: PaymentRepository,
    private val regularPaymentsRepository: RegularPaymentsRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val paymentsLiveData = MutableLiveData<List<Any>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val detailsLiveData = SingleLiveEvent<RepeatPaymentDetails>()
    val emptyLiveData = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<Unit>()

    fun loadPayments() {
        // Set synchronously so the spinner shows at once; invokeOnCompletion clears it whether the
        // load succeeds, fails or is cancelled.
        loadingLiveData.value = true
        viewModelScope.launch {
            try {
                val payments = regularPaymentsRepository.getRegularPayments()
                // Posted before the list, and an empty list is still posted as the list.
                emptyLiveData.postValue(payments.isEmpty())
                paymentsLiveData.postValue(payments)
            } catch (e: Exception) {
                when (e) {
                    is ApiException -> {
                        // These three codes only raise errorEvent; any other API code is reported
                        // without raising errorEvent.
                        when (e.error.code) {
                            -9992,
                            -9991,
                            -32501 -> errorEvent.call()
                            else -> reportException(e)
                        }
                    }
                    is NetworkException -> errorEvent.call()
                    else -> {
                        errorEvent.call()
                        reportException(e)
                    }
                }
            }
        }.invokeOnCompletion { loadingLiveData.postValue(false) }
    }

    private var paymentDetailsJob: Job? = null

    fun loadPaymentDetails(paymentId: String) {
        // Cancelling the earlier job means only the latest id's details are posted.
        paymentDetailsJob?.cancel()
        paymentDetailsJob = viewModelScope.launch {
            // toLong throws on a non-numeric id, and this coroutine catches nothing.
            detailsLiveData.postValue(paymentRepository.getRepeatPaymentDetails(paymentId.toLong()))
        }
    }

}
