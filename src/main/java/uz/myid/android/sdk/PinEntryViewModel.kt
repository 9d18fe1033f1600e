/*
 * Runs a PIN screen whose behaviour is picked by flags in the navigation route: lock screen or
 * not, and local check or server check. Key presses go through pinEntryStateHolder into
 * onPinEntered. That method hashes the PIN and either compares it with the locally decrypted
 * stored hash or sends it to pinEntryInteractor.auth. Success ends in proceedAfterPin and a
 * navigation event; a server failure ends in processError. Screen state lives in one
 * MutableStateFlow shared with the holder, and one-off results go out through a SharedFlow of
 * PinEntryAction. The second half re-exposes that state and those events as LiveData.
 */
package uz.myid.android.sdk

import uz.click.evo.core.base.LoggingManager


import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.enums.UpdateLevel
import uz.click.evo.data.utils.rxrpc.RequestException
import com.app.basemodule.extensions.md5
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.repository.ResetPinRepository
import uz.click.evo.ui.pinentry.PinEntryInteractor

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.pinentry.PinEntryNavRoute

/**
 * Starts work in its init block, so the SavedStateHandle must already hold a PinEntryNavRoute.
 * Most network calls here swallow their errors, so the screen stays usable when a background fetch
 * fails.
 */
class PinEntryViewModel(
    private val ioScope: CoroutineScope,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val pinEntryInteractor: PinEntryInteractor,
    private val safeModeRepository: SafeModeApi,
    private val resetPinRepository: ResetPinRepository,
    private val cardsRepository: CardsRepository,
    private val webViewRepository: WebViewRepository,
    private val settingsRepository: SettingsRepository,
    private val settingsDataStore: SettingsDataStore,
    private val userDetailDataStore: UserDetailDataStore,
    private val cryptUtils: CipherHelper,
    private val loggingManager: LoggingManager,
    private val settingsStorageLegacy: SettingsStorageLegacy,
    private val telecomAntiFraud: SessionRepository,
    private val appTraceManger: EventSink3,
    private val vibratorManager: VibratorManager,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Only submitPin reads or writes this field, so a new submission cancels the previous one. The
     * countdown methods use getJob and setJob instead.
     */
    private var job: Job? = null

    /**
     * Decoded once from the saved state; isReturnForResult, hasBuildStack and isDefaultNavigation
     * are read from it again in proceedAfterPin.
     */
    private val navRoute = savedStateHandle.toRoute<PinEntryNavRoute>()

    /**
     * isSamplesFlow is always the negation of isLocalPinCheck at start. setLocalCheckPin later
     * changes only isLocalPinCheck, not isSamplesFlow.
     */
    private val state = MutableStateFlow(
        PinEntryState(
            isLocalPinCheck = navRoute.isLocalPinCheck,
            isLockScreen = navRoute.isLockScreen,
            isSamplesFlow = navRoute.isLocalPinCheck.not(),
        )
    )

    /**
     * Wraps the same state flow, so digit, visibility and focus changes made through it reach
     * every observer of state.
     */
    private val pinEntryStateHolder = PinEntryState2(state)


    /**
     * Created with no replay and no buffer, so a value emitted while nothing collects is lost, and
     * emit suspends until every current collector takes it.
     */
    private val events = MutableSharedFlow<PinEntryAction>()
    private val eventFlow = events.asSharedFlow()

    /**
     * Set to true only by setLanguage, and never reset. While true, onBiometricPrompt skips
     * biometric auth; isBiometricSkipped reports this value.
     */
    private var languageSelected = false

    /**
     * Lock screen with a PIN: fetch URLs, refresh the payment option, check for updates, and
     * record the time and safe mode unless the check is local. Lock screen without a PIN: send the
     * user back through ReopenApp. Any other screen: URLs, time and safe mode, but no countdown or
     * update check.
     */
    init {
        if (state.value.isLockScreen) {
            if (isPinSet()) {
                refreshWebView()
                refreshCountdown()
                checkBiometric()
                if (!state.value.isLocalPinCheck) {
                    saveLastAttempt(System.currentTimeMillis())
                    checkSafeMode()
                }
                if (isFingerprintEnabled()) {
                    state.update {
                        it.copy(isFingerprintEnabled = true)
                    }
                }
            } else {
                viewModelScope.launch {
                    // Waits until a collector exists, because an emit with no collectors would
                    // drop ReopenApp.
                    events.subscriptionCount.first { it > 0 }
                    events.emit(PinEntryAction.ReopenApp)
                }
            }
        } else {
            refreshWebView()
            saveLastAttempt(System.currentTimeMillis())
            checkSafeMode()
        }
    }

    /**
     * Reads the registration flag, not the stored hash, so a registered user with an empty hash
     * still counts as having a PIN.
     */
    private fun isPinSet(): Boolean = settingsStorageLegacy.userRegistered

    fun updateLanguage(language: String) {
        viewModelScope.launch {
            settingsDataStore.setLocalLanguage(Language.fromKey(language))
        }
    }

    fun clearLoading() {
        state.update { it.copy(isProgressVisible = false) }
    }

    fun onBlocked() {
        state.update { it.copy(isAttemptsBlocked = true) }
        sendEvent(AnalyticsEvent5.ForgotClickPin)
    }

    fun refreshWebView() {
        // Runs on ioScope rather than viewModelScope, so the fetch is not cancelled when this view
        // model is cleared.
        ioScope.launch {
            try {
                webViewRepository.fetchAllowedUrls()
            } catch (_: Exception) {
            }
        }
    }

    fun checkSafeMode() {
        viewModelScope.launch {
            try {
                safeModeRepository.fetchSafeMode()
            } catch (_: Exception) {
            }
        }
    }

    fun saveLastAttempt(time: Long) {
        viewModelScope.launch {
            try {
                pinEntryInteractor.syncTime(time).await()
            } catch (_: Exception) {
            }
        }
    }

    fun setPinFieldVisible(visible: Boolean) {
        pinEntryStateHolder.setPinVisible(visible)
    }

    fun setKeyboardVisible(visible: Boolean) {
        pinEntryStateHolder.setFocusable(visible)
    }

    // Failures are swallowed so that navigation after a correct PIN always continues.
    private suspend fun checkPinHashSuspend(pinHash: String) {
        // With no cipher nothing is emitted. With no stored hash, current is null and always
        // differs from pinHash, so the encode worker is triggered, for example null versus a fresh
        // hash.
        runCatching {
            val cipher = cryptUtils.getCipher() ?: return@runCatching
            val current = settingsStorageLegacy.cryptedPinHash?.let { stored ->
                cryptUtils.cipherWith(stored, cipher)
            }
            if (current != pinHash) {
                events.emit(PinEntryAction.TriggerPinEncodeWorker(pinHash))
            }
        }
    }

    /**
     * The flag is set before the fetch, so a failed card update is not retried on later logins;
     * the error goes only to handleError.
     */
    private suspend fun initCards() {
        if (!settingsStorageLegacy.firstLaunchUpdatedCards) {
            settingsStorageLegacy.firstLaunchUpdatedCards = true
            try {
                cardsRepository.updateCardTable().await()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * If the language was never sent to the server, the locale returned by auth is ignored and the
     * locally stored language is sent instead. Otherwise the server locale is applied locally.
     */
    private fun setLanguage(language: String) {
        if (!settingsStorageLegacy.languageSendedToServer) {
            loadLanguageKey()
            return
        }
        languageSelected = true
        updateLanguage(language)
    }

    private fun loadLanguageKey() {
        viewModelScope.launch {
            try {
                val languageSetting = settingsDataStore.localLanguage.first()
                settingsRepository.changeLanguage(languageSetting.key).awaitFirst()
                settingsStorageLegacy.languageSendedToServer = true
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Takes a PIN hash, not the raw PIN. The steps run in a fixed order: auth, language, cards,
     * loading off, then proceedAfterPin. Cancelling the old job means only the latest attempt can
     * navigate or show an error.
     */
    private fun submitPin(pin: String, fromFingerPrint: Boolean = false) {
        if (state.value.isLockScreen) {
            appTraceManger.onRemove(APP_START_TRACE)
        }
        state.update {
            it.copy(
                isLoading = true,
            )
        }
        job?.cancel()
        job = viewModelScope.launch {
            try {
                val locale = pinEntryInteractor.auth(pin).await()
                setLanguage(locale)
                initCards()
                state.update {
                    it.copy(
                        isLoading = false
                    )
                }
                proceedAfterPin(pin)
            } catch (ex: Exception) {
                // Rethrown so that a run cancelled by a newer submitPin or by clearing the view
                // model shows no error and leaves loading untouched.
                if (ex is CancellationException) throw ex
                if (state.value.isLockScreen) {
                    appTraceManger.cleanup()
                }
                state.update {
                    it.copy(
                        isLoading = false
                    )
                }
                processError(ex, fromFingerPrint)
                loggingManager.handle(ex)
            }
        }
    }

    /**
     * Both paths use the md5 of the raw PIN. The local path makes no network call and only
     * compares it with the decrypted stored value.
     */
    fun onPinEntered(pin: String) {
        if (state.value.isLocalPinCheck) {
            val pinHash = pin.md5()
            verifyPinHash(pinHash)
            return
        }
        submitPin(pin.md5(), false)
    }

    /**
     * checkPinHashSuspend runs first, so any TriggerPinEncodeWorker event is emitted before the
     * navigation event. ReturnForResult wins over FinishWithBuildStack, and either one returns
     * before NavigateWithIntent is emitted.
     */
    fun proceedAfterPin(pin: String) {
        viewModelScope.launch {
            checkPinHashSuspend(pin)
            when {
                navRoute.isReturnForResult -> {
                    events.emit(PinEntryAction.ReturnForResult)
                    return@launch
                }

                navRoute.hasBuildStack -> {
                    events.emit(PinEntryAction.FinishWithBuildStack)
                    return@launch
                }

                else -> {
                    sendEvent(AnalyticsEvent5.PinEntered)
                    if (!state.value.isLockScreen && !state.value.isLocalPinCheck) {
                        val LogoutTime = userDetailDataStore.userId.firstOrNull()
                        // A missing value becomes -1, and takeIf turns any value of zero or less
                        // into null. For example, null becomes -1, which becomes null in the
                        // event.
                        val duration: Long =
                            LogoutTime?.toLong() ?: -1
                        sendEvent(AnalyticsEvent5.UserAuthorized(duration.takeIf { it > 0 }))
                    }
                }
            }
            events.emit(PinEntryAction.NavigateWithIntent(navRoute.isDefaultNavigation))
        }
    }

    /**
     * Does nothing off the lock screen. It cancels any pending countdown job so only the latest
     * run reports. The result is either an OpenClickPass event or the startCountdown flag, which
     * clickPassError turns into a LiveData signal.
     */
    fun startCountdown() {
        if (!state.value.isLockScreen) {
            return
        }
        getJob()?.cancel()
        val job = viewModelScope.launch {
            try {
                val seconds = cardsRepository.getClickPassActiveCardsCount().await()
                // This needs all three: a positive config value, the registered flag, and a
                // non-empty stored token. A fetch failure falls back to the countdown.
                val enabled =
                    seconds > 0 && settingsStorageLegacy.userRegistered && settingsStorageLegacy.cryptedPinHash
                        ?.isNotEmpty() == true
                if (enabled) {
                    events.emit(PinEntryAction.OpenClickPass)
                } else {
                    state.update { it.copy(startCountdown = true) }
                }
            } catch (_: Exception) {
                state.update { it.copy(startCountdown = true) }
            }
        }
        setJob(job)
    }

    /**
     * Uses the same check as startCountdown but only toggles isPayWithFingerEnabled, and a failed
     * fetch hides the option. Both methods share one job slot, so calling either cancels the
     * other's pending run.
     */
    fun refreshCountdown() {
        getJob()?.cancel()
        val job = viewModelScope.launch {
            try {
                val seconds = cardsRepository.getClickPassActiveCardsCount().await()
                val enabled =
                    seconds > 0 && settingsStorageLegacy.userRegistered && settingsStorageLegacy.cryptedPinHash
                        ?.isNotEmpty() == true
                state.update { it.copy(isPayWithFingerEnabled = enabled) }
            } catch (_: Exception) {
                state.update { it.copy(isPayWithFingerEnabled = false) }
            }
        }
        setJob(job)
    }

    /**
     * Asks for the update level. NONE emits nothing, any other level is forwarded, and a failed
     * request is reported as RECOMMENDED.
     */
    fun checkBiometric() {
        viewModelScope.launch {
            try {
                val pinSetting: UpdateLevel = settingsRepository.checkUpdateLevel().await()
                if (pinSetting != UpdateLevel.NONE) {
                    events.emit(PinEntryAction.CheckUpdate(pinSetting))
                }
            } catch (_: Exception) {
                events.emit(PinEntryAction.CheckUpdate(UpdateLevel.RECOMMENDED))
            }
        }
    }

    fun getStoredPin(): String? {
        return settingsStorageLegacy.cryptedPinHash
    }

    fun getEventFlow(): SharedFlow<PinEntryAction> = eventFlow

    /**
     * Hands out the mutable flow itself, so callers can update the state directly as well as read
     * it.
     */
    fun MutableStateFlow(): MutableStateFlow<PinEntryState> = state

    fun isFingerprintEnabled(): Boolean {
        return settingsStorageLegacy.useFingerprint
    }

    /**
     * Connection and IO failures go to handleError without vibration or an error state, and
     * BlockedException locks the user out. A fingerprint ValidationException also turns
     * fingerprint off and blanks the stored hash, which makes the countdown checks' non-empty test
     * fail afterwards.
     */
    fun processError(ex: Exception, fromFingerPrint: Boolean) {
        when (ex) {
            is ValidationException -> {
                if (fromFingerPrint) {
                    settingsStorageLegacy.useFingerprint = false
                    settingsStorageLegacy.shouldTurnOnFingerPrint = true
                    settingsStorageLegacy.cryptedPinHash = ""
                }
                val message = ex.errorMessage
                val attemptsLeft = ex.attemptsRemaining
                // showAttemptsWarning is true only when exactly two attempts remain: 3 gives
                // false, 2 gives true, 1 gives false. After a fingerprint attempt isPendingClear
                // is false; otherwise it mirrors isPinFieldVisible.
                state.update {
                    it.copy(
                        error = PinEntryError.Validation(message),
                        isPendingClear = if (fromFingerPrint) false else it.isPinFieldVisible,
                        showAttemptsWarning = attemptsLeft == 2,
                    )
                }
                vibratorManager.vibrate()
            }

            is RequestException -> {
                // Code -32004 locks the user out. Every other code shows the server message and
                // vibrates, and codes not listed here also open the system dialog.
                when (ex.errorObject.code) {
                    -32004 -> lockOut()
                    -32003, -32002, -32001 -> {
                        val errorMessage = ex.errorObject.message
                        state.update {
                            it.copy(error = PinEntryError.ApiMessage(errorMessage))
                        }
                        vibratorManager.vibrate()
                    }

                    -23023, -32011 -> {
                        val messageText = ex.errorObject.message
                        state.update {
                            it.copy(error = PinEntryError.ApiMessage(messageText))
                        }
                        vibratorManager.vibrate()
                    }

                    else -> {
                        val serverMessage = ex.errorObject.message
                        state.update {
                            it.copy(error = PinEntryError.ApiMessage(serverMessage))
                        }
                        vibratorManager.vibrate()
                        systemInteractor.showDialog()
                    }
                }
            }

            is BlockedException -> lockOut()
            is ConnectionException -> handleError(ex)
            is IOException -> handleError(ex)
            else -> {
                // Reached for any exception not matched above; the Unknown error has no text, so
                // pinError hands it on as null.
                state.update {
                    it.copy(error = PinEntryError.Unknown)
                }
                vibratorManager.vibrate()
            }
        }
    }

    /**
     * Resetting startCountdown to false lets clickPassError fire again the next time the flag
     * turns true.
     */
    fun clearError() {
        state.update { it.copy(startCountdown = false) }
    }

    fun clearAttempts() {
        state.update { it.copy(isProgressVisible = false) }
    }

    /**
     * Turning isAttemptsBlocked back to false is what makes dismissDialog emit.
     */
    fun clearPending() {
        state.update { it.copy(isAttemptsBlocked = false) }
    }

    fun startBiometricAuth(canAuthenticate: Boolean) {
        pinEntryStateHolder.setInputEnabled(canAuthenticate, isFingerprintEnabled())
    }

    /**
     * If there is no cipher or no stored hash, it returns silently with no error and no
     * navigation. A match goes straight to proceedAfterPin without any server call.
     */
    fun verifyPinHash(pinHash: String) {
        val cipher = cryptUtils.getCipher() ?: return
        val stored = settingsStorageLegacy.cryptedPinHash ?: return
        val storedPin = cryptUtils.cipherWith(stored, cipher)
        if (storedPin == pinHash) {
            proceedAfterPin(pinHash)
        } else {
            state.update {
                it.copy(
                    error = PinEntryError.WrongPin
                )
            }
            vibratorManager.vibrate()
        }
    }


    /**
     * showReviewPage stays true while data is cleared. On success the user is logged out and the
     * app is reopened; on failure only the page is hidden, and the user stays signed in.
     */
    fun lockOut() {
        state.update { it.copy(showReviewPage = true) }
        viewModelScope.launch {
            try {
                pinEntryInteractor.clearAllData().await()
                telecomAntiFraud.logout()
                state.update { it.copy(isProgressVisible = false, showReviewPage = false) }
                events.emit(PinEntryAction.ReopenApp)
            } catch (_: Exception) {
                state.update { it.copy(showReviewPage = false) }
            }
        }
    }

    fun onClear() {
        pinEntryStateHolder.reset()
    }

    fun onDigitDelete() {
        pinEntryStateHolder.deleteLastDigit()
    }

    fun onSubmit() {
        pinEntryStateHolder.setLocked()
    }

    /**
     * Nothing happens if there is no cipher or no stored value. The decrypted value is used as the
     * hash and marked as coming from fingerprint, so a server rejection turns fingerprint off
     * through processError.
     */
    fun autoSubmitStoredPin() {
        val storedPin = cryptUtils.getCipher()?.let { cipher ->
            getStoredPin()?.let { stored ->
                cryptUtils.cipherWith(stored, cipher)
            }
        }
        if (storedPin != null) {
            state.update { it.copy(isBiometricAuthAutoSubmit = true) }
            if (state.value.isLocalPinCheck) {
                verifyPinHash(storedPin)
            } else {
                submitPin(storedPin, true)
            }
        }
    }

    fun onCancel() {
        pinEntryStateHolder.clearPending()
    }

    fun onForgotPin() {
        pinEntryStateHolder.toggleHidden()
        sendEvent(AnalyticsEvent5.PinEyeClick(state.value.isPinVisible))
    }

    /**
     * Only on the lock screen. The biometric prompt is requested only when fingerprint is on and
     * no submission is loading; otherwise the pending clear is cancelled.
     */
    fun onResumed() {
        if (!state.value.isLockScreen) return
        state.update { it.copy(isCloseApp = false) }
        if (isFingerprintEnabled() && !state.value.isLoading) {
            viewModelScope.launch {
                events.emit(PinEntryAction.ShowBiometricPrompt)
            }
        } else {
            state.update { it.copy(isPendingClear = false) }
        }
    }

    fun onSignInRequired() {
        sendEvent(PinUiEvent.Back)
        state.update { it.copy(showSignInRequired = true) }
        sendEvent(PinUiEvent.RepeatPin("authorization"))
    }

    fun handleKey(key: String) {
        // onPinEntered is passed as a callback, so the holder decides when the entered digits
        // count as a whole PIN.
        pinEntryStateHolder.appendDigit(key, ::onPinEntered)
    }

    fun navigateToLater() {
        sendEvent(PinUiEvent.Navigate("later", "authorization"))
        state.update { it.copy(showSignInRequired = false) }
    }

    fun onRepeat() {
        sendEvent(PinUiEvent.Navigate("repeat", "authorization"))
        onBlocked()
    }

    fun onHelp() {
        sendEvent(AnalyticsEvent5.ResetPinDialogConfirmClick)
        checkRegistration()
    }

    fun onLocked() {
        sendEvent(AnalyticsEvent5.PinView)
        clearPending()
    }

    fun onBiometricPrompt(canAuthenticate: Boolean) {
        sendEvent(AnalyticsEvent5.FingerprintClick)
        // Runs only on the lock screen and only if the server locale was never applied in
        // setLanguage.
        if (state.value.isLockScreen && !languageSelected) {
            startBiometricAuth(canAuthenticate)
        }
    }

    fun checkRegistration() {
        // confirm is true off the lock screen. The reset token is saved before OpenResetPin is
        // emitted, so the reset screen can read it. Error -32019 still opens the OTP reset with
        // SMS; any other error clears the blocked flag and goes to handleError.
        val confirm = !state.value.isLockScreen
        viewModelScope.launch {
            try {
                val resetPinResponse = resetPinRepository.requestResetPinStatus()
                clearPending()
                if (!resetPinResponse.confirmNeeded && resetPinResponse.registerToken != null) {
                    settingsStorageLegacy.registrationToken = resetPinResponse.registerToken
                    events.emit(PinEntryAction.OpenResetPin(confirm))
                    return@launch
                }
                events.emit(
                    PinEntryAction.OpenResetPinWithOtp(
                        region = settingsStorageLegacy.phoneNumber,
                        isSms = resetPinResponse.smsVerification,
                        confirm = confirm
                    )
                )
            } catch (e: Exception) {
                clearPending()
                if (e !is RequestException || e.errorObject.code != -32019) {
                    state.update { it.copy(isAttemptsBlocked = false) }
                    handleError(e)
                } else {
                    events.emit(
                        PinEntryAction.OpenResetPinWithOtp(
                            region = settingsStorageLegacy.phoneNumber,
                            isSms = true,
                            confirm = confirm
                        )
                    )
                }
            }
        }
    }

    // The older PIN entry (ui/pinentry/PinEntryActivity) runs on this view model: its calls are the
    // members above under its names, and what it observes is the state and events above as LiveData.
    private val loadingData = state.map { it.isLoading }.distinctUntilChanged().asLiveData()
    private val pinVisibleData = state.map { it.isPinVisible }.distinctUntilChanged().drop(1).asLiveData()
    private var pendingUpdate = false

    /**
     * Each call builds a new LiveData that collects events only while it has active observers. An
     * action emitted while that LiveData is inactive is lost, and actions whose pick returns null
     * are skipped.
     */
    private fun <T : Any> onAction(pick: (PinEntryAction) -> T?): LiveData<T> = eventFlow.mapNotNull { pick(it) }.asLiveData()

    /**
     * Delivers the current value on first observe, then only real changes.
     */
    private fun <T> onState(pick: (PinEntryState) -> T): LiveData<T> = state.map { pick(it) }.distinctUntilChanged().asLiveData()

    /**
     * Emits once each time the picked value becomes `to`, including the first value if it already
     * equals `to`. For example, false, true, true, false with `to` false emits twice.
     */
    private fun onStateTurns(pick: (PinEntryState) -> Boolean, to: Boolean): LiveData<Unit> =
        state.map { pick(it) }.distinctUntilChanged().filter { it == to }.map { }.asLiveData()

    fun hasPin(): Boolean = isPinSet()

    fun setLocalCheckPin(isLocal: Boolean) = state.update { it.copy(isLocalPinCheck = isLocal) }

    fun isLocalCheckPin(): Boolean = state.value.isLocalPinCheck

    fun setOpenedAt(time: Long) = saveLastAttempt(time)

    fun onScreenOpened() = checkSafeMode()

    fun loadData() {
        refreshCountdown()
        checkBiometric()
    }

    fun onScreenRestarted() = onResumed()

    /**
     * Takes a ready hash. The server path marks it as fingerprint input, so a rejection turns
     * fingerprint off.
     */
    fun onPinHashEntered(pinHash: String) = if (state.value.isLocalPinCheck) verifyPinHash(pinHash) else submitPin(pinHash, true)

    fun resetPin() = onHelp()

    fun logout() = lockOut()

    fun onClickPassClick() = startCountdown()

    fun isBiometricEnabled(): Boolean = isFingerprintEnabled()

    fun isBiometricSkipped(): Boolean = languageSelected

    fun getEncryptedPin(): String? = getStoredPin()

    /** A downloaded update is installed at once unless a PIN is being checked; then it waits, flagged. */
    fun canCompleteUpdate(): Boolean = !state.value.isLoading

    fun setPendingUpdate(pending: Boolean) {
        pendingUpdate = pending
    }

    fun loading(): LiveData<Boolean> = loadingData

    /** The PIN's visibility is the state's isPinVisible: its changes (not its first value); the eye turns it. */
    fun pinVisible(): LiveData<Boolean> = pinVisibleData

    fun togglePinVisible() = pinEntryStateHolder.toggleHidden()

    /** Each error once: it is cleared when handed over, so the same error after the next PIN shows again. */
    fun pinError(): LiveData<String?> = state.mapNotNull { it.error }.map { error ->
        state.update { it.copy(error = null) }
        // Only Validation and ApiMessage carry text; WrongPin and Unknown are still delivered, but
        // as null. The update above sets error to null, which mapNotNull then drops.
        when (error) {
            is PinEntryError.Validation -> error.message
            is PinEntryError.ApiMessage -> error.message
            else -> null
        }
    }.asLiveData()

    /**
     * Emits null each time showAttemptsWarning turns true; the value carries no text and works
     * only as a signal.
     */
    fun warningMessage(): LiveData<String?> =
        state.map { it.showAttemptsWarning }.distinctUntilChanged().filter { it }.map<Boolean, String?> { null }.asLiveData()

    fun resetPinDialog(): LiveData<Boolean> = onState { it.isAttemptsBlocked }

    fun dismissDialog(): LiveData<Unit> = onStateTurns({ it.isAttemptsBlocked }, false)

    fun clickPassVisible(): LiveData<Boolean> = onState { it.isPayWithFingerEnabled }

    fun clickPassError(): LiveData<Unit> = onStateTurns({ it.startCountdown }, true)

    /**
     * The pick ignores the state and reads the stored flag whenever the state changes. For
     * example, a fingerprint ValidationException clears the flag before its state update, and that
     * update makes this fire.
     */
    fun biometricDisabled(): LiveData<Unit> = onStateTurns({ isFingerprintEnabled() }, false)

    fun pinVerified(): LiveData<Unit> = onAction {
        // Any of the three navigation actions counts as a verified PIN.
        if (it == PinEntryAction.ReturnForResult || it == PinEntryAction.FinishWithBuildStack || it is PinEntryAction.NavigateWithIntent) Unit else null
    }

    fun openResetPin(): LiveData<Boolean> = onAction { (it as? PinEntryAction.OpenResetPinWithOtp)?.isSms }

    fun openAuth(): LiveData<Boolean> = onAction { (it as? PinEntryAction.OpenResetPin)?.confirm }

    fun openClickPass(): LiveData<Unit> = onAction { if (it == PinEntryAction.OpenClickPass) Unit else null }

    /**
     * openMain and lockoutFinished both react to ReopenApp; each collects separately, so both fire
     * for the same event.
     */
    fun openMain(): LiveData<Unit> = onAction { if (it == PinEntryAction.ReopenApp) Unit else null }

    fun lockoutFinished(): LiveData<Boolean> = onAction { if (it == PinEntryAction.ReopenApp) true else null }

    fun updateType(): LiveData<UpdateLevel> = onAction { (it as? PinEntryAction.CheckUpdate)?.level }

    private companion object {
        /** The app-start trace that the lock screen's PIN check starts (PerformanceTraceTracker's). */
        const val APP_START_TRACE = "main_start_app"
    }
}
