/*
 * Holds the home selector screen state in a StateFlow. On creation it starts observing the
 * repository's homes, mapped to immutable detail items, and starts a fetch with the loading flag
 * raised until that fetch job ends. The UI stores a chosen id through setSelectedHomeId, and
 * selectHome then looks that id up in the current list and emits a HomeSelected event with its id
 * and name. If no home matches the id, no event is emitted.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.myhome.MyHomeEntity

class MyHomeViewModel3(private val repository: HomeDao2, systemInteractor: SystemInteractor, analyticsManager: AnalyticsTracker, heldRequestOtpVerification: HeldRequestOtpVerification) : BaseViewModel(heldRequestOtpVerification) {
    val state = MutableStateFlow(MyHomePaymentHomeSelectorUiState())
    override val systemInteractor: SystemInteractor = systemInteractor
    override val analyticsManager: AnalyticsTracker = analyticsManager
    /**
     * Created with no replay or buffer, so a selection emitted while nothing collects eventsFlow
     * is dropped.
     */
    private val events = MutableSharedFlow<HomeSelection>()
    internal val eventsFlow = this.events.asSharedFlow()

    init {
        loadHomes()
        refresh()
    }

    fun loadHomes() {
        // distinctUntilChanged skips a list equal to the previous one, so state only changes when
        // the stored homes really differ.
        MyHomeFlow(repository.observeHomes().distinctUntilChanged())
            .onEach { homes -> state.update { old -> old.copy(homes = homes) } }
            .launchIn(scope)
    }

    fun selectHome() {
        scope.launch {
            // Uses the list and id current when the coroutine runs, not when selectHome was
            // called.
            val homeState = state.value.homes.find { home ->
                home.id == state.value.selectedHomeId
            } ?: return@launch
            events.emit(HomeSelection.HomeSelected(homeState.id, homeState.name))
        }
    }

    fun setSelectedHomeId(homeId: Long) {
        state.update { it.copy(selectedHomeId = homeId) }
    }

    fun refresh() {
        // Raised before the job starts, so the flag is already set even if the fetch ends at once.
        state.update { it.copy(isLoading = true) }
        // invokeOnCompletion runs on success, failure or cancellation alike, so the loading flag
        // is always cleared.
        scope.launch {
            repository.fetchHomes()
        }.invokeOnCompletion(::onError)
    }

    // Clears the loading flag once the refresh job completes, successfully or not.
    private fun onError(it: Throwable?) {
        state.update { it.copy(isLoading = false) }
    }

    // Maps every emitted list of home entities to an immutable list of home items.
    class MyHomeFlow(val origin: Flow<List<MyHomeEntity>>) : Flow<ImmutableList<MyHomeDetailsState>> {
        override suspend fun collect(collector: FlowCollector<ImmutableList<MyHomeDetailsState>>) {
            object :
                FlowCollector<List<MyHomeEntity>> {
                override suspend fun emit(value: List<MyHomeEntity>) {
                    // The whole list is converted on every emission; an empty list yields an empty
                    // persistent list.
                    value.map { toState(it) }.toPersistentList().let { collector.emit(it) }
                }
            }.let { origin.collect(it) }
        }
    }
}
