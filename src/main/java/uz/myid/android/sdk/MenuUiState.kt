/*
 * Holds the display state of a menu screen and derives visibility flags and text from it. Every
 * derived value is a getter, so it is recomputed from the constructor values on each read.
 */
package uz.myid.android.sdk

import uz.click.evo.designsystem.navigation.ScreenMode

data class MenuUiState(
    val screenMode: ScreenMode = ScreenMode.MAIN,
    val isPremium: Boolean = false,
    val isFraud: Boolean = false,
    val isIdentified: Boolean = false,
    val isEnabledSafeMode: Boolean = false,
    val userAvatarUiState: UserAvatarUiState = UserAvatarUiState(),
    val firstName: String? = null,
    val secondName: String? = null,
    val phoneNumber: String? = null,
    val userLevelUiState: UserLevelUiState? = null,
    val newSubscriptionsLinkNoPaywall: String =
        "https://my.host.example/app/webView?url=https%3A%2F%2Fsubscription.host.example%2Fsubscriptions%3FfromApp%3Dtrue&auth=true&hide_cross=true",
) {
    val isMainScreen get() = screenMode == ScreenMode.MAIN

    val isPremiumVisible get() = isMainScreen && isPremium
    val fullName: String?
        get() = if (firstName.isNullOrEmpty() && secondName.isNullOrEmpty()) {
            null
        } else {
            "${firstName.orEmpty()} ${secondName.orEmpty()}"
        }
    val isMainScreenVisible get() = isMainScreen
    val isMainScreenActive get() = isMainScreen
    val isMainScreenNotPremium get() = isMainScreen && !isPremium
    /**
     * User level shows only with level data, on the main screen, and with neither the fraud flag
     * nor safe mode set.
     */
    val isUserLevelVisible get() = userLevelUiState != null && !isFraud && !isEnabledSafeMode && isMainScreen
    /**
     * Gives an empty string when there is no phone number.
     */
    val formattedPhoneNumber get() = phoneNumber?.formatPhoneNumber() ?: ""
}
