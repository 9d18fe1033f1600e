/*
 * Keeps a paged list of chat threads in a StateFlow and changes it through loading, deleting,
 * selecting and reloading. Each page asks the repository for ten threads, skipping the ones
 * already loaded, and adds the mapped results to the end of the list. Any failure sets an error on
 * the state and calls startTimeout, which clears the error again through cancelLoading. The init
 * block loads the first page and starts collecting the inherited verified and error flows.
 * reloadIfNeeded uses pageJob and the state flags so that only one page load runs at a time.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ThreadsViewModel(
    private val systemInteractor: SystemInteractor,
    private val analyticsManager: AnalyticsManager,
    private val repo: ThreadsRepository,
    heldRequestOtpVerification: HeldRequestOtpVerificationUseCase,
    private val authRepository: DialogCallback
): BaseViewModel2(
    heldRequestOtpVerification
) {

    companion object {
        /**
         * A page shorter than this ends paging, so a response with 7 threads sets hasNextPage to
         * false.
         */
        private const val DEFAULT_LIMIT = 10
    }

    /**
     * Holds the most recent error-clearing timer started by startTimeout.
     */
    private var loadJob: Job? = null
    /**
     * Holds the latest page load, which reloadIfNeeded checks so it does not start a second one.
     */
    private var pageJob: Job? = null
    private val state = MutableStateFlow(ThreadsUiState())
    private val eventFlow = MutableSharedFlow<Any>()

    init {
        loadThreads()
        observeVerified()
        observeUnavailable()
    }

    override fun getAnalyticsManager(): AnalyticsManager = analyticsManager
    override fun getSystemInteractor(): SystemInteractor = this.systemInteractor

    fun getEventFlow(): SharedFlow<Any> = eventFlow
    fun getState(): StateFlow<ThreadsUiState> = state

    fun loadThreads() = getScope().launch {
        // This count is the skip offset, so after 20 loaded threads the next request skips 20.
        val currentCount = state.value.loadedCount

        runCatching {
             repo.fetchThreads(
                limit = DEFAULT_LIMIT,
                skip = currentCount
            )
        }.onSuccess { response ->
            val newItems = response.threads.map { dto ->
                ChatSummaryMapper.toChatSummary(dto)
            }

            // loadedCount becomes the size of this combined list, so the following call skips past
            // every thread shown.
            val allItems = state.value.threads + newItems

            state.update {
                it.copy(
                    threads = allItems.toPersistentList(),
                    isLoading = false,
                    error = null,
                    loadedCount = allItems.size,
                    hasNextPage = newItems.size >= DEFAULT_LIMIT
                )
            }

        }.onFailure {
            // The threads and loadedCount stay as they were, so a later call asks for the same
            // page again.
            state.update {
                it.copy(
                    isLoading = false,
                    error = ThreadsError.SERVICE_UNAVAILABLE
                )
            }

            startTimeout()
        }
    }.also { pageJob = it }

    fun onCloseClicked() {
        getAnalyticsManager().logEvent(AiChatsViewRoute)
    }

    fun onStatusChanged(id: String?, state: ThreadStatus) {
        // Only Open selects the id and logs the event, and every other status clears the
        // selection.
        val selectedId = if (state == ThreadStatus.Open) {
            getAnalyticsManager().logEvent(OpenThreadEvent)
            id
        } else {
            null
        }

        // The parameter named state hides the property, so the flow is reached through this.
        this.state.update {
            it.copy(selectedThreadId = selectedId)
        }
    }

    fun logout() {
        authRepository.onDismiss()
        getAnalyticsManager().logEvent(LogoutEvent)
    }

    fun reloadIfNeeded() {
        val current = state.value

        // Skipped while a page or a reload loads, or after the last short page.
        if (current.hasNextPage && !current.isReloading && pageJob?.isActive != true) {
            loadThreads()
        }
    }

    fun deleteThread(id: String) = getScope().launch {

        runCatching {
            // logEvent also runs inside runCatching, so an exception it throws is handled as a
            // failed delete.
            repo.deleteThread(id = id)

            getAnalyticsManager().logEvent(DeleteSuccessEvent)

        }.onSuccess {
            // The thread is removed from the local list without a refetch, so with 20 loaded the
            // next page skips 19.
            val updated = state.value.threads.filterNot { it.id == id }

            state.update {
                it.copy(
                    threads = updated.toPersistentList(),
                    selectedThreadId = null,
                    loadedCount = updated.size,
                    error = null
                )
            }

        }.onFailure {
            state.update { it.copy(error = ThreadsError.DELETE_ERROR) }
            startTimeout()
        }
    }

    fun reloadThreads() = getScope().launch {
        try {
            // While this flag is true, reloadIfNeeded starts no page load.
            state.update { it.copy(isReloading = true) }

            runCatching {
                // This does not fetch anything itself. It only sends the event to collectors of
                // getEventFlow.
                eventFlow.emit(
                    ThreadsRefreshEvent(actions = null)
                )

                getAnalyticsManager().logEvent(ReloadSuccessEvent)

            }.onFailure {
                state.update {
                    it.copy(
                        error = ThreadsError.SERVICE_UNAVAILABLE
                    )
                }

                startTimeout()
            }
        } finally {
            // Runs in finally, so the flag is reset even after a failure or a cancellation.
            state.update { it.copy(isReloading = false) }
        }
    }

    // Clears the shown error again after five seconds.
    fun startTimeout() {
        loadJob = viewModelScope.launch {
            delay(5000)
            cancelLoading()
        }

        // Only this error logs the unavailable event, and a DELETE_ERROR does not.
        if (state.value.error == ThreadsError.SERVICE_UNAVAILABLE) {
            getAnalyticsManager().logEvent(UnavailableEvent)
        }
    }

    fun cancelLoading() {
        viewModelScope.launch {
            // Waits for whichever job is in loadJob when this runs, so a newer timer started by a
            // later error delays the clearing until it ends.
            loadJob?.join()
            loadJob = null
            state.update { it.copy(error = null) }
        }
    }

    private fun observeUnavailable() {
        // Every value from the inherited error flow is shown as SERVICE_UNAVAILABLE and starts the
        // timer.
        getErrorFlow()
            .onEach {
            state.update {
                it.copy(
                    error = ThreadsError.SERVICE_UNAVAILABLE
                )
            }

            startTimeout()
        }.launchIn(getScope())
    }

    private fun observeVerified() {
        getOtpVerifiedFlow()
            .onEach {
                // Nothing here sets verified back to false.
                state.update { it.copy(verified = true) }

                getAnalyticsManager().logEvent(VerifiedEvent)
            }.launchIn(getScope())
    }

}
