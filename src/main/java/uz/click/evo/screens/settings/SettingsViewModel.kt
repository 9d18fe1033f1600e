/*
 * Builds the settings screen state once from navigation arguments, device features and stored
 * preferences, then keeps it in step as the user toggles options. Changing the language applies
 * the locale, clears the stored indoor session and updates the state. After that, a logged-in user
 * is asked to restart, while a logged-out user gets a language event and the new code is sent to
 * the server on the injected ioScope. One-shot results go out through eventFlow, lasting state
 * through state.
 */
package uz.click.evo.screens.settings

import uz.click.evo.core.base.BaseViewModel
import androidx.navigation.toRoute
import settingsmodel.SettingsArgs
import uz.myid.android.sdk.SettingsState
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import locale.LocaleConfiguration
import uz.click.evo.data.local.pref.store.ConfigsStorage
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.local.pref.store.WidgetDetailStorage
import uz.click.evo.data.repository.SettingsRepository
import uz.myid.android.sdk.Language

class SettingsViewModel(
    private val localeConfiguration: LocaleConfiguration,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val settingsRepository: SettingsRepository,
    private val settingsStorage: SettingsStorage,
    private val configsStorage: ConfigsStorage,
    private val ioScope: CoroutineScope,
    context: Context,
    widgetDetailStorage: WidgetDetailStorage,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val args: SettingsArgs = savedStateHandle.toRoute<SettingsArgs>()
    private val hasAccelerometer =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
    /**
     * The notification icon is visible only on API 33 (Android 13) or later.
     */
    private val notificationsSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * Storage values are read only once, here; after that, only the setters below change them in
     * the state.
     */
    private val _state = MutableStateFlow(
        SettingsState(
            isLoggedIn = args.isLoggedIn,
            isActiveFastTransfer = widgetDetailStorage.isActiveFavoriteTransfer(),
            hasAccelerometer = hasAccelerometer,
            isUserRegistered = settingsStorage.getUserRegistered(),
            isNotificationIconVisible = notificationsSupported,
            isFastTransferEnabled = settingsStorage.getEnableFastTransfer(),
            language = localeConfiguration.currentLanguage()
        )
    )
    val state: MutableStateFlow<SettingsState> = _state

    private val _eventFlow = MutableSharedFlow<UiEvent>()
    val eventFlow: SharedFlow<UiEvent> = _eventFlow.asSharedFlow()

    private fun syncLanguage(language: Language) {
        // This runs on ioScope, not uiScope. The sent flag is set only after updateLanguage
        // returns, so a failure leaves the flag unchanged and goes to handleError.
        ioScope.launch {
            try {
                settingsRepository.updateLanguage(language.code)
                settingsStorage.setLanguageSendedToServer(true)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    private fun clearIndoorSession() {
        configsStorage.clearUpdateIndoorSession()
    }

    fun setNotificationPermissionRequired(required: Boolean) {
        _state.update { it.copy(isNotificationPermissionRequired = required) }
    }

    fun setFastTransferEnabled(enabled: Boolean) {
        // Storage is written before the state, so the stored value and the shown toggle match once
        // this returns.
        settingsStorage.setEnableFastTransfer(enabled)
        _state.update { it.copy(isFastTransferEnabled = enabled) }
    }

    fun resetState() {
        _state.update { it.copy(isLanguageChanged = false) }
    }

    fun markLanguageChanged() {
        _state.update { it.copy(isLanguageChanged = true) }
    }

    fun emitUserData() {
        uiScope().launch {
            _eventFlow.emit(UiEvent.UserData(isLoggedIn = args.isLoggedIn))
        }
    }

    fun dismissNotificationPermission() {
        uiScope().launch {
            // Stores false so asking for the permission is marked unavailable, then tells the
            // screen it was dismissed.
            settingsStorage.setAskNotificationPermissionAvailable(false)
            _eventFlow.emit(UiEvent.PermissionDismissed)
        }
    }

    fun emitLocaleEvent() {
        uiScope().launch {
            _eventFlow.emit(UiEvent.LocaleUpdated(args.isLoggedIn))
        }
    }

    fun changeLanguage(language: Language, context: Context) {
        localeConfiguration.applyLanguage(context, language)
        clearIndoorSession()
        _state.update { it.copy(language = language) }
        // These are two separate updates: the new language is set, then the changed flag is
        // cleared, whatever markLanguageChanged set earlier.
        _state.update { it.copy(isLanguageChanged = false) }
        // Logged-in users get only RestartRequired, and the language is not sent to the server
        // here; logged-out users get LanguageChanged and a syncLanguage call.
        if (args.isLoggedIn) {
            uiScope().launch {
                _eventFlow.emit(UiEvent.RestartRequired)
            }
        } else {
            uiScope().launch {
                _eventFlow.emit(UiEvent.LanguageChanged)
            }
            syncLanguage(language)
        }
    }
}
