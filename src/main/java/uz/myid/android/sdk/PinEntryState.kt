package uz.myid.android.sdk

import uz.click.evo.data.enums.UpdateLevel

/**
 * The PIN entry screen's state (PinEntryViewModel, PinEntryState2, PinEntryScreen). The first 19
 * fields keep the order PinEntryState2's copy masks name by bit (1 isPinVisible, 2 pin,
 * 3 maxLength, 4 error, 7 isKeyboardVisible, 11 isBiometricAvailable, 12 isLocked,
 * 13 isPinFieldVisible, 15 isPendingClear); the rest were placed from the view model's use.
 */
data class PinEntryState(
    val isLoading: Boolean = false,
    val isPinVisible: Boolean = false,
    val pin: String = "",
    val maxLength: Int = 5,
    val error: PinEntryError? = null,
    val isLocalPinCheck: Boolean = false,
    val isLockScreen: Boolean = false,
    val isKeyboardVisible: Boolean = true,
    val isSamplesFlow: Boolean = false,
    val isFingerprintEnabled: Boolean = false,
    val isPayWithFingerEnabled: Boolean = false,
    val isBiometricAvailable: Boolean = false,
    val isLocked: Boolean = false,
    val isPinFieldVisible: Boolean = true,
    val isAttemptsBlocked: Boolean = false,
    val isPendingClear: Boolean = false,
    val showAttemptsWarning: Boolean = false,
    val startCountdown: Boolean = false,
    val isBiometricAuthAutoSubmit: Boolean = false,
    val isProgressVisible: Boolean = false,
    val showReviewPage: Boolean = false,
    val isCloseApp: Boolean = false,
    val showSignInRequired: Boolean = false,
)

/** Why the last PIN was not accepted: the server's validation or error text, a wrong local PIN, or an unknown failure. */
sealed interface PinEntryError {
    data class Validation(val message: String?) : PinEntryError
    data class ApiMessage(val message: String?) : PinEntryError
    data object WrongPin : PinEntryError
    data object Unknown : PinEntryError
}

/** What the PIN entry screen asks its host to do (PinEntryViewModel's events). */
sealed interface PinEntryAction {
    /** Start the app over from the router (no PIN stored, or the PIN was reset after a lockout). */
    data object ReopenApp : PinEntryAction
    /** Store the entered PIN's hash encrypted for fingerprint login (PinEncodeWorker). */
    data class TriggerPinEncodeWorker(val pinHash: String) : PinEntryAction
    /** The PIN was asked over another screen: go back to it. */
    data object ReturnForResult : PinEntryAction
    /** Open the main screen with a fresh back stack. */
    data object FinishWithBuildStack : PinEntryAction
    /** The PIN was accepted: go on to the main screen ([isDefaultNavigation] as the route gave it). */
    data class NavigateWithIntent(val isDefaultNavigation: Boolean) : PinEntryAction
    /** Pay offline with ClickPass instead of waiting out the lock. */
    data object OpenClickPass : PinEntryAction
    /** The app update the server asks for. */
    data class CheckUpdate(val level: UpdateLevel) : PinEntryAction
    /** Ask for the fingerprint. */
    data object ShowBiometricPrompt : PinEntryAction
    /** Forgot PIN, no code needed: create a new PIN. */
    data class OpenResetPin(val confirm: Boolean) : PinEntryAction
    /** Forgot PIN: confirm by code sent to [region] (the phone number) first. */
    data class OpenResetPinWithOtp(val region: String, val isSms: Boolean, val confirm: Boolean) : PinEntryAction
}

/** The account is blocked for too many wrong PINs. */
class BlockedException(message: String? = null) : Exception(message)
