/*
 * Immutable settings-screen state: it starts in main mode with English locale and every flag off
 * except isRamadanTime, changes are made as copies, and isMainMode is derived from screenMode.
 */
package uz.myid.android.sdk

import uz.click.evo.designsystem.navigation.ScreenMode

internal data class SettingsState(
    val screenMode: ScreenMode = ScreenMode.MAIN,
    val isActiveFavoriteTransfer: Boolean = false,
    val isActiveRamadanTime: Boolean = false,
    val hasAccelerometer: Boolean = false,
    val isUserRegistered: Boolean = false,
    val isEnableNotifications: Boolean = false,
    val areNotificationsEnabled: Boolean = false,
    val isFastTransfer: Boolean = false,
    val isRamadanTime: Boolean = true,
    val isShowLanguageBottomSheet: Boolean = false,
    val localeLanguage: Language = Language.ENGLISH,
) {
    val isMainMode: Boolean
        get() = screenMode == ScreenMode.MAIN
}
