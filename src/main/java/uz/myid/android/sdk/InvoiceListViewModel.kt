/*
 * Keeps the state of a paged invoice list. It loads page 1 at start and on each push reload event,
 * adds more pages on demand, and handles the reject dialog together with its analytics events.
 * Loaded data lives in pagingState, and _uiState holds the list built from it plus the loading,
 * refreshing, blocking and dialog flags. One-shot results go out through eventFlow. Each reload
 * raises a generation counter and cancels running jobs, and an async result is applied only if its
 * generation, and for extra pages its page number, still match.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.invoice.InvoiceItem

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import uz.myid.android.sdk.InvoiceAnalyticsEvent.NotificationBillPayClick
import uz.myid.android.sdk.InvoiceAnalyticsEvent.NotificationBillRejectClick
import uz.myid.android.sdk.InvoiceAnalyticsEvent.NotificationBillRejectClose
import uz.myid.android.sdk.InvoiceAnalyticsEvent.NotificationBillRejectNoClick
import uz.myid.android.sdk.InvoiceAnalyticsEvent.NotificationBillRejectShow
import uz.myid.android.sdk.InvoiceAnalyticsEvent.NotificationBillRejectYesClick

internal class InvoiceListViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val invoiceRepository: InvoiceSource,
    private val pushMessageController: PushMessageController,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    private val _uiState = MutableStateFlow(InvoiceState())
    val uiState = _uiState.asStateFlow()

    /**
     * There is no replay, so events emitted while nothing collects are lost. The one extra slot
     * only lets emit avoid suspending behind a slow collector.
     */
    private val _eventFlow = MutableSharedFlow<InvoiceEvent>(extraBufferCapacity = 1)
    val eventFlow = _eventFlow.asSharedFlow()

    /**
     * This is the source of truth for the invoices, the page number, the end flag and the
     * generation. The visible list is rebuilt from it in updatePagingState.
     */
    private val pagingState = MutableStateFlow(InvoicePaging())

    /**
     * Both jobs are kept so reload can cancel whatever is still running before it starts over.
     */
    private var loadJob: Job? = null

    private var pageJob: Job? = null

    init {
        reload(isRefresh = false)
        observePushMessages()
    }

    private fun observePushMessages() {
        pushMessageController.messages().onEach {
            if (it is PushReloadEvent) {
                reload(isRefresh = false)
            }
        }.launchIn(scope)
    }

    fun onLoadMoreClick() {
        fetchNextPage(isFromClick = true)
    }

    fun loadNextPage() {
        fetchNextPage(isFromClick = false)
    }

    fun reload(isRefresh: Boolean) {
        // Raising the generation first makes every job still in flight stale. For example,
        // generation 3 becomes 4, and a page response started under 3 is then discarded.
        val generation = pagingState.updateAndGet {
            it.copy(generation = it.generation + 1)
        }.generation

        loadJob?.cancel()

        pageJob?.cancel()
        // A refresh shows the refresh indicator and leaves isLoading as it was, while a plain
        // reload sets isLoading.
        _uiState.update {
            if (isRefresh) {
                it.copy(
                    isBlocking = false,
                    isRefreshing = true,
                )
            } else {
                it.copy(isLoading = true, isBlocking = false)
            }
        }

        loadJob = scope.launch {
            // A short page ends paging: 7 items set reachLastPage, while 10 leave it open.
            // Duplicate invoiceIds keep only their first occurrence.
            val invoices = invoiceRepository.getInvoices(1)
            // A newer reload may have started meanwhile; only apply results of the current generation
            pagingState.updateAndGet { page ->
                if (page.generation != generation) page
                else page.copy(
                    page = 1,
                    invoices = invoices.distinctBy { it.invoiceId },
                    reachLastPage = invoices.size < 10
                )
            }.takeIf { it.generation == generation }?.run {
                updatePagingState(this)
                _eventFlow.emit(InvoiceEvent.Loaded)
            }
        }
        // This runs on success, failure or cancellation. It clears the flags only if no newer
        // reload has started, so a cancelled older job cannot hide the newer job's progress.
        loadJob?.invokeOnCompletion {
            if (pagingState.value.generation == generation) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        isRefreshing = false,
                    )
                }
            }
        }
    }

    fun refresh() {
        reload(isRefresh = true)
    }

    /**
     * The whole items list is rebuilt from the paging state each time, never patched in place.
     */
    fun updatePagingState(pagingState: InvoicePaging) {
        _uiState.update {
            it.copy(
                items = pagingState.invoices.toInvoiceItems(),
                isEndReached = pagingState.reachLastPage
            )
        }
    }

    /**
     * Blocks overlapping loads, so only one page request runs at a time and pageJob is never
     * replaced while active. No further page is requested once the last page was reached.
     */
    fun canLoadMore(): Boolean {
        val state = _uiState.value
        return !state.isLoading && !state.isLoadingMore && !state.isRefreshing &&
            !state.isEndReached
    }

    fun fetchNextPage(isFromClick: Boolean) {
        if (!canLoadMore()) return

        // isBlocking becomes true only for a click and stays true if it already was.
        _uiState.update {
            it.copy(
                isLoadingMore = true,
                isBlocking = it.isBlocking || isFromClick
            )
        }

        // The snapshot is taken before launch, so the job checks its result against the state it
        // started from.
        val state = pagingState.value

        pageJob = scope.launch {
            // Example: with page 2 loaded this requests page 3. The result is appended and
            // deduplicated only if the generation is the same and the page is still 2.
            val nextPage = state.page + 1
            val invoices = invoiceRepository.getInvoices(nextPage)
            pagingState.updateAndGet { page ->
                if (page.generation != state.generation || page.page != state.page) page
                else page.copy(
                    page = nextPage,
                    reachLastPage = invoices.size < 10,
                    invoices = (page.invoices + invoices).distinctBy { it.invoiceId }
                )
            }.takeIf { it.generation == state.generation && it.page == nextPage }
                ?.run { updatePagingState(this) }
        }
        // This clears the flags on any completion, including cancellation by reload. It has no
        // generation check, but reload has already set its own loading flag, so canLoadMore stays
        // false.
        pageJob?.invokeOnCompletion { throwable ->
            _uiState.update {
                it.copy(
                    isLoadingMore = false,
                    isBlocking = false
                )
            }
        }
    }

    /**
     * Analytics are sent only when the current dialog is a DialogState.Dialog. A "No" click sends
     * RejectNoClick and then RejectClose. The dialog is reset in every case.
     */
    fun handleDialogDismiss(isNoClick: Boolean = false) {
        val currentState = _uiState.value.dialog
        if (currentState is DialogState.Dialog) {
            if (isNoClick) {
                emitEvent(currentState.invoice) { invoiceId, invoiceType, invoiceChannel ->
                    NotificationBillRejectNoClick(
                        invoiceId,
                        invoiceType,
                        invoiceChannel
                    )
                }
            }
            emitEvent(currentState.invoice) { invoiceId, invoiceType, invoiceChannel ->
                NotificationBillRejectClose(
                    invoiceId,
                    invoiceType,
                    invoiceChannel
                )
            }
        }
        _uiState.update { it.copy(dialog = DialogState.None) }

    }

    fun setDialogState(dialogState: DialogState) {
        _uiState.update { it.copy(dialog = dialogState) }
    }

    /**
     * The full record is found by id among the loaded invoices. If it is missing, no analytics
     * event and no Selected event are sent.
     */
    fun openInvoice(invoice: InvoiceItem) {
        _uiState.update {
            it.copy(
                dialog = DialogState.None
            )
        }
        scope.launch {
            val entityData = pagingState.value.invoices.find { it.invoiceId == invoice.id }
            entityData?.let {
                emitEvent(invoice) { invoiceId, invoiceType, invoiceChannel ->
                    NotificationBillPayClick(
                        invoiceId,
                        invoiceType,
                        invoiceChannel
                    )
                }
                _eventFlow.emit(InvoiceEvent.Selected(it))
            }
        }

    }

    /**
     * Sends the RejectYesClick analytics event, closes the dialog and sets isRefreshing before the
     * network call.
     */
    fun cancelInvoice(invoice: InvoiceItem) {
        emitEvent(invoice) { invoiceId, invoiceType, invoiceChannel ->
            NotificationBillRejectYesClick(
                invoiceId,
                invoiceType,
                invoiceChannel
            )
        }
        _uiState.update {
            it.copy(
                dialog = DialogState.None,
                isRefreshing = true,
                isBlocking = false
            )
        }
        // If rejectInvoice throws or the job is cancelled, reload never runs and the handler below
        // clears isRefreshing. On success, reload's own completion clears it.
        scope.launch {
            invoiceRepository.rejectInvoice(invoice.id)
            reload(isRefresh = true)
        }.invokeOnCompletion { throwable ->
            if (throwable != null) {
                _uiState.update { it.copy(isRefreshing = false) }
            }
        }
    }

    fun showInvoiceMenu(invoice: InvoiceItem) {
        _uiState.update {
            it.copy(dialog = DialogState.Menu(invoice))
        }
    }

    /**
     * RejectClick is skipped when the dialog is opened from the bottom menu. RejectShow is always
     * sent after the dialog state is set. The message is the title, a newline, then the amount.
     */
    fun showInvoiceDialog(invoice: InvoiceItem, isFromBottomDialog: Boolean = false) {
        if (!isFromBottomDialog) {
            emitEvent(invoice) { invoiceId, invoiceType, invoiceChannel ->
                NotificationBillRejectClick(
                    invoiceId,
                    invoiceType,
                    invoiceChannel
                )
            }
        }
        _uiState.update {
            it.copy(
                message = "${invoice.title}\n" + invoice.amount,
                dialog = DialogState.Dialog(invoice)
            )
        }
        emitEvent(invoice) { invoiceId, invoiceType, invoiceChannel ->
            NotificationBillRejectShow(
                invoiceId,
                invoiceType,
                invoiceChannel
            )
        }
    }

    /**
     * Passes the invoice's id, type and amount, in that order, to the factory, then sends the
     * resulting event through sendEvent.
     */
    fun emitEvent(
        invoice: InvoiceItem,
        eventFactory: (Long, Long, String) -> AnalyticsEvent
    ) {
        val invoiceId = invoice.id
        val invoiceType = invoice.type
        val invoiceChannel = invoice.amount
        sendEvent(
            eventFactory(
                invoiceId,
                invoiceType,
                invoiceChannel
            )
        )
    }
}
