package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import uz.myid.android.sdk.ProfileService
import uz.myid.android.sdk.UserPreferences
import uz.myid.android.sdk.PreferenceStore3
import uz.myid.android.sdk.AuthSessionFacade
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.ExceptionHandler
import uz.myid.android.sdk.Language
import uz.myid.android.sdk.BaseViewModel3

class SettingsViewModel(
    private val settingsRepository: ProfileService,
    loggingManager: ExceptionHandler,
    private val configsStorageLegacy: AuthSessionFacade,
    private val settingsStorageLegacy: UserPreferences,
    private val settingsDataStore: PreferenceStore3,
    private val ioScope: CoroutineScope,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {
    override fun provideSystemInteractor(): SystemInteractor {
        return systemInteractor
    }

    fun updateLanguage(language: Language) {
        // Launched on the injected ioScope rather than viewModelScope, so clearing this view model
        // does not cancel it.
        ioScope.launch {
            try {
                settingsRepository.requestCode(language.key)
                // Reached only when requestCode does not throw.
                settingsStorageLegacy.setAnalyticsEnabled(true)
            } catch (e: Exception) {
                // Exceptions are passed to errorProcess instead of propagating out of the
                // coroutine.
                errorProcess(e)
            }
        }
    }

    fun clearConfigs() {
        configsStorageLegacy.clear()
    }

    fun isSettingEnabled(): Boolean {
        return settingsStorageLegacy.isEnabled()
    }

    fun saveLanguage(language: Language) {
        viewModelScope.launch {
            // This only writes the local setting. updateLanguage makes the remote call and does
            // not save it.
            settingsDataStore.updateSetting68(language)
        }
    }
}
