/*
 * Drives a PIN entry screen: typed digits build up in a PinUiState flow, and once the pin reaches
 * maxLength it is hashed and then either checked against a decrypted stored hash (registered
 * users) or submitted through PinEntryInteractor. Lasting screen state goes out through uiState,
 * while one-shot navigation and dialog requests go out through the events flow. Construction
 * decodes the route args, starts web view setup on ioScope and, for unregistered users, also
 * starts the lock and safe-mode calls. Many steps read and write SettingsStorage flags, which
 * persist beyond this view model.
 */
package uz.click.evo.screens.pinentry

import uz.myid.android.sdk.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import uz.click.evo.core.base.BaseViewModel
import common.LocaleConfiguration
import uz.click.evo.core.base.LoggingManager
import crypto.CryptUtils
import exceptions.ApiException
import exceptions.LockoutException
import exceptions.ServerException
import featureflags.FeatureFlagsChecker
import hashing.hashPin
import uz.click.evo.ui.pinentry.PinEntryInteractor
import uz.myid.android.sdk.SystemInteractor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow as EventFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.myid.android.sdk.Language
import model.PinEntryArgs
import model.PinUiState
import tracking.AnalyticsEvent
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.ResetPinRepository
import uz.click.evo.data.repository.SafeModeRepository
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.WebViewRepository
import java.io.IOException

