/*
 * A closed set of screen actions. Actions without a payload are singleton data objects, while
 * BackClick, DeviceRegistered and OpenSupportDeeplink carry the values a handler needs.
 */
package uz.myid.android.sdk

sealed interface ScreenAction2 {
    data class BackClick(val isDemoScreenEnabled: Boolean): ScreenAction2
    data class DeviceRegistered(
        val phoneNumber: String,
        val imei: String,
        val isSmsVerification: Boolean
    ): ScreenAction2
    data object HideKeyboard: ScreenAction2

    data class OpenSupportDeeplink(val deeplink: String): ScreenAction2
    data object UpdateMindboxStatus: ScreenAction2
    data object NextClick: ScreenAction2
    data object PublicOfferClick: ScreenAction2
}
