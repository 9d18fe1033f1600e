/*
 * Reads and writes the vibration flag on SettingsStorage, and writes the developer-mode flag,
 * directly and without coroutines or state flows.
 */
package uz.click.evo.ui.settings.general

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.store.SettingsStorage

class GeneralSettingsViewModel(
    private val loggingManager: LoggingManager,
    private val settingsStorage: SettingsStorage
) : BaseViewModel(loggingManager) {
    
    fun updateDeveloperMode(value: Boolean) {
        settingsStorage.developerMode = value
    }
    
    fun updateVibrationEnabled(value: Boolean) {
        settingsStorage.vibrationEnabled = value
    }
    
    fun isVibrationEnabled(): Boolean {
        return settingsStorage.vibrationEnabled
    }
}