class PinEntryViewModel(
    private val context: Context,
    private val ioScope: CoroutineScope,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val pinEntryInteractor: PinEntryInteractor,
    private val safeModeRepository: SafeModeRepository,
    private val resetPinRepository: ResetPinRepository,
    private val cardsRepository: CardsRepository,
    private val webViewRepository: WebViewRepository,
    private val settingsRepository: SettingsRepository,
    private val localeConfiguration: LocaleConfiguration,
    private val cryptUtils: CryptUtils,
    private val loggingManager: LoggingManager,
    private val settingsStorage: SettingsStorage,
    featureFlagsChecker: FeatureFlagsChecker,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Decoded once from the route: isRegistered picks local check versus server submission, and
     * isLocked and isSafe pick where a verified pin navigates.
     */
    private val state = savedStateHandle.toRoute<PinEntryArgs>()
    /**
     * Read only at construction, and it picks between each paired event variant, such as
     * Registered versus RegisteredNoFlag.
     */
    private val featureFlagEnabled = featureFlagsChecker.isEnabled()
    private val _uiState = MutableStateFlow(PinUiState())
    val uiState = _uiState
    /**
     * A MutableSharedFlow with default settings has no replay, so an event emitted while nothing
     * collects is dropped, not kept for a later collector.
     */
    private val _events = EventFlow<UiEvent>()
    val events = _events.asSharedFlow()
    /**
     * Becomes true only in sendPin's branch where the language had already reached the server.
     */
    private var pinSent = false
    /**
     * Holds the running submitPin coroutine so that a new submission cancels the one before it.
     */
    private var job: Job? = null

    init {
        initWebView()
        // Both calls are fire-and-forget and their failures are only printed.
        if (!state.isRegistered) {
            lockAfterDelay(System.currentTimeMillis())
            checkSafeMode()
        }
    }

    fun deletePinDigit() {
        // Deleting clears any shown error. On an empty pin, dropLast returns an empty string, so
        // the delete does nothing further.
        if (_uiState.value.error != null) {
            _uiState.update { it.copy(error = null) }
        }
        val newPin = _uiState.value.pin.dropLast(1)
        _uiState.update { it.copy(pin = newPin) }
    }

    fun togglePinVisibility() {
        val isPinVisibleNewState = !_uiState.value.isPinVisible
        _uiState.update { it.copy(isPinVisible = isPinVisibleNewState) }
        logEvent(AnalyticsEvent.PinVisibility(_uiState.value.isPinVisible))
    }

    /**
     * After an error, the whole pin is discarded before the key is added. Example with maxLength
     * 4: pin "123" plus "4" gives "1234", whose length equals the maximum, so onPinFilled runs. If
     * the pin is already full, the key is not added, but onPinFilled still runs again with the
     * same pin.
     */
    fun onDigitEntered(key: String) = with(_uiState) {
        if (value.error != null) {
            update { it.copy(pin = "") }
            update { it.copy(error = null) }
        }
        if (value.pin.length < value.maxLength) {
            val newPin = value.pin + key
            update { it.copy(pin = newPin) }
        }
        if (value.pin.length == value.maxLength) {
            onPinFilled(value.pin)
        }
    }

    fun resetPin() {
        scope().launch {
            try {
                val result = resetPinRepository.resetPin()
                hideLoading()

                // The token is stored and a registered event sent only when no confirmation is
                // needed and a token came back. Every other result goes to confirmation with the
                // stored phone number.
                if (result.confirmNeeded.not() && result.registerToken != null) {
                    settingsStorage.registrationToken = result.registerToken
                    if (featureFlagEnabled) {
                        _events.emit(UiEvent.Registered)
                    } else {
                        _events.emit(UiEvent.RegisteredNoFlag)
                    }
                } else {
                    if (featureFlagEnabled) {
                        _events.emit(UiEvent.Confirm(settingsStorage.phoneNumber))
                    } else {
                        _events.emit(UiEvent.ConfirmNoFlag(settingsStorage.phoneNumber))
                    }
                }
            } catch (e: Exception) {
                hideLoading()
                // Error code -32019 leads to the same confirmation events as a normal result that
                // needs confirmation. Every other failure clears forgot and goes to handleError.
                if (e is ApiException && e.error.code == -32019) {
                    if (featureFlagEnabled) {
                        _events.emit(UiEvent.Confirm(settingsStorage.phoneNumber))
                    } else {
                        _events.emit(UiEvent.ConfirmNoFlag(settingsStorage.phoneNumber))
                    }
                } else {
                    _uiState.update { it.copy(forgot = false) }
                    e.printStackTrace()
                    handleError(e)
                }
            }
        }
    }

    fun showFingerprintHint() {
        _uiState.update { it.copy(fingerprintHint = true) }
    }

    fun onForgotPinClicked() {
        _uiState.update { it.copy(forgot = true) }
        logEvent(AnalyticsEvent.ForgotPin)
    }

    fun hideLoading() {
        // Only clears the forgot flag that onForgotPinClicked sets.
        _uiState.update { it.copy(forgot = false) }
    }

    private fun onPinFilled(pin: String) {
        // Both branches hash before going on, so the raw digits go no further than this method.
        if (state.isRegistered) {
            verifyCryptedPin(hashPin(pin))
        } else {
            submitPin(hashPin(pin))
        }
    }

    private fun onPinVerified(pin: String) {
        scope().launch {
            // The fingerprint offer is emitted before the navigation event, so collectors receive
            // ShowCreateWallet first. The route checks isLocked before isSafe, and only the last
            // branch logs PinEntered.
            if (isShouldTurnOnFingerPrint() && isUseFingerprint().not()) {
                _events.emit(UiEvent.ShowCreateWallet(pin))
            }
            if (state.isLocked) {
                _events.emit(UiEvent.NavigateNext)
            } else if (state.isSafe) {
                _events.emit(UiEvent.NavigateSafeMode)
            } else {
                logEvent(AnalyticsEvent.PinEntered)
                _events.emit(UiEvent.NavigateNextEvent(state.phoneNumber))
            }
        }
    }

    private fun verifyCryptedPin(value: String) {
        // If there is no cipher or no stored hash, it returns with no error state and nothing else
        // happens.
        val cipher = cryptUtils.cipher() ?: return
        val encryptedPin = settingsStorage.cryptedPinHash ?: return
        val cryptedPaySign: String = cryptUtils.decrypt(
            encryptedData = encryptedPin,
            cipher = cipher,
        )
        // The decrypted stored value is compared to the freshly hashed input. A mismatch sets
        // Wrong, which the next digit or delete clears.
        if (cryptedPaySign == value) {
            onPinVerified(pin = value)
        } else {
            _uiState.update { it.copy(error = PinError.Wrong) }
        }
    }

    private fun applyLocale(pin: String) {
        localeConfiguration.apply(context, Language.fromCode(pin))
    }

    /**
     * With resetOnError true, a -32000 error also turns fingerprint login off and clears the
     * stored pin hash.
     */
    private fun submitPin(pin: String, resetOnError: Boolean = false) {

        _uiState.update { it.copy(isLoading = true) }
        // Cancels any earlier submission so that only the latest result updates the state.
        job?.cancel()
        job = scope().launch {
            try {
                // Order matters here: the submit result feeds sendPin, then cards update, loading
                // ends and navigation begins. A throw at any step skips the steps after it.
                val language = pinEntryInteractor.submit(pin)
                sendPin(language)
                updateCards()
                _uiState.update { it.copy(isLoading = false) }
                onPinVerified(pin)
            } catch (th: Exception) {
                // Without this rethrow, the catch of Exception would treat cancellation from
                // job?.cancel() as a pin failure and show an error.
                if (th is CancellationException) throw th
                _uiState.update { it.copy(isLoading = false) }
                // Code -32004 and LockoutException lead to the lockout. -32000 gives Incorrect.
                // The listed codes give Failed silently, other API codes give Failed and vibrate,
                // server and IO errors go to handleError, and anything else gives Generic.
                when (th) {
                    is ApiException -> when (th.error.code) {
                        -32004 -> showPinLockout()
                        -32000 -> {
                            if (resetOnError) {
                                // Stored fingerprint PIN no longer matches: turn fingerprint login off
                                settingsStorage.useFingerprint = false
                                settingsStorage.shouldTurnOnFingerPrint = true
                                settingsStorage.cryptedPinHash = ""
                                _uiState.update { it.copy(fingerprintVisible = true) }
                            }
                            val error = PinError.Incorrect(th.error.message)
                            _uiState.update { it.copy(error = error) }
                        }
                        -32011, -23023, -32003, -32002, -32001 -> {
                            val error = PinError.Failed(th.error.message)
                            _uiState.update { it.copy(error = error) }
                        }
                        else -> {
                            val error = PinError.Failed(th.error.message)
                            _uiState.update { it.copy(error = error) }
                            systemInteractor.vibrate()
                        }
                    }
                    is LockoutException -> showPinLockout()
                    is ServerException -> handleError(th)
                    is IOException -> handleError(th)
                    else -> _uiState.update { it.copy(error = PinError.Generic) }
                }
                // Every failure except cancellation is printed and logged, whichever branch
                // handled it.
                th.printStackTrace()
                loggingManager.logError(th)
            }
        }
    }

    private fun initWebView() {
        // This runs on ioScope rather than scope(). Failures are only printed.
        ioScope.launch {
            try {
                webViewRepository.initialize()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun checkSafeMode() {
        scope().launch {
            try {
                safeModeRepository.check()
            } catch (th: Exception) {
                th.printStackTrace()
            }
        }
    }

    /**
     * Receives the moment the view model was created, not the moment the call runs.
     */
    private fun lockAfterDelay(time: Long) {
        scope().launch {
            try {
                pinEntryInteractor.lock(time)
            } catch (th: Exception) {
                th.printStackTrace()
            }
        }
    }

    private suspend fun updateCards() {
        if (!settingsStorage.firstLaunchUpdatedCards) {
            // The flag is set before the call, so a failed update is not retried on later
            // submissions. Because errors are caught here, submitPin still continues to
            // verification.
            settingsStorage.firstLaunchUpdatedCards = true
            try {
                cardsRepository.updateCards()
            } catch (th: Exception) {
                handleError(th)
            }
        }
    }

    private fun sendPin(pin: String) {
        // On first use it only starts the language upload, without applying the locale or setting
        // pinSent. Later it marks the pin as sent and applies the language string returned by
        // submit.
        if (!settingsStorage.languageSendedToServer) {
            sendLanguageToServer()
        } else {
            pinSent = true
            applyLocale(pin)
        }
    }

    private fun sendLanguageToServer() {
        // Launched separately, so submitPin does not wait for it. The flag is written only after
        // success, so a failure makes the next sendPin try again.
        scope().launch {
            try {
                settingsRepository.sendLanguage(localeConfiguration.language.code)
                settingsStorage.languageSendedToServer = true
            } catch (th: Exception) {
                th.printStackTrace()
            }
        }
    }

    fun isShouldTurnOnFingerPrint(): Boolean {
        // Reads storage on every call with no caching, so submitPin's resets show up immediately.
        return settingsStorage.shouldTurnOnFingerPrint
    }

    fun isUseFingerprint(): Boolean {
        return settingsStorage.useFingerprint
    }

    fun clearPinError() {
        // Only fingerprintHint is reset, and the error is left as it was.
        _uiState.update { it.copy(fingerprintHint = false) }
    }

    fun resetFingerprintState() {
        // The fingerprint control is hidden only while fingerprint login is off.
        if (!isUseFingerprint()) {
            _uiState.update { it.copy(fingerprintVisible = false) }
        }
    }

    fun isPinSent(): Boolean {
        return pinSent
    }

    fun showPinLockout() {
        // locked is shown at once. It stays set while lockout suspends, and afterwards the lock
        // and hint are cleared and Lockout is emitted.
        _uiState.update { it.copy(locked = true) }

        scope().launch {
            try {
                pinEntryInteractor.lockout()

                _uiState.update { it.copy(locked = false) }
                _uiState.update { it.copy(fingerprintHint = false) }

                _events.emit(UiEvent.Lockout)
            } catch (th: Exception) {
                // On failure the lock is lifted, but no Lockout event is sent.
                _uiState.update { it.copy(locked = false) }
                th.printStackTrace()
            }
        }
    }

}
