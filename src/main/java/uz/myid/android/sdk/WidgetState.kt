package uz.myid.android.sdk

/**
 * The step of the assistant chat's payment widget (ChatUiState.actionState), written from
 * ChatViewModel: a payment waits for confirmation, then for its OTP code, or has completed.
 */
sealed interface WidgetState {
    data object AwaitingConfirmation : WidgetState

    data object AwaitingOtp : WidgetState

    data object Completed : WidgetState
}
