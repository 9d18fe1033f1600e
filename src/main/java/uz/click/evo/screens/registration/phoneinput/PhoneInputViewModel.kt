/*
 * Drives a phone-number entry screen: one ScreenState in a StateFlow is what the UI observes, and
 * one-off PhoneInputEvents go out through a shared flow. Typing stores the number and clears any
 * earlier error. Continuing either emits a policy-check event, when a feature flag requires it, or
 * registers the device through the auth interactor. Registration sets the loading flag around the
 * call, shows one server error code on the phone field and passes other failures to a message.
 */
package uz.click.evo.screens.registration.phoneinput

import uz.myid.android.sdk.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.viewModelScope
import uz.click.evo.core.base.BaseViewModel
import events.BaseEvent
import exception.ApiException
import featureflags.FeatureFlagsChecker
import input.NumberFieldValue
import uz.click.evo.ui.auth.AuthInteractor
import uz.myid.android.sdk.SystemInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.myid.android.sdk.Language
import locale.LocaleConfiguration
import ai.renteria.tracker.core.model.ScreenState

class PhoneInputViewModel(
    private val localeConfiguration: LocaleConfiguration,
    private val authInteractor: AuthInteractor,
    private val featureFlagsChecker: FeatureFlagsChecker,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker
) : BaseViewModel() {

    val stateFlow = MutableStateFlow(
        ScreenState(
            language = localeConfiguration.currentLanguage()
        )
    )

    /**
     * With no replay buffer, events emitted while nothing collects are not delivered.
     */
    private val eventBus = MutableSharedFlow<PhoneInputEvent>()
    val events = eventBus.asSharedFlow()

    fun initialize() {
        sendEvent(BaseEvent.Start)
        viewModelScope.launch { eventBus.emit(PhoneInputEvent.Started) }
    }

    fun onPhoneNumberChanged(numberFieldValue: NumberFieldValue) {
        stateFlow.update { it.copy(numberField = numberFieldValue) }
        // Any error left from a failed registration disappears as soon as the number is edited.
        stateFlow.update { it.copy(phoneError = null) }
    }

    fun onPolicyChecked(checked: Boolean = false) {
        sendEvent(BaseEvent.PolicyClicked)
        viewModelScope.launch { eventBus.emit(PhoneInputEvent.PolicyChecked(checked)) }
    }

    fun onContinue(imei: String?) {
        // A null or empty imei keeps the imei already held in state.
        if (!imei.isNullOrEmpty()) {
            stateFlow.update { it.copy(imei = imei) }
        }
        if (featureFlagsChecker.isPolicyRequired()) {
            // Registration is not started on this path; the PolicyChecked(true) event hands the
            // next step to the screen.
            onPolicyChecked(true)
        } else {
            with(stateFlow.value) {
                registerDevice(phone, this.imei)
            }
        }
    }

    fun registerDevice(phone: String, imei: String) {
        scope.launch {
            try {
                stateFlow.update { it.copy(isLoading = true) }
                authInteractor.register(phone, imei)
                // Emitted only when register returns without throwing.
                eventBus.emit(PhoneInputEvent.UiEvent(phone, imei))
            } catch (err: Throwable) {
                // -14010: the server's message is shown as the phone field error
                if (err is ApiException && err.error.code == -14010) {
                    stateFlow.update { it.copy(phoneError = err.error.message) }
                } else handleError(err) { sendEvent(BaseEvent.ShowMessage(it)) }
            }
        }.invokeOnCompletion {
            // Runs however the job ends, including cancellation, so loading is cleared in every
            // case.
            stateFlow.update { it.copy(isLoading = false) }
        }
    }

    fun changeLanguage(language: Language, context: Context) {
        viewModelScope.launch {
            localeConfiguration.setLanguage(context, language)
            // The state shows the new language only after setLanguage returns.
            stateFlow.update { it.copy(language = language) }
        }
    }

    fun setProgressVisible(visible: Boolean) {
        // Kept apart from isLoading, which registerDevice sets and clears itself.
        stateFlow.update { it.copy(isProgressVisible = visible) }
    }
}
