package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.registration.pinconfirmation.PinConfirmationNavRoute

class PinConfirmationViewModel(
    private val interactorPersonal: PersonalInteractor,
    private val localeConfiguration: ConfigProvider2,
    override val systemInteractor: SystemInteractor,
    private val settingsStorageLegacy: UserPreferences,
    savedStateHandle: SavedStateHandle,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    private val mindboxManager: SdkMessagingService,
    private val userDetailDataStore: SettingsStore
) : BaseViewModel(heldRequestOtpVerification) {

    private val navRoute: PinConfirmationNavRoute = savedStateHandle.toRoute()

    val uiState = MutableStateFlow(PinConfirmationState())


    private val storedPin: String = navRoute.pin

    private var attemptsLeft = MAX_ATTEMPTS
    private val pinEvents = MutableSharedFlow<PinConfirmationEvent>()
    val eventFlow = pinEvents.asSharedFlow()
    private var isPinComplete = false

    init {
        interactorPersonal.observeLoading().onEach { loading ->
            uiState.update { it.copy(isLoading = loading) }
        }.launchIn(viewModelScope)
        uiState.update { it.copy(isReset = navRoute.isReset) }
    }

    private fun handleError(cause: Throwable?) {
        uiState.update { it.copy(isSubmitting = false) }
    }

    fun requestPinHelp() {
        uiState.update { it.copy(errorMessage = null) }
        getCoroutineScope().launch {
            pinEvents.emit(PinConfirmationEvent.BackToPhoneInput)
        }
    }

    fun onBackspace() {
        val updatedPin = uiState.value.pin.dropLast(1)
        uiState.update { it.copy(pin = updatedPin) }
        if (uiState.value.isMismatch) {
            uiState.update { it.copy(isMismatch = false) }
        }
        isPinComplete = false
    }

    fun onContinue() {
        interactorPersonal.cancelPending()
        if (uiState.value.isReset) {
            sendEvent(
                SdkEvent.ResetPinConfirmEyeClick(
                    uiState.value.isVisible
                )
            )
        } else sendEvent(SdkEvent.CreatePinConfirmEyeClick(uiState.value.isVisible))
    }

    fun onDigitEntered(key: String) {
        val currentState = uiState.value
        if (currentState.pin.length < currentState.maxLength) {
            uiState.update { it.copy(pin = currentState.pin + key) }
            if (uiState.value.isMismatch) {
                uiState.update { it.copy(isMismatch = false) }
            }

        }
        val isCompleted = uiState.value.pin.length == uiState.value.maxLength
        if (isPinComplete.not()) {
            isPinComplete = isCompleted
            if (isCompleted) {
                val enteredPin = uiState.value.pin
                if (enteredPin != storedPin) {
                    uiState.update { it.copy(isMismatch = true) }
                    attemptsLeft--
                    if (attemptsLeft == 0) {
                        viewModelScope.launch {
                            pinEvents.emit(PinConfirmationEvent.BackToPinCreation)
                        }
                    }
                } else {
                    if (uiState.value.isReset) {
                        sendEvent(
                            SdkEvent.ResetPinConfirmInput(
                                1
                            )
                        )
                    } else {
                        sendEvent(
                            SdkEvent.CreatePinConfirmInput(
                                1
                            )
                        )
                    }

                    submitPinToServer()
                }
            }
        }

    }


    private fun submitPinToServer() {
        getCoroutineScope().launch {
            uiState.update { it.copy(isSubmitting = true) }
            val pinHash = storedPin.md5Hash()
            try {
                interactorPersonal.submitPin(
                    pinHash = pinHash,
                    key = localeConfiguration.getConfig().key
                )
                val userId = userDetailDataStore.getUserId().last() ?: -1L
                verifyPin(pinHash)
                val eventId: Long? = if (userId > 0) userId else null
                if (uiState.value.isReset) {
                    if (navRoute.isAuthFlow) {
                        sendEvent(
                            AnalyticsEvent.UserAuthorized(eventId)
                        )
                    }
                    sendEvent(
                        AnalyticsEvent.NewPinConfirmDialogShow
                    )

                } else {
                    sendEvent(
                        AnalyticsEvent.UserRegistered(eventId)
                    )
                    pinEvents.emit(PinConfirmationEvent.OpenMainScreen)

                    // Only a newly registered user is reported to the messaging service
                    val localeTag = userDetailDataStore.getLanguage().last() ?: ""
                    mindboxManager.trackEvent(userId, localeTag)
                }

                uiState.update { it.copy(isDone = true) }
            } catch (e: Exception) {

                if (e is ApiResponseException && (e.getError().code == RESPONSE_PASSWORD_USED_BEFORE || e.getError().code == RESPONSE_PASSWORD_SAME_WITH_OLD)) {
                    uiState.update {
                        it.copy(errorMessage = e.getError().message)
                    }
                } else {
                    reportError(e)
                }
            }
        }.invokeOnCompletion { throwable ->
            handleError(throwable)
        }
    }

    private suspend fun verifyPin(pinHash: String) {
        try {
            interactorPersonal.checkPin(pinHash)
            settingsStorageLegacy.setLocationEnabled(true)

        } catch (e: Exception) {
            settingsStorageLegacy.setLocationEnabled(false)

        }

    }

    fun setKeypadVisible(isVisible: Boolean) {
        uiState.update { it.copy(isVisible = isVisible) }
        if (isVisible) {
            sendEvent(
                PinUiEvent.RepeatPin(
                    "repeat"
                )
            )
        }
    }

    companion object {
        private const val MAX_ATTEMPTS = 3
        private const val RESPONSE_PASSWORD_USED_BEFORE = -32010
        private const val RESPONSE_PASSWORD_SAME_WITH_OLD = -32009

    }


}
