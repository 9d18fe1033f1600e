/*
 * Fetches one payment's HTML ticket and exposes it, with a loading flag, as LiveData for the
 * screen to observe.
 */
package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.request.payment.PaymentHistoryRequest
import uz.click.evo.data.remote.servicies.ReportService

/** Loads the HTML ticket of one payment for WebTicketActivity. */
class WebTicketViewModel(
    loggingManager: LoggingManager,
    private val reportService: ReportService = ReportService.get(),
) : BaseViewModel(loggingManager) {

    /**
     * Stays null until a response arrives, and is set to null when the server's html field is
     * missing.
     */
    val ticketHtml = MutableLiveData<String?>()
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Must be called on the main thread, because isLoading is set with value here and not posted.
     */
    fun loadTicket(paymentId: Long) {
        isLoading.value = true
        scope.launch {
            // No catch: on failure ticketHtml keeps its previous value and the exception goes on
            // to the scope, while finally still clears the flag.
            try {
                // The request is an RxJava 2 source, suspended on with await inside the coroutine.
                ticketHtml.postValue(reportService.getWebViewTicket(PaymentHistoryRequest(paymentId)).await().html)
            } finally {
                isLoading.postValue(false)
            }
        }
    }
}
