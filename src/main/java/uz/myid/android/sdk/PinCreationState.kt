package uz.myid.android.sdk

/**
 * The PIN creation screen: the typed [pin] of [pinLength] digits, whether it shows, whether this
 * is a reset ([isPinCreated]), a rejected PIN, and the two dialogs.
 */
data class PinCreationState(
    val pin: String = "",
    val pinLength: Int = 5,
    val isPinVisible: Boolean = false,
    val isPinCreated: Boolean = false,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isInfoDialogVisible: Boolean = false,
    val isEasyPinDialogVisible: Boolean = false,
)

/** What the PIN creation screen reacts to once: a full, accepted PIN. */
sealed interface PinCreationUiEffect {
    data class PinSubmitted(val pin: String, val isVisible: Boolean) : PinCreationUiEffect
}
