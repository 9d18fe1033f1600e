/*
 * Loads the user's regular payments and fetches repeat-payment details for a single payment,
 * publishing results through LiveData and single-shot events. loadPayments raises loading right
 * away, then a coroutine fetches the list and posts its visibility and contents. On failure it
 * sorts the exception into raising loadFailed, reporting it, or both. loading is cleared in
 * invokeOnCompletion, so it drops however the coroutine ends. openPayment keeps one details
 * request at a time by cancelling the previous job.
 */
package uz.click.evo.ui.regular_payments

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.myid.android.sdk.ApiResponseException
import uz.tbm.antifraudmobilesdk.model.NetworkException
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.RegularPaymentsRepository
import uz.click.evo.data.local.dto.regular_payment.RegularPaymentDto

class RegularPaymentsViewModel(
    private val paymentRepository: PaymentRepository,
    private val regularPaymentsRepository: RegularPaymentsRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val payments = MutableLiveData<List<RegularPaymentDto>>()
    val loading = MutableLiveData<Boolean>()
    val paymentDetails = SingleLiveEvent<RepeatPaymentDetails>()
    val listVisible = SingleLiveEvent<Boolean>()
    val loadFailed = SingleLiveEvent<Boolean>()

    fun loadPayments() {
        // This uses setValue, so loadPayments must be called on the main thread; the coroutine's
        // later updates use postValue instead.
        loading.value = true
        viewModelScope.launch {
            try {
                val payments = regularPaymentsRepository.getRegularPayments()
                // An empty result posts false here, and the empty list is still posted below.
                listVisible.postValue(payments.isNotEmpty())
                this@RegularPaymentsViewModel.payments.postValue(payments)
            } catch (e: Exception) {
                when (e) {
                    is ApiResponseException -> {
                        // These three codes only raise loadFailed; any other API code is reported
                        // without raising loadFailed.
                        when (e.error.code) {
                            -9992,
                            -9991,
                            -32501 -> loadFailed.postValue(true)
                            else -> reportException(e)
                        }
                    }
                    is NetworkException -> loadFailed.postValue(true)
                    else -> {
                        loadFailed.postValue(true)
                        reportException(e)
                    }
                }
            }
        }.invokeOnCompletion { loading.postValue(false) }
    }

    /**
     * This holds the in-flight details request so that a second openPayment call can cancel it
     * before starting its own.
     */
    private var paymentDetailsJob: Job? = null

    fun openPayment(paymentId: String) {
        paymentDetailsJob?.cancel()
        paymentDetailsJob = viewModelScope.launch {
            // The id must be numeric, because toLong throws for anything else. A null result
            // returns from launch without posting, so observers get no event. Exceptions are not
            // caught here.
            paymentDetails.postValue(paymentRepository.repeatPaymentDetails(paymentId.toLong()) ?: return@launch)
        }
    }

}
