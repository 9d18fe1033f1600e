package uz.click.evo.screens.aiassistant.screens.chathistory

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.myid.android.sdk.AnalyticsTracker
import uz.myid.android.sdk.BaseViewModel
import uz.myid.android.sdk.HeldRequestOtpVerification
import uz.myid.android.sdk.PaymentInterruptGateway
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.ThreadDto

/**
 * The user's threads for the history (ChatHistoryRoute), a page of ten at a time as the decompiled
 * ThreadsViewModel pages them (the number loaded is the next page's offset; a short page ends
 * paging). ThreadsViewModel and its screen stay out (other shapes, their state and events stand
 * nowhere); this holds only what the written screen uses.
 */
internal class ChatHistoryViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val repo: PaymentInterruptGateway,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    data class State(
        val threads: PersistentList<ThreadDto> = persistentListOf(),
        val isLoading: Boolean = true,
        val hasNextPage: Boolean = false,
    )

    private val state = MutableStateFlow(State())
    val uiState: StateFlow<State> = state.asStateFlow()
    private var pageJob: Job? = null

    init {
        loadThreads()
    }

    // While a page loads, a further call gives its job instead of asking for the same offset again.
    fun loadThreads() = pageJob?.takeIf { it.isActive } ?: scope.launch {
        try {
            val page = repo.fetchThreads(limit = PAGE_SIZE, offset = state.value.threads.size).threads
            state.update {
                it.copy(threads = (it.threads + page).toPersistentList(), hasNextPage = page.size >= PAGE_SIZE)
            }
        } finally {
            state.update { it.copy(isLoading = false) }
        }
    }.also { pageJob = it }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
