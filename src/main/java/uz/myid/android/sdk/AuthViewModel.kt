package uz.myid.android.sdk

import uz.click.evo.ui.auth.AuthState

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class AuthViewModel(
    private val authInteractor: AuthFlow,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val settingsDataStore: SettingsDataStore,
    private val telecomAntiFraud: CodeSender,
    private val miniAppServiceRepository: ApiService2,
    private val systemInteractor: SystemInteractor,
    private val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(
    heldRequestOtpVerification,
) {

    override val systemInteractor: SystemInteractor
        get() = systemInteractor

    override val analyticsManager: AnalyticsTracker
        get() = analyticsManager

    internal val state = MutableStateFlow(
        AuthState(
            language = settingsDataStore.activeLanguage().firstBlocking() ?: Language.ENGLISH,
            demoScreenEnabled = featureFlagsChecker.isDemoScreenEnabled()
        )
    )

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit waits
     * for active collectors to receive it.
     */
    private val mutableEvents = MutableSharedFlow<ScreenAction>()
    internal val events: SharedFlow<ScreenAction> = mutableEvents.asSharedFlow()

    init {
        telecomAntiFraud.setDebugMode(true)
    }

    internal fun setVisible(visible: Boolean) = state.update { it.copy(isVisible = visible) }

    internal fun requestHideKeyboard(
        hideKeyboard: Boolean = false,
    ) {
        scope.launch {
            if (hideKeyboard) {
                mutableEvents.emit(ScreenAction.HideKeyboard)
                // The 200 ms gap puts HideKeyboard well ahead of BackClick.
                delay(200L)
            }
            mutableEvents.emit(ScreenAction.BackClick(state.value.demoScreenEnabled))
        }
    }

    internal fun emitBackEvent() {
        sendEvent(AnalyticsEvent.PhoneContinueClick)
        viewModelScope.launch { mutableEvents.emit(ScreenAction.NextClick) }
    }

    internal fun setPhoneNumber(numberFieldValue: TextFieldValue) {
        state.update { it.copy(phoneNumber = numberFieldValue) }
        state.update { it.copy(error = null) }
    }

    internal fun onPhoneInput(raw: String?) {
        // Non-digits are stripped first, so "+998 90 123 45 67" becomes "998901234567" and then
        // "901234567".
        raw?.filter { it.isDigit() }?.let { phone ->
            // Keeps the 9-digit local number, dropping a leading 998 country code
            val internal = when {
                phone.length == 12 && phone.startsWith("998") -> phone.takeLast(9)
                // Any other digit count leaves the phone number and error unchanged.
                phone.length != 9 -> return
                else -> phone
            }
            state.update {
                it.copy(
                    phoneNumber = TextFieldValue(
                        internal,
                        TextRange(internal.length)
                    )
                )
            }
            state.update { it.copy(error = null) }
        }
    }

    internal fun requestOtp() {
        // isPending blocks overlapping calls, and the completion handler clears it after success,
        // failure or cancellation.
        if (state.value.isPending) return
        sendEvent(AnalyticsEvent.PhoneSupportClick)
        state.update { it.copy(isPending = true) }
        scope.launch {
            miniAppServiceRepository.fetchSettings()
                .takeIf { it.isNotEmpty() }
                ?.let { mutableEvents.emit(ScreenAction.OpenSupportDeeplink(it)) }
        }.invokeOnCompletion { state.update { s -> s.copy(isPending = false) } }
    }

    internal fun onContinue() {
        sendEvent(AnalyticsEvent.PublicOfferClick)
        scope.launch { mutableEvents.emit(ScreenAction.PublicOfferClick) }
    }

    internal fun setImei(
        newImei: String?,
    ) {
        newImei?.takeIf { it.isNotEmpty() }?.let { imei ->
            state.update { it.copy(imei = imei) }
        }
        // Authenticates even when newImei is null or empty, using the imei already in state;
        // state.value is read after the update, so a new imei is used.
        state.value.apply { authenticate(phone, this.imei) }
    }

    internal fun authenticate(
        phone: String?,
        imei: String?
    ) {
        // isLoading is cleared in invokeOnCompletion, so it resets on error or cancellation too.
        scope.launch {
            try {
                state.update { it.copy(isLoading = true) }
                val registered = authInteractor.verifyDevice(phone, imei)
                mutableEvents.emit(ScreenAction.DeviceRegistered(phone, imei, registered))
            } catch (e: Throwable) {
                when {
                    // This error code is shown as an inline field error instead of going through
                    // handleError.
                    e is ApiResponseException && e.error.code == -14010 ->
                        state.update { s -> s.copy(error = e.error.message) }

                    else -> handleError(e) { message ->
                        sendEvent(AnalyticsEvent.PhoneErrorDialogShow(message = message))
                    }
                }
            }
        }.invokeOnCompletion { state.update { s -> s.copy(isLoading = false) } }
    }

    internal fun setLanguage(language: Language) {
        // The shown language changes only after the store write finishes.
        viewModelScope.launch {
            settingsDataStore.setActiveLanguage(language)
            state.update { it.copy(language = language) }
        }
    }

    internal fun emitAutoSubmit() {
        scope.launch {
            if (featureFlagsChecker.isAutoSubmitEnabled()) {
                mutableEvents.emit(ScreenAction.UpdateMindboxStatus)
            }
        }
    }
}
