/*
 * Lists the screens and actions a caller can navigate to. Only the reset-PIN event carries data:
 * the phone number and whether SMS verification applies.
 */
package uz.myid.android.sdk

sealed interface NavigationEvent3 {
    data object NavigateToMain : NavigationEvent3
    data object NavigateToOnline : NavigationEvent3
    data object NavigateToOffline : NavigationEvent3
    data object NavigateToAuth : NavigationEvent3
    data object FinishScreen : NavigationEvent3
    data class NavigateToResetPin(val phoneNumber: String, val isSmsVerification: Boolean) : NavigationEvent3
    data object ShowBiometricPrompt : NavigationEvent3
}
