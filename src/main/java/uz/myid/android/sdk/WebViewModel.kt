/*
 * Drives a mini-app search screen. UI flags live in a StateFlow of SearchItemData, and one-off
 * events go out through a SharedFlow. Construction stores the dependencies, seeds the state with
 * the demo mini-app flag check and then starts the inherited loading. selectItem either sets a
 * failure or maintenance flag or emits the item's deeplink, and resetState and resetFlags clear
 * those flags.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.items

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WebViewModel(
    private val webViewRepository: WebViewRepository,
    systemInteractor: SystemInteractor,
    analyticsManager: AnalyticsTracker,
    assetManager: AssetManager2,
    menuV2Repository: MenuV2Repository,
    flagsChecker: FeatureFlagsChecker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : ServiceSearchViewModel(heldRequestOtpVerification) {

    override val dataSource: AssetManager2
    override val repository: MenuV2Repository
    override val state: MutableStateFlow<SearchItemData>
    override val analyticsManager: AnalyticsTracker
    override val systemInteractor: SystemInteractor
    private val flagsChecker: FeatureFlagsChecker
    private val events: MutableSharedFlow<SearchEvent>
    val eventFlow: SharedFlow<SearchEvent>

    init {
        this.systemInteractor = systemInteractor
        this.analyticsManager = analyticsManager
        this.dataSource = assetManager
        this.repository = menuV2Repository
        // Must be set before state, because checkFlags reads it while the initial SearchItemData
        // is built.
        this.flagsChecker = flagsChecker
        this.state = MutableStateFlow(
            SearchItemData(isFlagsValid = checkFlags())
        )
        // There is no replay and no buffer. An event emitted while nothing collects eventFlow is
        // dropped, and emit suspends until the current collectors take it.
        this.events = MutableSharedFlow()
        this.eventFlow = events.asSharedFlow()
        loadFilterIds()
        loadServices()
    }

    override fun reload() {
        viewModelScope.launch {
            events.emit(SearchEvent.LoadingEvent)
        }
    }

    fun resetState() {
        state.update { it.copy(isMaintenance = false) }
    }

    fun resetFlags() {
        state.update { it.copy(isFailed = false) }
    }

    fun selectItem(id: String) {
        // Only MiniAppItemUiState entries are searched. An id that matches another item type, or
        // matches nothing, gives null.
        val item = state.value.shownItems.find { item -> item is MiniAppItemUiState && item.id == id } as? MiniAppItemUiState
        if (item == null || !state.value.isFlagsValid) {
            markFailed()
        } else
            scope.launch {
                // Maintenance is checked before auth, so a maintenance item only sets
                // isMaintenance and never fails or navigates.
                if (item.isMaintenance) state.update { it.copy(isMaintenance = true) } else
                    if (!item.authFree) {
                        markFailed()
                    } else {
                        // The deeplink event is emitted only after loadUserSession returns.
                        webViewRepository.loadUserSession()
                        events.emit(SearchEvent.ItemSelectedEvent(item.deeplink))
                    }
            }
    }

    fun showContent() {
        viewModelScope.launch {
            events.emit(SearchEvent.ShowContentEvent)
        }
    }

    fun markFailed() {
        state.update { it.copy(isFailed = true) }
    }

    private fun checkFlags(): Boolean {
        return flagsChecker.isDemoScreenOpenMiniApps()
    }
}
