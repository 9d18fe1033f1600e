package uz.click.evo.ui.personalize.wallet

import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.myid.android.sdk.BaseViewModel3
import uz.myid.android.sdk.CardsRepository
import uz.myid.android.sdk.DatePickerUiState
import uz.myid.android.sdk.LoggingManager
import uz.myid.android.sdk.SettingsRepository
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.WalletPrefs
import uz.myid.android.sdk.WalletRateService
import uz.myid.android.sdk.subtractDays

/**
 * Loading state and one-off events for the wallet screen; the picker calendar is the source of the
 * rates timestamp.
 */
class WalletViewModel(
    private val settingsRepository: SettingsRepository,
    private val walletRepository: WalletRateService,
    private val cardsRepository: CardsRepository,
    private val userDetailStorage: WalletPrefs,
    private val systemInteractor: SystemInteractor,
    loggingManager: LoggingManager
) : BaseViewModel3(loggingManager) {
    override val repository: SystemInteractor
        get() = systemInteractor

    private val mutableUiState = MutableStateFlow(DatePickerUiState())

    val uiState = mutableUiState.asStateFlow()


    /**
     * No replay or buffer: emit waits for current collectors, and an event sent with no collector
     * is dropped.
     */
    private val events = MutableSharedFlow<PersonalizeAction>()

    val eventsFlow = events.asSharedFlow()

    init {
        // The UTC zone means fields written by setCalendarField are read as UTC.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.subtractDays(-34)
        mutableUiState.update {
            it.copy(calendar = calendar)
        }
    }

    fun refreshWallet() {
        scope.launch {
            mutableUiState.update {
                it.copy(loading = true)
            }

            // Milliseconds are truncated to whole seconds, e.g. 1_700_000_123_999 becomes
            // 1_700_000_123.
            val timestampSeconds = mutableUiState.value.calendar.timeInMillis.div(1000)

            walletRepository.fetchRates(timestampSeconds)
            cardsRepository.loadFavorites()

            // Runs only after both loads return; if either throws, the cache timestamp and the
            // event are both skipped.
            settingsRepository.updateWalletCache(
                cacheTimestampSeconds = timestampSeconds
            )
            events.emit(PersonalizeAction.ShowPersonalize)

        }.invokeOnCompletion {
            // This runs on success, failure and cancellation, so loading is always cleared.
            clearLoadingOnError(it)
        }
    }


    fun hasUserDetail(): Boolean? {
        return userDetailStorage.isSaved()
    }

    fun setCalendarField(field: Int, value: Int) {

        // A new instance is required, because changing the current Calendar in place would alter
        // the state already emitted.
        val newCalendar = mutableUiState.value.calendar.clone() as Calendar
        newCalendar.set(field, value)
        mutableUiState.update {
            it.copy(calendar = newCalendar)
        }
    }

    fun emitCloseEvent() {
        scope.launch {
            events.emit(PersonalizeAction.ShowHelpDialog)
        }
    }

    private fun clearLoadingOnError(e: Throwable?) {
        mutableUiState.update {
            it.copy(loading = false)
        }
    }

    companion object
}
