/*
 * Backs a settings screen: it holds a SettingsState flow for the UI and a shared flow of one-shot
 * SettingsEffect events, and saves user choices to the settings and widget data stores. The state
 * starts from route arguments, device checks and fixed defaults. It is then corrected
 * asynchronously from stored values. Widget flags stay in sync through a long-lived combined
 * collector. Choosing a language updates state at once, and its side effects depend on the screen
 * mode: MAIN also sends the language to the server on ioScope, OFFLINE only applies the locale,
 * and DEMO only emits the event.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.data.local.pref.datastore.WidgetDetailDataStore
import uz.click.evo.data.local.pref.legacy.ConfigsStorageLegacy
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.designsystem.navigation.ScreenMode
import uz.click.evo.screens.settings.SettingsRoute

class SettingsViewModel3(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val settingsRepository: SettingsRepository,
    private val settingsDataStore: SettingsDataStore,
    private val localeConfiguration: LocalizationManager,
    private val configsStorageLegacy: ConfigsStorageLegacy,
    private val ioScope: CoroutineScope,
    private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val widgetDetailDataStore: WidgetDetailDataStore,
    private val mindboxManager: SdkMessagingService,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Decoded from the navigation route; its screenMode picks the branch that selectLanguage
     * takes.
     */
    private val navArgs: SettingsRoute = savedStateHandle.toRoute<SettingsRoute>()

    /**
     * Read once at construction; the value is never refreshed later.
     */
    private val hasAccelerometer = context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
    /**
     * True when SDK_INT is 33 or higher, and it seeds isEnableNotifications in the initial state.
     */
    private val isAndroid13OrLater = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        true
    } else {
        false
    }

    /**
     * When a read fails, defaults are false, false and ENGLISH.
     */
    private val isRoute = false
    private val isOnboardingSetting = false
    private val localeLanguage = Language.ENGLISH

    /**
     * Built synchronously, so collectors get a full state before any data store read has finished.
     */
    private val _uiState = MutableStateFlow(
        SettingsState(
            screenMode = navArgs.screenMode,
            hasAccelerometer = hasAccelerometer,
            isUserRegistered = isRoute,
            isEnableNotifications = isAndroid13OrLater,
            isFastTransfer = isOnboardingSetting,
            localeLanguage = localeLanguage,
        ),
    )
    internal val uiState = _uiState
    private val _events = MutableSharedFlow<SettingsEffect>()
    val events = _events.asSharedFlow()

    init {
        scope.launch {
            // Each read takes only the first stored value, and the three reads run one after
            // another; an exception or a null falls back to the matching field, and a single
            // update then applies all three together.
            val registered = runCatching { settingsDataStore.userRegistered.first() }.getOrNull() ?: isRoute
            val fastTransfer = runCatching { settingsDataStore.enableFastTransfer.first() }.getOrNull() ?: isOnboardingSetting
            val language = runCatching { settingsDataStore.localLanguage.first() }.getOrNull() ?: localeLanguage
            _uiState.update {
                it.copy(isUserRegistered = registered, isFastTransfer = fastTransfer, localeLanguage = language)
            }
        }
        // Starts right away, without waiting for the reads launched above.
        observeSettingsState()
    }

    /**
     * Changes only the in-memory state and is not written to any store.
     */
    fun setNotificationsEnabled(areNotificationsEnabled: Boolean) {
        _uiState.update { it.copy(areNotificationsEnabled = areNotificationsEnabled) }
    }

    private fun observeSettingsState() {
        // combine emits only after both flows have each emitted at least once, and
        // distinctUntilChanged drops repeats; the work is the state update done as a side effect.
        val combined = combine(
            widgetDetailDataStore.isActiveFavoriteTransfer.distinctUntilChanged(),
            widgetDetailDataStore.enabledRamadanTime.distinctUntilChanged(),
        ) { isActiveFavoriteTransfer, isRamadanTime ->
            _uiState.update { state ->
                state.copy(
                    isActiveFavoriteTransfer = isActiveFavoriteTransfer,
                    isRamadanTime = isRamadanTime,
                )
            }
        }
        // Collection lasts as long as scope does.
        combined.launchIn(scope)
    }

    fun onChangeFastTransfer(enabled: Boolean) {
        scope.launch {
            settingsDataStore.setEnableFastTransfer(enabled)
            // Runs only after the write returns, so a write that throws leaves isFastTransfer
            // unchanged.
            _uiState.update { state ->
                state.copy(isFastTransfer = enabled)
            }
        }
    }

    fun onChangeRamadanTime(isRamadanTime: Boolean) {
        scope.launch {
            // State is not changed here; isRamadanTime follows this stored value through the
            // collector in observeSettingsState.
            widgetDetailDataStore.setEnabledRamadanTime(isRamadanTime)
            _events.emit(SettingsEffect.RamadanTimeChanged(isRamadanTime))
        }
    }

    fun onDismissLanguageBottomSheet() {
        _uiState.update { it.copy(isShowLanguageBottomSheet = false) }
    }

    fun openLanguage() {
        _uiState.update { it.copy(isShowLanguageBottomSheet = true) }
    }

    fun openThemeSettings() {
        scope.launch {
            _events.emit(SettingsEffect.OpenThemeSettings)
        }
    }

    fun openSystemNotificationsSettings() {
        scope.launch {
            // The flag is written before the effect is emitted, so collectors reacting to it see
            // it already cleared.
            settingsDataStore.setAskNotificationPermissionAvailable(false)
            _events.emit(SettingsEffect.OpenSystemNotificationsSettings)
        }
    }

    fun openShake() {
        scope.launch {
            _events.emit(
                SettingsEffect.OpenShake,
            )
        }
    }

    fun selectLanguage(newLanguage: Language) {
        // The write is launched asynchronously while the rest of this method runs synchronously,
        // so state, configs and token all change before the stored language is saved.
        scope.launch {
            settingsDataStore.setLocalLanguage(newLanguage)
        }
        clearLegacyConfigs()
        _uiState.update { it.copy(localeLanguage = newLanguage) }
        // A separate update, so a collector may briefly see the new language while the sheet is
        // still shown.
        _uiState.update { it.copy(isShowLanguageBottomSheet = false) }
        mindboxManager.setToken(newLanguage.key)
        // For example, OFFLINE applies the locale and emits LanguageChanged but skips
        // persistLanguage, while DEMO only emits the event.
        when (uiState.value.screenMode) {
            ScreenMode.MAIN -> {
                localeConfiguration.setup(context, newLanguage)
                scope.launch {
                    _events.emit(SettingsEffect.LanguageChanged(newLanguage))
                }
                persistLanguage(newLanguage)
            }

            ScreenMode.OFFLINE -> {
                localeConfiguration.setup(context, newLanguage)
                scope.launch {
                    _events.emit(SettingsEffect.LanguageChanged(newLanguage))
                }
            }

            ScreenMode.DEMO -> {
                scope.launch {
                    _events.emit(SettingsEffect.LanguageChanged(newLanguage))
                }
            }
        }
    }

    /**
     * The flag is set only after requestCode returns without throwing. On failure it is left
     * unchanged and the error goes to handleError. This runs in ioScope, not scope.
     */
    private fun persistLanguage(language: Language) {
        ioScope.launch {
            try {
                // blockingFirst waits on the RxJava source for its first item and rethrows any
                // error it gets, which lands in the catch below.
                settingsRepository.changeLanguage(language.key).blockingFirst()
                settingsDataStore.setLanguageSendedToServer(true)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    private fun clearLegacyConfigs() {
        configsStorageLegacy.clearUpdateIndoorSession()
    }
}
