/*
 * Holds the state of a support-message screen and sends the typed message through FeedbackApi. The
 * id and phone number come from SavedStateHandle under KEY_ID and KEY_PHONE and become empty
 * strings when absent. The set functions let the UI show or hide each result flag.
 * sendSupportMessage sets loading, sends the message, and raises the success, limit-reached or
 * general-error flag.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OtpVerificationViewModel3(
    private val menuServiceRepository: FeedbackApi,
    stateHandle: SavedStateHandle,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
): BaseViewModel(heldRequestOtpVerification) {

    private val id = stateHandle.get<String>(KEY_ID).orEmpty()
    private val phoneNumber = stateHandle.get<String>(KEY_PHONE).orEmpty()
    val state = MutableStateFlow(SupportWebPartUiState(phoneNumber = phoneNumber))
    private val events = MutableSharedFlow<Any>()

    val collectibleEvents = events.asSharedFlow()

    fun updateMessage(message: TextFieldValue) {
        state.update { it.copy(message = message) }
    }

    fun setMessageSent(shown: Boolean) {
        state.update { it.copy(showMessageSentSuccessfully = shown) }
    }

    fun setMessageSentError(shown: Boolean) {
        state.update { it.copy(showMessageSentError = shown) }
    }

    fun setAlertVisible(shown: Boolean) {
        state.update { it.copy(showMessageSentReachedLimitError = shown) }
    }

    fun sendSupportMessage() {
        state.update { it.copy(loading = true) }

        scope.launch {
            try {
                // The text is read from state when the coroutine runs the request.
                menuServiceRepository.sendFeedback(id, body = state.value.message.text)
                state.update {
                    it.copy(showMessageSentSuccessfully = true)
                }
            } catch (e: Exception) {
                // On failure the result is shown only after a 500 ms pause. An ApiException whose
                // isLimitReached() is true raises the limit flag, and any other exception raises
                // the general error.
                delay(500)
                if (e is ApiException
                    && e.isLimitReached()) {
                    state.update {
                        it.copy(showMessageSentReachedLimitError = true)
                    }
                } else {
                    state.update {
                        it.copy(showMessageSentError = true)
                    }
                }
            }
        }.invokeOnCompletion {
            state.update {
                it.copy(loading = false)
            }
        }
    }

    companion object {
        const val KEY_ID = "KEY_ID"
        const val KEY_PHONE = "KEY_PHONE"
    }

}
