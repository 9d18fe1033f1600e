/*
 * Keeps one payment for display and a live clock for a ticket screen. showPayment and
 * showPaymentItem put either a PaymentResponse or a PaymentItem into the same untyped LiveData, so
 * observers must check which type arrived. startTimeRefresh publishes a shared Calendar once, then
 * rewrites it each tick from system time plus Preferences.timeDifference for as long as
 * viewModelScope lives.
 */
package uz.click.evo.ui.reports.tashtrans

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import uz.click.evo.core.base.LoggingManager
import util.repeatEvery
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.data.remote.response.report.PaymentItem

class TicketTashtransViewModel(
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Typed as Any because it holds either a PaymentResponse or a PaymentItem, whichever was set
     * last.
     */
    private val paymentItemLiveData = MutableLiveData<Any>()
    private val calendar = Calendar.getInstance()

    val timeLiveData = MutableLiveData<Calendar>()

    var serviceLogo: String = ""
        private set

    fun showPayment(paymentItem: PaymentResponse, serviceLogo: String) {
        this.serviceLogo = serviceLogo
        paymentItemLiveData.value = paymentItem
    }

    fun showPaymentItem(paymentItem: PaymentItem) {
        paymentItemLiveData.value = paymentItem
    }

    fun getPaymentItemLiveData(): MutableLiveData<Any> {
        return paymentItemLiveData
    }

    fun startTimeRefresh() {
        // This first value is the Calendar's creation time shifted by the difference, not the
        // current time; the loop below replaces it on the first tick.
        calendar.timeInMillis += Preferences.timeDifference
        // The same Calendar instance is posted on every tick, so an observer that keeps a
        // reference sees it change later.
        timeLiveData.value = calendar
        viewModelScope.launch {
            // Refresh the shown time every second, shifted by the stored time difference
            repeatEvery(1000L, 1000L) {
                withContext(Dispatchers.Main) {
                    // For example, a difference of 5000 ms makes the shown clock run 5 seconds
                    // ahead of the device clock.
                    calendar.timeInMillis = System.currentTimeMillis() + Preferences.timeDifference
                    timeLiveData.value = calendar
                }
            }
        }
    }

    companion object
}
