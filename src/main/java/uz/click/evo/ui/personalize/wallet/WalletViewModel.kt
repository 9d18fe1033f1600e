package uz.click.evo.ui.personalize.wallet

import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.WalletRepository
import uz.myid.android.sdk.DatePickerUIState
import uz.myid.android.sdk.SystemInteractor

/**
 * Loading state and one-off events for the wallet screen; the picker calendar is the source of the
 * birth date the wallet is created with.
 */
class WalletViewModel(
    private val settingsRepository: SettingsRepository,
    private val walletRepository: WalletRepository,
    private val cardsRepository: CardsRepository,
    private val userDetailStorage: UserDetailStorage,
    override val systemInteractor: SystemInteractor,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    private val mutableUiState = MutableStateFlow(DatePickerUIState())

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
        calendar.add(Calendar.YEAR, -34)
        mutableUiState.update {
            it.copy(calendar = calendar)
        }
    }

    fun refreshWallet() {
        scope.launch {
            mutableUiState.update {
                it.copy(loading = true)
            }

            // The picked day at midnight UTC, in seconds (as the card screen's wallet.create sends
            // it), e.g. 1_700_000_123_999 becomes 1_699_920_000.
            val timestampSeconds = mutableUiState.value.calendar.timeInMillis.div(86_400_000).times(86_400)

            walletRepository.createWallet(timestampSeconds).await()
            cardsRepository.updateCardTable().await()

            // Runs only after both calls return; if either throws, the profile's birth date and the
            // event are both skipped.
            settingsRepository.changeProfileInfo(
                birthDate = timestampSeconds
            ).await()
            events.emit(PersonalizeAction.ShowPersonalize)

        }.invokeOnCompletion {
            // This runs on success, failure and cancellation, so loading is always cleared.
            clearLoadingOnError(it)
        }
    }


    fun hasUserDetail(): Boolean? {
        return userDetailStorage.isIdentified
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
            // The fragment asks before the activity is started and collecting: wait for it.
            events.subscriptionCount.first { it > 0 }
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
