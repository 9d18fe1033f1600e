/*
 * Lists navigation outcomes: none, or face verification with its return URL, verify type and
 * app-ID flag.
 */
package uz.myid.android.sdk

internal sealed interface NavigationCommand {
    object NavigateNothing : NavigationCommand
    data class NavigateVerifyFace(
        val returnUrl: String?,
        val verifyType: String?,
        val requireAppId: Boolean,
    ) : NavigationCommand
}
