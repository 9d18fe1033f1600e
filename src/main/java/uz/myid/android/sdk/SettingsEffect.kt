package uz.myid.android.sdk

/**
 * The one-off actions of the settings screen (SettingsViewModel3 -> SettingsRoute), which hands
 * each to its caller's callback; written from the screen's handling, as it stands nowhere else.
 */
sealed interface SettingsEffect {
    data object OpenSystemNotificationsSettings : SettingsEffect
    data object OpenShake : SettingsEffect
    data class RamadanTimeChanged(val enabled: Boolean) : SettingsEffect
    data object OpenFastTransferSettings : SettingsEffect
    data class LanguageChanged(val language: Language) : SettingsEffect
    data object OpenThemeSettings : SettingsEffect
}
