package uz.myid.android.sdk

import uz.click.evo.data.local.pref.datastore.UserDetailDataStore

import androidx.compose.foundation.lazy.items

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Search screen state for mini apps; eventsFlow carries one-off navigation and prompt events,
 * while state holds lasting flags.
 */
class MenuV2ViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsManagerContract,
    private val assetManager: AssetManager,
    private val menuV2Repository: MenuV2Repository,
    private val appEventAnalytics: AppEventAnalytics,
    private val userDetailDataStore: UserDetailDataStore,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : SearchViewModel<MyServicesData>(heldRequestOtpVerification) {
    override val dataSource: AssetManager
        get() = assetManager

    override val repository: MenuV2Repository
        get() = menuV2Repository

    override val state = MutableStateFlow(MyServicesData())

    private val events = MutableSharedFlow<SearchEvent2>()

    val eventsFlow: SharedFlow<SearchEvent2> = events.asSharedFlow()

    /**
     * Runs on construction, and settings are observed only after the filter and service loads have
     * been started.
     */
    init {
        loadFilterIds()
        loadServices()
        observeSettings()
    }

    /**
     * Clears only the maintenance flag set by handleMiniAppAction and leaves every other field as
     * it is.
     */
    fun resetState() {
        state.update { it.copy(isMaintenance = false) }
    }

    fun selectMiniApp(id: String) {
        // An unknown id, or one that does not belong to a mini app item, returns without logging
        // or acting.
        val item = state.value.items.filterIsInstance<MiniAppItemUiState>().firstOrNull { it.id == id } ?: return
        logAnalytics(item)
        handleMiniAppAction(item)
    }

    fun trackScreenOpened() {
        appEventAnalytics.logEvent(
            AnalyticsEvent.ScreenOpened
        )
    }

    // Maintenance goes first, then the anti-fraud prompt, then identification, else the deeplink opens.
    fun handleMiniAppAction(miniApp: MiniAppItemUiState) {
        // The identification prompt is shown only when the state is not loading.
        val isRequestPending = miniApp.isIdentificationRequired && !state.value.isLoading
        // The anti-fraud prompt is emitted only while isOnline is true.
        val isOfflineBlocked = miniApp.isAntiFraudCheck && state.value.isOnline
        // Maintenance is kept in state rather than emitted, so it stays set until resetState.
        if (miniApp.isMaintenance) {
            state.update {
                it.copy(isMaintenance = true)
            }
            return
        }
        if (isOfflineBlocked) {
            // The flow has no replay, so an event emitted while nothing collects eventsFlow is
            // lost.
            scope.launch {
                events.emit(SearchEvent2.OpenEvent)
            }
            return
        }
        if (isRequestPending) {
            scope.launch {
                events.emit(SearchEvent2.TitleSelectedEvent(miniApp.title))
            }
            return
        }
        scope.launch {
            events.emit(SearchEvent2.ItemSelectedEvent(miniApp.deeplink))
        }
    }

    override fun reload() {
        viewModelScope.launch {
            events.emit(SearchEvent2.LoadingEvent)
        }
    }

    fun logAnalytics(miniApp: MiniAppItemUiState) {
        appEventAnalytics.logEvent(
            AnalyticsEvent.MiniAppOpened(
                title = miniApp.title,
                miniAppId = miniApp.id
            )
        )
        // The selection event is logged only for filtered lists, but the search event is always
        // logged, flagged false on an empty query.
        if (state.value.isFiltered) {
            analyticsManager.logEvent(
                MiniAppAnalyticsEvent.MiniAppSelected(
                    title = miniApp.title
                )
            )
        }
        val isSearchQueryUsed = state.value.query.isNotEmpty()
        analyticsManager.logEvent(
            MiniAppAnalyticsEvent.MiniAppSearched(
                isSearchQueryUsed,
                state.value.query,
                miniApp.title
            )
        )
    }

    /**
     * combine emits only after both flows have emitted once; a null online value is stored as
     * false.
     */
    private fun observeSettings() {
        combine(
            userDetailDataStore.observeOnline(),
            userDetailDataStore.observeOffline()
        ) { online, offline ->
            state.update {
                it.copy(
                    isOnline = online ?: false,
                    isOffline = offline
                )
            }
        }.launchIn(scope)
    }
}
