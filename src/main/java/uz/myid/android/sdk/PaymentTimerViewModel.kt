/*
 * Publishes a chosen payment object and a running clock, shifted by a stored offset, as observable
 * state. Both setters put their argument into paymentItemData, and setPaymentItem also records the
 * service logo. startTimer first shifts the calendar by the offset, then repeatedly rewrites the
 * calendar on the main dispatcher from the view-model scope and publishes it again.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.data.remote.response.report.PaymentItem

import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentTimerViewModel(
    private val loggingManager: ExceptionHandler,
    private val settingsStorageLegacy: UserPreferences,
    private val systemInteractor: SystemInteractor
)  : BaseViewModel3(loggingManager) {

    override val repository: SystemInteractor get() = systemInteractor

    /**
     * Typed as Any because it receives both PaymentItem and PaymentResponse objects.
     */
    val paymentItemData = StateLiveData<Any>()

    fun postPaymentItem(paymentItem : PaymentItem) {
        paymentItemData.value = paymentItem
    }
    fun setPaymentItem(paymentItem: PaymentResponse, serviceLogo: String) {
        // The logo is stored before the item is published, so it is already set when the item
        // value changes.
        this.serviceLogo = serviceLogo
        paymentItemData.value = paymentItem
    }
    private val calendar = Calendar.getInstance()
    val timeData = StateLiveData<Calendar>()
    var serviceLogo: String = ""
        private set

    fun startTimer() {
        calendar.timeInMillis += settingsStorageLegacy.lastSyncTime
        timeData.value = calendar
        viewModelScope.launch {
            // Refreshes the time once a second, shifted by the stored offset.
            collectPeriodically(1000, 1000) {
                withContext(Dispatchers.Main) {
                    // Each tick recomputes the time from the system clock instead of adding to the
                    // last value, so late ticks do not pile up error; with an offset of 5000 the
                    // clock shows wall time plus five seconds.
                    calendar.timeInMillis = System.currentTimeMillis() + settingsStorageLegacy.lastSyncTime
                    timeData.value = calendar
                }

            }
        }

    }
}
