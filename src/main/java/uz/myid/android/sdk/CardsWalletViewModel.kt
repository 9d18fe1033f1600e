/*
 * Runs wallet activation from a chosen start date and a starting value. setSelectedDate stores the
 * day as UTC midnight. next() then locks the screen, calls activateWallet, and on success
 * refreshes the card table before posting done. Every failure unlocks the screen and posts to
 * activationError, which holds an ErrorObject only for ApiResponseException. Callers must set
 * selectedDate and startFrom before next(), because both are read with !!.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

import uz.click.evo.data.repository.WalletRepository
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.data.utils.rxrpc.ErrorObject

import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

internal class CardsWalletViewModel(
    private val cardsRepository: CardsRepository,
    private val walletRepository: WalletRepository,
    private val userDetailStorageLegacy: UserDetailStorageLegacy,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    override val repository: SystemInteractor get() = systemInteractor

    val selectedDate: StateLiveData<Calendar> = StateLiveData<Calendar>()
    val lockScreen = StateLiveData<Boolean>()
    val startFrom = StateLiveData<Number>()
    val done = SingleLiveEvent<Boolean>()
    val activationError = SingleLiveEvent<ErrorObject?>()
    val info = SingleLiveEvent<String>()

    fun next() {
        lockScreen.value = true
        // Truncates the stored calendar in place to midnight, so 14:30:12.500 becomes 00:00:00.000
        // on the same day, even if the value came from somewhere other than setSelectedDate.
        selectedDate.value!!.also { date ->
            with(date) {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }

        scope.launch {
            try {
                // The date is sent in whole seconds, so 86,400,000 ms becomes 86,400. If the
                // stream completes without an item, firstOrError fails and the error goes to the
                // outer catch.
                val balance = walletRepository.activateWallet(
                    startFrom.value!!.toLong(),
                    selectedDate.value!!.timeInMillis / 1000L
                ).firstOrError().await().isSuccessful
                // An unsuccessful response is not an exception, so it posts a null error and is
                // not logged.
                if (!balance) {
                    lockScreen.value = false
                    activationError.value = null
                    return@launch
                }

                // If the card refresh fails after activation succeeded, it is reported as a null
                // error and is not logged.
                try {
                    cardsRepository.updateCardTable().await()
                    lockScreen.value = false
                    done.value = true
                } catch (e: Exception) {
                    lockScreen.value = false
                    activationError.value = null
                }
            } catch (e: Exception) {
                lockScreen.value = false
                // API errors pass their error on (as an ErrorObject); any other failure posts a null
                // error. Both are logged.
                if (e is ApiResponseException) activationError.value = e.error.let { ErrorObject(it.code, it.message, it.method, it.data as? HashMap<String, Any>) }
                else activationError.value = null
                loggingManager.handle(e)
            }
        }
    }

    fun setSelectedDate(day: Int, month: Int, year: Int) {
        // Month is zero-based, as Calendar defines it, and the time is cleared to UTC midnight,
        // which next() turns into epoch seconds.
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            set(Calendar.MONTH, month)
            set(Calendar.YEAR, year)
            set(Calendar.DAY_OF_MONTH, day)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.also {
            selectedDate.value = it
        }
    }

    val userDetailFlag get() = userDetailStorageLegacy.isIdentified
    fun info(body: String) {
        info.value = body
    }
}
