/*
 * Sends "reject" for the action, then closes the payment interrupt and the OTP sheet and raises
 * scrollOnSendKey by one; if sending throws, runCatching skips the state change.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.update

internal class CallRejecter(private val bv: ChatViewModel, private val action: String) {
    suspend operator fun invoke() {
        runCatching {
            bv.chatRepository.sendPaymentInterruptAction(action, "reject")
            bv._uiState.update {
                it.copy(
                    paymentInterrupt = null,
                    otpSheet = null,
                    scrollOnSendKey = it.scrollOnSendKey + 1
                )
            }
        }
    }
}
