/*
 * Exposes support items as a state flow and item clicks as one-shot events. On construction it
 * subscribes to the repository's data source and then starts a fetch. Each emitted list is mapped
 * to support models and replaces supportItems in state. The loading flag is raised when the fetch
 * starts and lowered from the job's completion handler.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.coroutineScope

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HeldRequestOtpViewModel(
    private val repository: MyHomeSupportRepository,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
): BaseViewModel(heldRequestOtpVerification) {

    val state: MutableStateFlow<SupportState> = MutableStateFlow(SupportState())

    private val events = MutableSharedFlow<HelpEvent>()
    val uiState = events.asSharedFlow()
    init {
        observeRepository()
        load()
    }

    private fun load() {
        scope.launch {
            state.update { it.copy(isLoading = true) }
            repository.fetchData()
        }.invokeOnCompletion(::onLoadError)
    }

    /**
     * invokeOnCompletion calls this with null on normal completion and with the cause on failure
     * or cancellation. The argument is ignored, so isLoading returns to false in every case.
     */
    private fun onLoadError(e: Throwable?) {
        state.update { it.copy(isLoading = false) }
    }

    fun observeRepository() {
        repository
            .getDataSource()
            .map { entity -> entity.map { MyHomeSupportMapper.toSupportModel(it) }.toPersistentList() }
            .onEach { items -> state.update { it.copy(supportItems = items) } }
            .launchIn(scope)
    }

    /**
     * The MutableSharedFlow has no replay and no extra buffer. If nothing is collecting uiState
     * when a click arrives, emit returns at once and the event is lost rather than delivered
     * later.
     */
    fun onSupportItemClicked(text: String) {
        scope.launch {
            events.emit(HelpEvent.ItemSelected(text))
        }
    }
}
