/*
 * Decides whether to show a home selector or open a home directly, and exposes the outcome as a
 * state flow plus one-off events. If the navigation route carries a homeId, init opens that home
 * at once. Otherwise it loads the homes and compares their count with a feature-flag limit. When
 * there are too few homes it opens the root screen without an id. Otherwise it shows the list,
 * keeps it in sync with the repository and logs that the selector was shown.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.myhome.MyHomeEntity
import uz.click.evo.screens.myhome.root.homeselector.MyHomeSelectorNavRoute

class HomeSelectorViewModel(
    private val repository: HomeDao2,
    private val featureFlagsChecker: FeatureFlagsChecker,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(heldRequestOtpVerification) {

    private val mutableState = MutableStateFlow(HomeSelectorState(isLoading = true))
    val state = mutableState.asStateFlow()

    /**
     * The buffered channel lets init queue an event with trySend before any collector exists.
     */
    private val events = Channel<HomeEvent>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    private val navRoute = savedStateHandle.toRoute<MyHomeSelectorNavRoute>()

    init {
        if (navRoute.homeId != null) {
            // isLoading stays true on this path because the screen navigates away instead of
            // showing a list.
            mutableState.update { it.copy(isLoading = true) }
            events.trySend(HomeEvent.OpenRootScreen(homeId = navRoute.homeId))
        } else {
            refreshHomes()
        }
    }

    private suspend fun loadHomes(): ImmutableList<MyHomeDetailsState> {
        // Fetches fresh data first and then reads the stored homes, so the result reflects the
        // fetch when it succeeds.
        val initialHomes = runCatching { repository.fetchHomes(); repository.observeHomes().first() }
            .getOrNull()

        // If the refresh fails, fall back to the stored homes, or to an empty list
        val homes = initialHomes ?: runCatching { repository.observeHomes().first() }.getOrElse { emptyList<MyHomeEntity>() }

        return homes.map { toState(it) }.toImmutableList()
    }

    private fun observeHomesFlow() {
        // distinctUntilChanged skips re-mapping when the stored list emits the same homes again.
        repository.observeHomes().distinctUntilChanged()
            .map { homes ->
                homes.map { toState(it) }.toImmutableList()
            }.onEach { items ->
                mutableState.update { it.copy(homes = items) }
            }.launchIn(scope)
    }

    private fun refreshHomes() {
        mutableState.update { it.copy(isLoading = true) }

        scope.launch {
            val loadedHomes = loadHomes()
            // With a limit of 1, a single home opens the root screen, while two homes show the
            // selector.
            if (loadedHomes.size <= featureFlagsChecker.myHomeCountValue) {
                events.trySend(HomeEvent.OpenRootScreen())
                return@launch
            }
            mutableState.update {
                it.copy(
                    homes = loadedHomes,
                    isLoading = false,
                )
            }
            // Observation starts only after the first list is in state, so later repository
            // changes keep it current.
            observeHomesFlow()
            sendEvent(HomeAnalyticsEvent.HomeSelectorShown)
        }
    }

    fun onRetryClicked() {
        scope.launch {
            // Logs the add-home analytics event and then sends the event that opens adding a new
            // home. send can suspend on a full buffer, which is why this runs inside a coroutine.
            sendEvent(HomeAnalyticsEvent.AddHomeClicked)
            events.send(HomeEvent.OpenAddNewHome)
        }
    }
}
