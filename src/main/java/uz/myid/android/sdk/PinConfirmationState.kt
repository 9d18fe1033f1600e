package uz.myid.android.sdk

/**
 * The PIN confirmation screen: the repeated [pin] of [maxLength] digits checked against the one
 * from PIN creation, the submit to the server, the info dialog and the server's error message.
 */
data class PinConfirmationState(
    val pin: String = "",
    val maxLength: Int = 5,
    val isPinVisible: Boolean = false,
    val isVisible: Boolean = false,
    val isReset: Boolean = false,
    val isMismatch: Boolean = false,
    val isLoading: Boolean = false,
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val isDone: Boolean = false,
) {
    /** After a PIN reset the new PIN is confirmed in a dialog that leads to the main screen. */
    val isAlertVisible: Boolean get() = isDone && isReset
}

/** Where the PIN confirmation screen goes. */
sealed interface PinConfirmationEffect {
    data object BackToPinCreation : PinConfirmationEffect
    data object BackToPhoneInput : PinConfirmationEffect
    data object OpenMainScreen : PinConfirmationEffect
}
