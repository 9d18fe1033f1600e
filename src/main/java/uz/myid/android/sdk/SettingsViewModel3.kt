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
import kotlinx.coroutines.runBlocking
import uz.click.evo.designsystem.navigation.ScreenMode
import uz.click.evo.screens.settings.SettingsRoute

class SettingsViewModel3(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val settingsRepository: ProfileService,
    private val settingsDataStore: PreferenceStore3,
    private val localeConfiguration: LocalizationManager,
    private val devFeatureFlag: ConfigProvider2,
    private val configsStorageLegacy: AuthSessionFacade,
    private val ioScope: CoroutineScope,
    private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val widgetDetailDataStore: WidgetSettingsApi,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val mindboxManager: SdkMessagingService,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    private val navArgs: SettingsRoute = savedStateHandle.toRoute<SettingsRoute>()

    /**
     * Read once at construction and never refreshed.
     */
    private val hasAccelerometer = context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
    /**
     * TIRAMISU is API 33.
     */
    private val isAndroid13OrLater = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        true
    } else {
        false
    }

    /**
     * When safeRun yields null, defaults are false, false and ENGLISH.
     */
    private val isRoute = settingsDataStore.observeRouteEnabled().safeRun<Throwable?, Boolean>() ?: false
    private val isOnboardingSetting = settingsDataStore.observeOnboardingSetting().safeRun<Throwable?, Boolean>() ?: false
    private val localeLanguage = settingsDataStore.observeLanguage().safeRun<Throwable?, Language>() ?: Language.ENGLISH
    private val isEnabledConnectorSbpScreen = featureFlagsChecker.isEnabledConnectorSbpScreen()

    private val _uiState = MutableStateFlow(
        SettingsState(
            screenMode = navArgs.screenMode,
            isDeleteProfileFeature = isEnabledConnectorSbpScreen,
            hasAccelerometer = hasAccelerometer,
            isRoute = isRoute,
            isAndroid13OrLater = isAndroid13OrLater,
            isOnboardingSetting = isOnboardingSetting,
            isSelectedLanguageKaa = localeLanguage,
        ),
    )
    val uiState = _uiState
    /**
     * No replay or buffer: an event emitted while nothing is collecting is dropped, not queued.
     */
    private val _events = MutableSharedFlow<SettingsEvent>()
    val events = _events.asSharedFlow()

    init {
        observeSettingsState()
    }

    fun setNotificationsEnabled(areNotificationsEnabled: Boolean) {
        _uiState.update { it.copy(isEnableNotifications = areNotificationsEnabled) }
    }

    private fun observeSettingsState() {
        val combined = combine(
            widgetDetailDataStore.observeFavoriteTransferActive().distinctUntilChanged(),
            widgetDetailDataStore.observeRamadanTime().distinctUntilChanged(),
        ) { isActiveFavoriteTransfer, isRamadanTime ->
            _uiState.update { state ->
                state.copy(
                    isActiveFavoriteTransfer = isActiveFavoriteTransfer,
                    isRamadanTime = isRamadanTime,
                )
            }
        }
        // Waits for the first combined values so the initial state is filled before collecting further
        runBlocking { combined.first() }
        // launchIn starts a fresh collection of combined, so the pair already applied by first()
        // is applied again, and later changes follow from there.
        combined.launchIn(scope)
    }

    fun setPersistedFlag(enabled: Boolean) {
        scope.launch {
            // State changes only after the store write returns. If the write throws, the UI keeps
            // the previous value.
            settingsDataStore.setOnboardingSetting(enabled)
            _uiState.update { state ->
                state.copy(isOnboardingSetting = enabled)
            }
        }
    }

    fun setWidgetFlag(isRamadanTime: Boolean) {
        scope.launch {
            widgetDetailDataStore.updateWidgetFlag(isRamadanTime)
        }
    }

    fun resetDialogs() {
        _uiState.update { it.copy(isShowLanguageBottomSheet = false) }
    }

    fun showDialog() {
        _uiState.update { it.copy(isShowLanguageBottomSheet = true) }
    }

    fun emitCurrentMode() {
        scope.launch {
            // screenMode is read when the coroutine runs, not when this method is called.
            _events.emit(SettingsEvent.CurrentMode(uiState.value.screenMode))
        }
    }

    fun emitCloseEvent() {
        scope.launch {
            // The flag is written before Close is emitted, so collectors reacting to Close see it
            // already cleared.
            settingsDataStore.setSettingsFlag(false)
            _events.emit(SettingsEvent.Close)
        }
    }

    fun emitOpenMode() {
        scope.launch {
            _events.emit(
                SettingsEvent.OpenMode(uiState.value.screenMode),
            )
        }
    }

    fun changeLanguage(newLanguage: Language) {
        // The store write is launched and not awaited, so the state updates and mode handling
        // below run before it finishes.
        scope.launch {
            settingsDataStore.setLanguage(newLanguage)
        }
        clearLegacyConfigs()
        _uiState.update { it.copy(isSelectedLanguageKaa = newLanguage) }
        _uiState.update { it.copy(isShowLanguageBottomSheet = false) }
        mindboxManager.setToken(newLanguage.key)
        // Only MAIN sends the language to the server. OFFLINE applies the locale without
        // persisting it remotely. DEMO does neither.
        when (uiState.value.screenMode) {
            ScreenMode.MAIN -> {
                localeConfiguration.setup(context, newLanguage)
                scope.launch {
                    _events.emit(SettingsEvent.Main)
                }
                persistLanguage(newLanguage)
            }

            ScreenMode.OFFLINE -> {
                localeConfiguration.setup(context, newLanguage)
                scope.launch {
                    _events.emit(SettingsEvent.Offline(devFeatureFlag.runBlockingBoolean(DevFeature.ENABLED_OFFLINE_SCREENS_COMPOSE_MIGRATION)))
                }
            }

            ScreenMode.DEMO -> {
                scope.launch {
                    _events.emit(SettingsEvent.Demo)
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
                settingsRepository.requestCode(language.key)
                settingsDataStore.setLanguageUpdated(true)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    private fun clearLegacyConfigs() {
        configsStorageLegacy.clear()
    }
}
