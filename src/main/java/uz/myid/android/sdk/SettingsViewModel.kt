/*
 * Moves the language setting between the server, legacy storage and the data store. migrateSetting
 * sends it to the server and flags it as sent. saveSetting stores it locally. The two other
 * methods read or clear legacy values.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.data.local.pref.legacy.ConfigsStorageLegacy
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.repository.SettingsRepository
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.Language

class SettingsViewModel(
    private val settingsRepository: SettingsRepository,
    loggingManager: LoggingManager,
    private val configsStorageLegacy: ConfigsStorageLegacy,
    private val settingsStorageLegacy: SettingsStorageLegacy,
    private val settingsDataStore: SettingsDataStore,
    private val ioScope: CoroutineScope,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {

    fun migrateSetting(language: Language) {
        // Runs in the injected ioScope rather than viewModelScope, unlike saveSetting.
        ioScope.launch {
            try {
                // blockingFirst holds the ioScope thread until the first value arrives. It
                // rethrows any stream error, which the catch below passes to errorProcess.
                settingsRepository.changeLanguage(language.key).blockingFirst()
                // Reached only when the language request does not throw.
                settingsStorageLegacy.languageSendedToServer = true
            } catch (e: Exception) {
                errorProcess(e)
            }
        }
    }

    fun clearConfigs() {
        // Clears only the indoor-session update entry in the legacy config storage.
        configsStorageLegacy.clearUpdateIndoorSession()
    }

    fun hasLegacySettings(): Boolean {
        return settingsStorageLegacy.userRegistered
    }

    fun saveSetting(language: Language) {
        viewModelScope.launch {
            // This only writes the local setting. migrateSetting makes the remote call and does
            // not save it.
            settingsDataStore.setLocalLanguage(language)
        }
    }
}
