/*
 * Holds the theme picker's UI state, seeded from the app theme configuration, a stored prompt flag
 * and the navigation route's screen mode. observeSettings keeps the theme, offline flag and prompt
 * flag in sync with three store flows, while selectTheme and setEnabled change only the in-memory
 * state. emitThemeState persists the current choice and then emits a ThemePicked navigation event;
 * emitDismissEvent emits NavigateBack.
 */
package uz.myid.android.sdk

import androidx.navigation.toRoute

import kotlinx.coroutines.flow.update

import androidx.lifecycle.SavedStateHandle
import uz.click.evo.screens.settings.picktheme.PickThemeNavRoute

class ThemeSettingsViewModel(
    systemInteractor: SystemInteractor,
    analyticsManager: AnalyticsTracker,
    private val settingsDataStore: PreferenceStore3,
    private val userDetailDataStore: SettingsStore,
    private val devFeatureFlag: ConfigProvider2,
    appThemeConfiguration: AppThemeConfiguration,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification?,
) : BaseViewModel(heldRequestOtpVerification) {
    override val systemInteractor: SystemInteractor = systemInteractor
    override val analyticsManager: AnalyticsTracker = analyticsManager

    /**
     * The screen mode shown in the UI state comes from this route, decoded from the saved state
     * arguments.
     */
    private val navRoute: PickThemeNavRoute = savedStateHandle.toRoute(
        PickThemeNavRoute::class,
        emptyMap()
    )
    private val effects = SharedFlowFactory.create<NavigationEvent5>()
    val effectsFlow = CoroutineExtKt.toStateFlow(effects)
    val uiState: MutableStateHolder<ThemeSettingsUiState>

    init {
        val theme = Theme.Companion.fromId(appThemeConfiguration.themeId)
        // A null result from the prompt flow falls back to false.
        val showPrompt =
            SuspendBridge.executeSuspend<Boolean?>(userDetailDataStore.observeShowPrompt())
        this.uiState = StateFlowFactory.create(
            ThemeSettingsUiState(
                theme,
                showPrompt ?: false,
                appThemeConfiguration.isOfflineEnabled,
                navRoute.screenMode,
            ),
        )
        // Called after uiState is assigned, since the combined flows update it.
        observeSettings()
    }

    fun emitThemeState() {
        CoroutineLauncherKt.launch(scope) {
            val themeState =
                uiState.value
            // Both store writes run before the event is emitted, so the picked theme and offline
            // flag are saved first.
            settingsDataStore.updateSetting50(themeState.theme.id)
            settingsDataStore.updateSetting17(themeState.offlineEnabled)
            effects.emit(
                NavigationEvent5.ThemePicked(
                    themeState.theme,
                    uiState.value.screenMode,
                    BlockingBridge2.runBlockingBoolean(
                        devFeatureFlag,
                        FeatureFlag.ENABLED_OFFLINE_SCREENS_COMPOSE_MIGRATION
                    )
                )
            )
        }
    }

    fun observeSettings() {
        // Each emission from any of the three flows rewrites all three fields, replacing unsaved
        // selections made through selectTheme or setEnabled.
        CoroutineExtKt.launchIn(
            CoroutineExtKt.tripleCombine(
                settingsDataStore.observeSetting47(),
                settingsDataStore.observeSetting7(),
                userDetailDataStore.observeShowPrompt(),
            ) { themeId: Int,
                offlineEnabled: Boolean,
                showPrompt: Boolean ->
                uiState.update { state ->
                    state.copy(
                        theme = Theme.Companion.fromId(themeId),
                        offlineEnabled = offlineEnabled,
                        showPrompt = showPrompt
                    )
                }
                Unit
            },
            scope,
        )
    }

    fun emitDismissEvent() {
        CoroutineLauncherKt.launch(scope) {
            effects.emit(
                NavigationEvent5.NavigateBack
            )
        }
    }

    fun selectTheme(themeOption: Theme) {
        // Only the in-memory state changes; nothing is stored until emitThemeState.
        uiState.update { state -> state.copy(theme = themeOption) }
    }

    fun setEnabled(enabled: Boolean) {
        uiState.update { state -> state.copy(offlineEnabled = enabled) }
    }
}
