package uz.myid.android.sdk

/**
 * The demo root's state (VerificationViewModel): isLoading shows the registration prompt.
 */
data class VerificationState(
    val isLoading: Boolean = false,
)

/**
 * The demo root's one-off events: Primary opens the phone input (registration), Secondary the
 * demo settings.
 */
sealed interface VerificationEvent {
    data object Primary : VerificationEvent
    data object Secondary : VerificationEvent
}
