/*
 * Drives wallet activation from a chosen date and amount. setDate stores a UTC midnight Calendar
 * in selectedDate, and activateWallet submits the amount with that date as epoch seconds, then
 * activates the card only if the repository returned true. Progress is reported through loading,
 * completion through successEvent, and failures through errorMessage for API errors or
 * unknownErrorEvent otherwise. Both amount and selectedDate must be set before activateWallet is
 * called.
 */
package uz.click.evo.ui.mycards.wallet.activate

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import exceptions.ApiException
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.WalletRepository
import java.util.Calendar
import java.util.TimeZone

class ActivateWalletViewModel(
        private val cardsRepository: CardsRepository,
        private val walletRepository: WalletRepository,
        private val loggingManager: LoggingManager) : BaseViewModel(loggingManager) {

    companion object

    val selectedDate = MutableLiveData<Calendar>()
    val loading = MutableLiveData<Boolean>()
    val amount = MutableLiveData<Long>()

    val successEvent = SingleLiveEvent<Unit?>()

    val errorMessage = SingleLiveEvent<String?>()

    val bodyText = SingleLiveEvent<String?>()

    /**
     * Evaluated once, when the view model is constructed.
     */
    val identified = Preferences.UserDetail.isIdentified()

    fun activateWallet() {
        loading.value = true
        // Resets the stored Calendar to midnight in its own time zone, mutating the same object
        // that selectedDate holds. The !! throws here, before the try, if no date has been set.
        selectedDate.value!!.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        scope.launch {
            try {
                // Sends the date as Unix seconds, so 1_700_000_000_123 ms becomes 1_700_000_000 s.
                // A missing amount makes amount.value!! throw inside the try, which lands in the
                // outer catch.
                val walletResult = walletRepository.submitActivation(amount.value!!, selectedDate.value!!.timeInMillis / 1000L)
                if (walletResult){
                    try {
                        // Card activation runs only after a successful submission. Its errors are
                        // caught here and not rethrown, so the outer catch never logs them a
                        // second time.
                        cardsRepository.activateCard()

                        loading.value = false
                        successEvent.call()
                    } catch (e: Exception){
                        loading.value = false
                        if (e is ApiException) errorMessage.value = e.errorMessage() else unknownErrorEvent.call()
                        loggingManager.logError(e)
                    }
                } else {
                    // A false result posts a null message and is not logged.
                    loading.value = false
                    errorMessage.value = null
                }
            } catch (e: Exception) {
                loading.value = false
                if (e is ApiException) errorMessage.value = e.errorMessage() else unknownErrorEvent.call()
                loggingManager.logError(e)
                e.printStackTrace()
            }
        }
    }

    fun setDate(dayOfMonth: Int, month: Int, year: Int) {
        // Calendar months are zero-based, so month 0 is January. The UTC zone fixes the midnight
        // that becomes the timestamp, whatever the device time zone is.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        selectedDate.value = calendar

    }

    fun setBodyText(body : String){
        bodyText.value = body
    }
}
