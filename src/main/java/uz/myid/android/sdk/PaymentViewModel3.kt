/*
 * Sends a cancel-payment request built from pendingRequest's type and requestId on the base scope.
 * loadingState is raised inside the coroutine, resultEvent fires true after the repository call
 * returns, and onPaymentError drops the loading flag.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

import uz.click.evo.data.repository.PaymentRepository

class PaymentViewModel3 constructor(
    private val paymentRepository: PaymentRepository,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    val loadingState = StateLiveData<Boolean>()
    val resultEvent = SingleLiveEvent<Boolean>()

    var pendingRequest: CancelPaymentType? = null
    var requestId: Long? = null

    override fun getSystemInteractor(): SystemInteractor = systemInteractor

    fun processPayment() {
        // Nothing runs unless pendingRequest and its type are both non-null; a null requestId ends
        // the coroutine before cancelPayment, after loadingState was already set to true.
        pendingRequest?.type?.let { type ->
            CoroutineLauncher.launch(scope) {
                loadingState.value = true
                paymentRepository.cancelPayment(
                    type,
                    "ANDROID_60013300",
                    requestId ?: return@launch
                )
                // Reached only when cancelPayment returns without throwing.
                resultEvent.n(true)
            }.p0 {
                onPaymentError(it)
            }
        }
    }

    // Runs when the payment job completes, with or without an error
    private fun onPaymentError(e: Throwable?) {
        // The flag is cleared whatever e holds, including null.
        loadingState.value = false
    }

}
