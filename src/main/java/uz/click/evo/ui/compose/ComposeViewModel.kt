/*
 * Builds the top-level UI state by combining the start destination, theme and gold mode with the
 * system message and error streams from the system interactor. The first three values are kept in
 * the SavedStateHandle, so they survive state restoration. Dev tools are initialized on
 * construction. setGoldMode writes both to the app state and to the saved key, and writing the
 * saved key pushes the new value into uiState. Connection and VPN state are exposed as they come.
 */
package uz.click.evo.ui.compose

import uz.click.evo.core.base.BaseViewModel
import routes.DefaultRoute
import uistate.ComposeUiState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import navigation.Route
import flow.SharingStarted
import flow.StateFlow
import flow.combine
import flow.stateIn
import logging.AppThemeConfiguration
import uz.myid.android.sdk.AnalyticsTracker
import devtools.DevToolsManager
import uz.myid.android.sdk.SystemInteractor
import usecase.VpnDetectUseCase
import appstate.AppState

@Suppress("LongParameterList")
class ComposeViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val appThemeConfiguration: AppThemeConfiguration,
    private val vpnDetectUseCase: VpnDetectUseCase,
    private val devToolsManager: DevToolsManager,
    private val appState: AppState,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so initialize() runs
     * before any saved-state flow below is created.
     */
    init {
        devToolsManager.initialize()
    }

    private val startDestination: Route = savedStateHandle.get<Route>("start_destination") ?: DefaultRoute
    private val startDestinationState = savedStateHandle.getStateFlow("start_destination", startDestination)

    /**
     * getStateFlow uses the configuration value only when the key is absent, so a restored value
     * wins over the current configuration.
     */
    private val themeUiState = savedStateHandle.getStateFlow("themeUI", appThemeConfiguration.themeUI)
    private val isGoldModeState = savedStateHandle.getStateFlow("is_gold_mode", appThemeConfiguration.isGoldMode())

    /**
     * Emits nothing until each of the five sources has emitted once, then builds a ComposeUiState
     * from their latest values.
     */
    val uiState: StateFlow<ComposeUiState> = combine(
        startDestinationState,
        themeUiState,
        isGoldModeState,
        systemInteractor.systemMessage,
        systemInteractor.systemError,
        ::ComposeUiState
    )
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            ComposeUiState(startDestinationState.value, appThemeConfiguration.themeUI, appThemeConfiguration.isGoldMode())
        )

    val connectionState = systemInteractor.isNetworkConnected
    val vpnState = vpnDetectUseCase.observe

    fun setGoldMode(isGoldMode: Boolean) {
        appState.setGoldMode(isGoldMode)
        // Writing this key updates isGoldModeState, which re-emits uiState.
        savedStateHandle["is_gold_mode"] = isGoldMode
    }

    fun refreshSystem() {
        systemInteractor.refresh()
    }

    companion object
}
