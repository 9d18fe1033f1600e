/*
 * Runs the phone-number login screen. It keeps the screen's state in a StateFlow and sends one-off
 * UI actions through a shared event flow. When Next is tapped, the screen is asked for a device
 * id. The screen answers through setImei, which calls authenticate with the phone and id held in
 * state. The busy flags isLoading and isPending are cleared in invokeOnCompletion, so they reset
 * after success, failure or cancellation.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.ui.auth.AuthInteractor

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AuthViewModel(
    private val authInteractor: AuthInteractor,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val settingsDataStore: SettingsDataStore,
    private val telecomAntiFraud: SessionRepository,
    private val miniAppServiceRepository: ApiService2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(
    heldRequestOtpVerification,
) {

    /**
     * The starting language comes from runBlocking, so building this view model blocks the thread
     * until the settings store gives its first value.
     */
    internal val state = MutableStateFlow(
        PhoneInputState(
            language = runBlocking { settingsDataStore.localLanguage.first() },
            demoScreenEnabled = featureFlagsChecker.isDemoScreenFlowEnabled()
        )
    )

    private val mutableEvents = MutableSharedFlow<PhoneInputEvent>()
    /**
     * The shared flow is built with no replay or buffer, so an event emitted while nothing
     * collects is dropped.
     */
    internal val events: SharedFlow<PhoneInputEvent> = mutableEvents.asSharedFlow()

    init {
        telecomAntiFraud.setDebugMode(true)
    }

    internal fun setLanguageSheetVisible(visible: Boolean) = state.update { it.copy(isLanguageSheetVisible = visible) }

    internal fun onBackClick(
        hideKeyboard: Boolean = false,
    ) {
        scope.launch {
            if (hideKeyboard) {
                mutableEvents.emit(PhoneInputEvent.HideKeyboard)
                // The pause comes after the HideKeyboard event and before BackClick, giving the
                // screen time to close the keyboard before it navigates.
                delay(200L)
            }
            mutableEvents.emit(PhoneInputEvent.BackClick(state.value.demoScreenEnabled))
        }
    }

    internal fun onNextClick() {
        sendEvent(AnalyticsEvent5.PhoneContinueClick)
        viewModelScope.launch { mutableEvents.emit(PhoneInputEvent.RequestDeviceId) }
    }

    internal fun onPhoneNumberChange(numberFieldValue: TextFieldValue) {
        state.update { it.copy(phoneNumber = numberFieldValue) }
        // Any edit to the number clears the error shown under the field.
        state.update { it.copy(errorText = null) }
    }

    internal fun onPhoneNumberHint(raw: String?) {
        raw?.filter { it.isDigit() }?.let { phone ->
            // Keeps the 9-digit local number, dropping a leading 998 country code
            val internal = when {
                // For example, "+998 90 123 45 67" becomes "998901234567" and is cut to
                // "901234567". A digit count other than 9 or 12 leaves the state unchanged.
                phone.length == 12 && phone.startsWith("998") -> phone.takeLast(9)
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
            state.update { it.copy(errorText = null) }
        }
    }

    internal fun onSupportClick() {
        // This guard ignores repeat support taps while a fetch is running. An empty fetch result
        // opens no link.
        if (state.value.isPending) return
        sendEvent(AnalyticsEvent5.PhoneSupportClick)
        state.update { it.copy(isPending = true) }
        scope.launch {
            miniAppServiceRepository.fetchSettings()
                .takeIf { it.isNotEmpty() }
                ?.let { mutableEvents.emit(PhoneInputEvent.OpenSupportLink(it)) }
        }.invokeOnCompletion { state.update { s -> s.copy(isPending = false) } }
    }

    internal fun openPublicOffer() {
        sendEvent(AnalyticsEvent5.PublicOfferClick)
        scope.launch { mutableEvents.emit(PhoneInputEvent.PublicOfferClick) }
    }

    internal fun setImei(
        newImei: String?,
    ) {
        newImei?.takeIf { it.isNotEmpty() }?.let { imei ->
            state.update { it.copy(imei = imei) }
        }
        // A null or empty id keeps the id already stored, and authentication still runs with the
        // values in state.
        state.value.apply { authenticate(phone, this.imei) }
    }

    internal fun authenticate(
        phone: String?,
        imei: String?
    ) {
        scope.launch {
            try {
                state.update { it.copy(isLoading = true) }
                // A null phone or id is sent as an empty string. await suspends until the Rx call
                // finishes or fails.
                val registered = authInteractor.registerDevice(phone.orEmpty(), imei.orEmpty()).await()
                mutableEvents.emit(PhoneInputEvent.DeviceRegistered(phone.orEmpty(), imei.orEmpty(), registered))
            } catch (e: Throwable) {
                when {
                    // For this error code, the server's message goes under the phone field. Every
                    // other failure goes to handleError, and its message is also logged as an
                    // analytics event.
                    e is ApiResponseException && e.error.code == -14010 ->
                        state.update { s -> s.copy(errorText = e.error.message) }

                    else -> handleError(e) { message ->
                        sendEvent(AnalyticsEvent5.PhoneErrorDialogShow(action = message))
                    }
                }
            }
        }.invokeOnCompletion { state.update { s -> s.copy(isLoading = false) } }
    }

    internal fun selectLanguage(language: Language) {
        viewModelScope.launch {
            // State changes only after the write finishes, so if the write throws, the old
            // language stays.
            settingsDataStore.setLocalLanguage(language)
            state.update { it.copy(language = language) }
        }
    }

    internal fun onNotificationPermissionResult() {
        scope.launch {
            // The status event is emitted only when the feature flag is on.
            if (featureFlagsChecker.isMindboxSdkEnabled()) {
                mutableEvents.emit(PhoneInputEvent.UpdateMindboxStatus)
            }
        }
    }
}
