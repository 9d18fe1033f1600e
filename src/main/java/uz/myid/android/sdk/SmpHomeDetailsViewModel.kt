/*
 * Lists the user's hidden important events and lets each one be restored. The repository's status
 * flow is combined with the set of ids whose restore call is running, so each item carries its own
 * loading flag, and the list replaces the items in the exposed state. At creation the observer
 * starts, then a refresh runs.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SmpHomeDetailsViewModel(
    private val hiddenImportantEventsRepository: HiddenImportantEventsRepository,
    private val toastInteractor: ToastInteractor,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
) : BaseViewModel(heldRequestOtpVerification) {

    private val state = MutableStateFlow(HiddenImportantEventsUiState())

    val uiState: StateFlow<HiddenImportantEventsUiState> = state.asStateFlow()

    // Ids of events whose request is still running
    private val inProgressIds = MutableStateFlow<Set<String>>(emptySet())

    /**
     * The list is rebuilt whenever either the statuses or the in-progress ids emit, and collection
     * runs in the view model's scope.
     */
    private fun observeEvents() {
        hiddenImportantEventsRepository.statusFlow
            .combine(inProgressIds) { statuses, loadingIds ->
                statuses.map { status ->
                    status.toUiModel(isLoading = loadingIds.contains(status.eventId))
                }.toImmutableList()
            }
            .onEach { items ->
                state.update { it.copy(items = items) }
            }
            .launchIn(scope)
    }

    init {
        observeEvents()
        loadEvents()
    }


    private fun loadEvents() {
        scope.launch {
            runCatching {
                hiddenImportantEventsRepository.refreshEvents()
            }.onFailure {
                handleError(it)
            }
            // This runs after success and failure alike, so the initial loading flag is cleared
            // either way.
            state.update { it.copy(isInitialLoading = false) }
        }
    }

    private fun HiddenImportantEventDto.toUiModel(isLoading: Boolean): HiddenEventUiModel {
        return HiddenEventUiModel(
            id = eventId,
            deeplink = deeplink,
            iconUrl = iconUrl,
            title = title,
            subtitle = subtitle,
            remainingDays = remainingDays,
            isLoading = isLoading,
        )
    }

    /**
     * This calls restoreEvent, shows a bottom success toast only when the call succeeds, and
     * passes any failure to handleError.
     */
    fun hideEvent(event: HiddenEventUiModel) {
        // A repeated tap on an id already in progress is ignored. The id is added before
        // launching, so its row shows loading at once.
        if (inProgressIds.value.contains(event.id)) return
        inProgressIds.update { it + event.id }

        scope.launch {
            val result = runCatching {
                hiddenImportantEventsRepository.restoreEvent(event.id)
            }
            if (result.isSuccess) {
                toastInteractor.show(
                    state = ToastMessage.Success,
                    alignment = ToastAlignment.BOTTOM,
                )
            }
            result.onFailure { handleError(it) }
            // The id is removed after either outcome, which clears the loading flag and allows
            // another attempt.
            inProgressIds.update { it - event.id }
        }
    }
}
