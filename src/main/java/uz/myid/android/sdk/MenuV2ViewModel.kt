/*
 * Drives a mini-app search menu. The state flow holds the shown items, the query and the user
 * flags, and the events flow carries one-off signals for the screen to act on. On construction it
 * starts loading and copies the identification and fraud flags from the user data store into
 * state. selectMiniApp logs analytics and then either flags maintenance in state or emits exactly
 * one event. resetState clears the maintenance flag that handleMiniAppAction sets.
 */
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

class MenuV2ViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val assetManager: AssetManager2,
    private val menuV2Repository: MenuV2Repository,
    private val appEventAnalytics: AppEventAnalytics,
    private val userDetailDataStore: UserDetailDataStore,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : ServiceSearchViewModel(heldRequestOtpVerification) {
    override val dataSource: AssetManager2
        get() = assetManager

    override val repository: MenuV2Repository
        get() = menuV2Repository

    override val state = MutableStateFlow(SearchItemData())

    /**
     * Has no replay, so an event emitted while no collector is subscribed is lost.
     */
    private val events = MutableSharedFlow<SearchEvent>()

    val eventsFlow: SharedFlow<SearchEvent> = events.asSharedFlow()

    init {
        loadFilterIds()
        loadServices()
        observeSettings()
    }

    fun resetState() {
        state.update { it.copy(isMaintenance = false) }
    }

    fun selectMiniApp(id: String) {
        // Only mini-app items that are currently shown can match. An unknown or hidden id returns
        // without logging anything and without acting.
        val item = state.value.shownItems.filterIsInstance<MiniAppItemUiState>().firstOrNull { it.id == id } ?: return
        // Analytics are logged before the checks, so a tap that is then blocked still counts as
        // opened.
        logAnalytics(item)
        handleMiniAppAction(item)
    }

    fun trackScreenOpened() {
        appEventAnalytics.logEvent(
            MiniAppAnalyticsEvent.ScreenOpened
        )
    }

    // Maintenance goes first, then the anti-fraud prompt, then identification, else the deeplink opens.
    fun handleMiniAppAction(miniApp: MiniAppItemUiState) {
        // The identification prompt is shown only while the user is not identified.
        val isRequestPending = miniApp.identificationRequired && !state.value.isIdentified
        // The anti-fraud prompt is emitted only while the user is flagged as fraud.
        val isOfflineBlocked = miniApp.isAntiFraudCheck && state.value.isFraud
        // Maintenance is kept in state rather than emitted as an event, so it stays true until
        // resetState is called.
        if (miniApp.isMaintenance) {
            state.update {
                it.copy(isMaintenance = true)
            }
            return
        }
        // For example, a fraud-flagged, unidentified user who taps an app that needs both checks
        // gets only ShowContentEvent.
        if (isOfflineBlocked) {
            scope.launch {
                events.emit(SearchEvent.ShowContentEvent)
            }
            return
        }
        if (isRequestPending) {
            scope.launch {
                events.emit(SearchEvent.SearchEvent2Selected(miniApp.title))
            }
            return
        }
        // Reached only when none of the three checks returned early.
        scope.launch {
            events.emit(SearchEvent.ItemSelectedEvent(miniApp.deeplink))
        }
    }

    /**
     * Only emits LoadingEvent; whatever actually reloads is up to the event's collector.
     */
    override fun reload() {
        viewModelScope.launch {
            events.emit(SearchEvent.LoadingEvent)
        }
    }

    fun logAnalytics(miniApp: MiniAppItemUiState) {
        appEventAnalytics.logEvent(
            MiniAppAnalyticsEvent.MiniAppOpened(
                title = miniApp.title,
                miniAppId = miniApp.id
            )
        )
        // MiniAppSelected is sent only for a filtered list. The other two events are sent on every
        // selection.
        if (state.value.isFiltered) {
            analyticsManager.logEvent(
                MiniAppAnalyticsEvent.MiniAppSelected(
                    title = miniApp.title
                )
            )
        }
        // An empty query logs false together with an empty query string.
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
     * combine emits only after both flows have emitted once; a null identification is stored as
     * false.
     */
    private fun observeSettings() {
        // Each later emission from either store flow rewrites both flags together. The collection
        // lives as long as scope does.
        combine(
            userDetailDataStore.isIdentified,
            userDetailDataStore.isFraud
        ) { identified, fraud ->
            state.update {
                it.copy(
                    isIdentified = identified ?: false,
                    isFraud = fraud
                )
            }
        }.launchIn(scope)
    }
}
