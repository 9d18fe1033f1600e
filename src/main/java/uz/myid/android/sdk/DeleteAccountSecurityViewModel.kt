/*
 * Runs the account-deletion confirmation screen: it reads the stored phone number once, masks it
 * for display, and publishes screen state and one-off events. Confirming opens the dialog and
 * starts a 25-second countdown that deletes the account when it reaches zero. Cancelling stops the
 * countdown, and resetTimer deletes at once. All of these share timerJob, so only the latest
 * countdown can run. Deletion sends the stored number to the repository, then emits AccountDeleted
 * carrying the masked number.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.screens.account.delete.security.DeleteAccountSecurityNavRoute

class DeleteAccountSecurityViewModel(
    systemInteractor: SystemInteractor,
    analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    private val settingsDataStore: SettingsDataStore,
    private val deleteAccountRepository: ConfirmUseCase,
    stateHandle: SavedStateHandle,
) : BaseViewModel(heldRequestOtpVerification) {

    private val interactor = systemInteractor
    private val analytics = analyticsManager

    private val navRoute = stateHandle.toRoute(DeleteAccountSecurityNavRoute::class)

    private val _uiState =
        MutableStateFlow(DeleteAccountState2(reasons = navRoute.reasons))

    private val _eventFlow = MutableSharedFlow<DeleteAccountEvent>()

    val eventFlow: MutableSharedFlow<DeleteAccountEvent> get() = _eventFlow

    val uiState: MutableStateFlow<DeleteAccountState2> get() = _uiState

    private var timerJob: Job? = null

    init {
        loadPhoneNumber()
    }

    private fun loadPhoneNumber() {
        scope.launch {
            // The stored number's first value (the settings flow never completes, so last() would
            // never return).
            val phone = settingsDataStore.phoneNumber.first().orEmpty()
            _uiState.update { it.copy(phoneNumber = TextFormatUtils.maskPhoneNumber(phone)) }
        }.invokeOnCompletion {
            // invokeOnCompletion runs on success, failure and cancellation alike (with null on
            // normal completion), so loading is cleared in every case.
            onLoadFailed(it)
        }
    }

    // Counts down once per second and deletes the account when it reaches zero
    private fun startCountdown() {
        // Cancels any earlier countdown so repeated confirms never leave two timers that would
        // each delete the account.
        timerJob?.cancel()
        timerJob = scope.launch {
            var time = 25
            // Starting from 25, each pass waits one second and then decrements, so the state shows
            // 24, 23 … 0 and deletion starts about 25 seconds after confirming; cancelling the job
            // stops it inside delay.
            while (time > 0) {
                delay(1_000)
                time--
                _uiState.update { it.copy(timerSeconds = time) }
            }
            deleteAccount()
        }
    }

    private fun onLoadFailed(error: Throwable?) {
        _uiState.update { it.copy(loading = false) }
    }

    private fun onDeleteFailed(error: Throwable?) {
        _uiState.update { it.copy(isDeleting = false) }
    }

    fun showConfirmDialog() {
        viewModelScope.launch {
            // With no replay or buffer, emit suspends until current collectors take the event, and
            // the event is dropped if nobody is collecting.
            sendEvent(SecurityCancelClick.INSTANCE)
            _eventFlow.emit(DeleteAccountEvent.Close)
        }
    }

    fun cancelDelete() {
        timerJob?.cancel()
        // Puts timerSeconds back to 25 so the next confirmation starts from the full count.
        _uiState.update { it.copy(showConfirmDialog = false, timerSeconds = 25) }
        sendEvent(CancelDeleteClick)
    }

    fun onDeleteConfirmed() {
        // Shows 25 before the countdown starts, because the first decrement only arrives after one
        // second.
        _uiState.update { it.copy(showConfirmDialog = true, timerSeconds = 25) }
        startCountdown()
        sendEvent(ConfirmDeleteClick)
        sendEvent(ResendCodeClick)
    }

    fun resetTimer() {
        timerJob?.cancel()
        _uiState.update { it.copy(showConfirmDialog = false) }
        deleteAccount()
        sendEvent(FinalDeleteClickEvent.instance)
    }

    private fun deleteAccount() {
        // Read before launching, so the AccountDeleted event uses the value shown on screen.
        // It holds the masked number set in loadPhoneNumber; the deletion call uses the stored number.
        val phone = _uiState.value.phoneNumber
        scope.launch {
            // isDeleting is set inside the coroutine, so it turns true only once the launched work
            // actually runs.
            _uiState.update { it.copy(isDeleting = true) }
            deleteAccountRepository.deleteAccount(settingsDataStore.phoneNumber.first().orEmpty())
            _eventFlow.emit(DeleteAccountEvent.AccountDeleted(phone))
        }.invokeOnCompletion {
            // Runs after success as well as failure, so isDeleting returns to false either way.
            onDeleteFailed(it)
        }
    }

    override val analyticsManager: AnalyticsTracker get() = analytics
    override val systemInteractor: SystemInteractor get() = interactor

    companion object
}
