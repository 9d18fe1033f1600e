/*
 * Runs the SMS code step of account deletion. It loads the saved phone number and counts down 60
 * seconds before a resend is allowed. It also asks for deletion with the reasons from the
 * navigation route and verifies the typed code. Screen data lives in uiState, while one-off
 * signals go out through effects. A verified code runs the clear-and-logout sequence, then marks
 * the account deleted and emits NavigateNext.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.screens.account.delete.otp.DeleteAccountOtpNavRoute

@HiltViewModel
class DeleteAccountOtpViewModel @Inject constructor(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    private val deleteAccountRepository: ConfirmUseCase,
    private val settingsDataStore: SettingsDataStore,
    private val clearCacheAndLogoutUseCase: SequentialRunner,
    stateHandle: SavedStateHandle
) : BaseViewModel(heldRequestOtpVerification) {

    private var timerJob: Job? = null
    /**
     * The route's reasons are sent with both the deletion request and the code check.
     */
    private val navRoute = stateHandle.toRoute<DeleteAccountOtpNavRoute>()

    val uiState = MutableStateFlow(SmsVerificationState(timeLeft = 60, isTimerRunning = true))

    /**
     * With no replay or buffer, an effect emitted while nothing is collecting is dropped.
     */
    val effects = MutableSharedFlow<DeleteAccountOtpEffect>()

    init {
        loadReasons()
        startResendTimer()
    }

    fun loadReasons() {
        scope.launch {
            // first() reads only the current stored number, so later changes are not followed; a
            // null becomes an empty string.
            val phone = settingsDataStore.phoneNumber.first().orEmpty()
            uiState.update { it.copy(phoneNumber = phone) }
        }
    }

    fun requestAccountDeletion() {
        // invokeOnCompletion clears isRequestedBySms whether the request succeeds, throws or is
        // cancelled. The countdown restarts only when requestDeletion returns normally.
        scope.launch {
            uiState.update { it.copy(isRequestedBySms = true) }
            deleteAccountRepository.requestDeletion(navRoute.reasons)
            uiState.update { it.copy(timeLeft = 60) }
            startResendTimer()
        }.invokeOnCompletion { _ ->
            uiState.update { it.copy(isRequestedBySms = false) }
        }
    }

    fun onCodeChanged(code: String) {
        // Six or more characters count as complete, so "12345" is invalid and "123456" is valid.
        val valid = code.length >= 6
        uiState.update {
            it.copy(
                smsCode = code,
                isSmsFilled = valid,
                fieldErrorMessage = null
            )
        }
        sendEffect(DeleteAccountOtpEffect.CodeValidity(valid))
    }

    fun resendCode() {
        viewModelScope.launch {
            sendEffect(DeleteAccountOtpEffect.ShowResendLoading)
            // No SMS is sent here; ResendCode is left for the collector to act on.
            effects.emit(DeleteAccountOtpEffect.ResendCode)
        }
    }

    fun onCodeEntered(code: String) {
        onCodeChanged(code)
        if (code.length >= 6) {
            verifyOtp()
        }
    }

    /**
     * 60 soniyali timerni boshlash
     */
    fun startResendTimer() {
        timerJob?.cancel() // Agar oldin timer ishlayotgan bo'lsa to'xtatamiz

        // Cancelling the old job first keeps two loops from both lowering timeLeft. From 60 the
        // new loop ticks once a second and stops after reaching 0.
        timerJob = scope.launch {
            var timeLeft = 60
            while (timeLeft > 0) {
                delay(1000)
                timeLeft--
                uiState.update { it.copy(timeLeft = timeLeft) }
            }
        }
    }

    fun verifyOtp() {
        // The code and phone are captured at call time, before the coroutine starts.
        val otp = uiState.value.smsCode
        val phone = uiState.value.phoneNumber

        scope.launch {
            uiState.update { it.copy(isVerifying = true) }
            sendEffect(DeleteAccountOtpEffect.ShowVerifyLoading)
            try {
                // A false result emits nothing after the loading effect. An exception emits
                // ShowVerifyError and goes to handleError. Either way, isVerifying is cleared on
                // completion.
                if (
                    deleteAccountRepository.verifyCode(
                        navRoute.reasons,
                        otp,
                        phone
                    )
                ) {
                    clearCacheAndLogoutUseCase.runSequence()
                    uiState.update { it.copy(isDeletedAccount = true) }
                    sendEffect(DeleteAccountOtpEffect.NavigateNext)
                }
            } catch (e: Exception) {
                sendEffect(DeleteAccountOtpEffect.ShowVerifyError)
                handleError(e)
            }
        }.invokeOnCompletion { _ ->
            uiState.update { it.copy(isVerifying = false) }
        }
    }

    /** Effects go out on [effects] from the view model's own scope, so a caller never waits for the collector. */
    private fun sendEffect(effect: DeleteAccountOtpEffect) {
        viewModelScope.launch { effects.emit(effect) }
    }

    companion object
}
