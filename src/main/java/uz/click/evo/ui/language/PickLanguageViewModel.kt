/*
 * Sends the chosen language code to the server through the settings repository, then records in
 * Preferences that it has been sent.
 */
package uz.click.evo.ui.language

import androidx.lifecycle.viewModelScope

import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.SettingsRepository

class PickLanguageViewModel(
    private val settingsRepository: SettingsRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    fun selectLanguage(lang: String) {
        viewModelScope.launch {
            settingsRepository.sendLanguage(lang)
            // Reached only if sendLanguage returns without throwing in this coroutine.
            Preferences.setLanguageSendedToServer(true)
        }
    }
}
