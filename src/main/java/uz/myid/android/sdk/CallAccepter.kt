/*
 * Sends "accept" for the action through the chat repository and, only when that returns true,
 * resets the OTP sheet and starts the countdown again; runCatching swallows any exception from the
 * call or the state update.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.update

internal class CallAccepter(private val bv: ChatViewModel, private val action: String) {
    suspend operator fun invoke() {
        runCatching {
            if (bv.chatRepository.updatePassword(action, "accept")) {
                // With no OTP sheet shown the state stays as it is; otherwise the code is cleared,
                // resend gets 60 seconds and any error flag goes off.
                bv._uiState.update { state ->
                    state.otpSheet?.let { sheet ->
                        state.copy(
                            otpSheet = sheet.copy(
                                code = "",
                                resendSeconds = 60,
                                isResendActive = true,
                                isError = false,
                            )
                        )
                    } ?: state
                }
                bv.runCountdown()
            }
        }
    }
}
