/*
 * Holds the menu screen's ScreenState and a stream of one-off MenuEvent values for the UI. The
 * state is one MutableStateFlow, handed to the base class as menuState, and each action changes it
 * with update and copy, so each call changes one flag. Item clicks are checked against
 * isIdentified and the item's flags: they either set a failure or restricted flag, or wait for
 * verification and then emit a navigation event.
 */
package uz.myid.android.sdk

import ai.renteria.tracker.core.model.ScreenState

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SystemStateViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val menuV2Repository: MenuV2Repository,
    private val assetManager: AssetManager2,
    private val firebaseEventAnalytics: AnalyticsTracker,
    private val webViewRepository: WebViewRepository,
    private val featureFlagsChecker: FeatureFlagsChecker,
    heldRequestOtpVerification: ProfileDataSource,
) : BaseMenuViewModel(heldRequestOtpVerification) {

    /**
     * isFeatureEnabled is read only here, so a later change of the flag does not reach the state.
     */
    private val _uiState = MutableStateFlow(
        ScreenState(
            isLoading = false,
            isFeatureEnabled = isFeatureEnabled(),
        )
    )

    override val menuState: MutableStateFlow<ScreenState> = _uiState
    private val _events = MutableSharedFlow<MenuEvent>()
    val events = _events.asSharedFlow()

    /**
     * Sits after the state and event fields, so they are already set when these base-class calls
     * run.
     */
    init {
        syncMenu()
        refresh()
    }

    fun clearProgress() {
        menuState.update {
            it.copy(
                isRestricted = false,
            )
        }
    }

    fun clearError() {
        menuState.update {
            it.copy(
                isFailed = false,
            )
        }
    }

    fun isFeatureEnabled(): Boolean {
        return featureFlagsChecker.isEnabled()
    }

    /**
     * An unidentified user gets isFailed without a coroutine being launched. Otherwise a
     * maintenance item sets isRestricted, an auth-free item waits for awaitVerification before
     * navigating, and any other item sets isFailed.
     */
    fun onItemClicked(item: MiniAppItemUiState) {
        val isIdentified = menuState.value.isIdentified
        if (!isIdentified) {
            markFailed()
            return
        }
        viewModelScope.launch {
            when {
                item.isMaintenance -> {
                    menuState.update {
                        it.copy(
                            isRestricted = true,
                        )
                    }
                }
                item.isAuthFree -> {
                    webViewRepository.awaitVerification()
                    // _events has no replay or buffer, so a Navigate emitted while nothing
                    // collects is dropped; when something does collect, emit suspends until the
                    // event is taken.
                    _events.emit(MenuEvent.Navigate(item.deeplink))
                }
                else -> markFailed()
            }
        }
    }

    fun sendInitialEvent() {
        viewModelScope.launch {
            // Sets the analytics property before emitting Refresh, in the same coroutine.
            firebaseEventAnalytics.setBooleanProperty(AnalyticsKeys.Menu.Loaded.key, true)
            _events.emit(MenuEvent.Refresh)
        }
    }

    fun markFailed() {
        menuState.update {
            it.copy(
                isFailed = true,
            )
        }
    }

    override val categoryStore: AssetManager2
        get() = assetManager

    override val menuRepository: MenuV2Repository
        get() = menuV2Repository

}
