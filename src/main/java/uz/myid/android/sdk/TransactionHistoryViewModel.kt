/*
 * Drives a paged transaction history list. itemsState exposes it as a mixed list of PaymentItem
 * rows and marker objects: loading, empty, load-more, header and error placeholders. The caller
 * sets the filters and time range, then calls loadInitialPage, reloadHistory or loadNextPage,
 * which fetch from the interactor. A first page gets empty, load-more and header markers added;
 * later pages are appended after the load-more marker is removed. refreshJob and loadMoreJob track
 * running requests so that a reload can cancel both. The helpers mutate the current list in place
 * and then reassign it to itemsState.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.ui.reports.listreports.ReportsListInteractor

import java.util.Calendar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransactionHistoryViewModel(
    private val historyInteractor: ReportsListInteractor,
    loggingManager: LoggingManager,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {
    var filterId: Long? = null
    var minAmount: Long? = null
    var maxAmount: Long? = null
    var searchQuery: String? = null
    /**
     * With both timestamps left at 0, reloadHistory always returns early, because now is greater
     * than toTimestamp.
     */
    var fromTimestamp = 0L
    var toTimestamp = 0L

    private var refreshJob: Job? = null
    private var loadMoreJob: Job? = null

    /**
     * Stays null until the first value is set, and the refresh error handling uses that null to
     * tell whether any history has been shown.
     */
    val itemsState = StateLiveData<ArrayList<Any>>()

    var autoRefreshEnabled = false

    val webViewUrl = "https://wallet.example/app/webView?url=" +
            "https%3A%2F%2Fsubscription.wallet.example" +
            "%2Fmonitoring%3FfromClick%3Dtrue" +
            "&auth=true" +
            "&hide_cross=true"

    fun reloadHistory() {
        // Only reload while the current time lies inside the selected period
        val now = Calendar.getInstance().timeInMillis
        if (now > toTimestamp || fromTimestamp > now) {
            return
        }

        // Both jobs are cancelled so that an older first-page or next-page result cannot overwrite
        // the fresh list.
        refreshJob?.cancel()
        loadMoreJob?.cancel()
        refreshJob = viewModelScope.launch {
            try {
                val items = historyInteractor.getFirstHistoryItems(
                    fromTimestamp, toTimestamp,
                    minAmount,
                    maxAmount,
                    filterId
                ).await()
                // Copies the result into a mutable list before adding markers, in this order: the
                // empty marker only for a truly empty result, LoadMoreItem for a page of exactly
                // 20, and the header at index 0 last, so the header never counts toward the 20.
                val fullItems = ArrayList<Any>(items)
                addEmptyState(fullItems)
                addEndOfPageState(fullItems)
                addHeaderState(fullItems);
                itemsState.value = fullItems
            } catch (e: Exception) {
                // A reload cancelled by a newer one ends quietly.
                if (e is CancellationException) throw e
                // Passes whether nothing has been shown yet, so the error placeholder replaces
                // only a list that does not exist.
                handleRefreshErrorState(e, itemsState.value == null) {
                    itemsState.value = arrayListOf<Any>(EmptyCallback.INSTANCE)
                }
            }
        }
    }

    fun loadInitialPage() {
        val current = itemsState.value ?: listOf()
        // Skips when the list already shows the empty or error placeholder or any PaymentItem, so
        // a loaded page is not fetched twice.
        if (current.contains(EmptyHistoryItem) || current.contains(EmptyCallback.INSTANCE)) {
            return
        }

        if (current.any { it is PaymentItem }) return

        refreshJob = viewModelScope.launch {
            try {
                // The list becomes a single LoadingItem so progress shows until the page arrives.
                itemsState.value = createEmptyItems()
                val list = historyInteractor.getFirstHistoryItems(
                    fromTimestamp, toTimestamp,
                    minAmount,
                    maxAmount,
                    filterId
                ).await()
                val fullItems = ArrayList<Any>(list)
                addEmptyState(fullItems)
                addEndOfPageState(fullItems)
                addHeaderState(fullItems)
                itemsState.value = fullItems
            } catch (e: Exception) {
                handleFirstLoadErrorState(e) {
                    itemsState.value = arrayListOf<Any>(EmptyCallback.INSTANCE)
                }
            }
        }
    }

    private fun createEmptyItems(): ArrayList<Any> {
        return arrayListOf(LoadingItem)
    }

    fun loadNextPage() {
        loadMoreJob = viewModelScope.launch {
            try {
                val items = historyInteractor.getNextPageHistoryItems(
                    fromTimestamp, toTimestamp,
                    minAmount,
                    maxAmount,
                    filterId
                ).await()
                // If no list exists, the page is dropped; otherwise the shown list is extended in
                // place.
                val currentItems = itemsState.value ?: return@launch
                removeEndOfPageMarkerFromList(currentItems)
                currentItems.addAll(items)

                // A full page of 20 means more may follow, so LoadMoreItem goes back at the end,
                // while a page of 13 ends paging.
                if (items.size == 20) currentItems.add(LoadMoreItem)
                itemsState.value = currentItems
            } catch (e: Exception) {
                val currentItems = itemsState.value ?: return@launch
                // On failure the trailing LoadMoreItem gives way to an EmptyImpl marker, and an
                // empty list is not republished.
                val prepared = ensureLoadingIndicator(currentItems)
                if (prepared.isEmpty()) return@launch
                itemsState.value = prepared
            }
        }
    }

    /**
     * Replaces a trailing LoadMoreItem with EmptyImpl.INSTANCE and never adds a second one, so
     * [p1, p2, LoadMoreItem] becomes [p1, p2, EmptyImpl]. An empty list is returned unchanged.
     */
    private fun ensureLoadingIndicator(currentItems: ArrayList<Any>): ArrayList<Any> {
        if (currentItems.isNotEmpty()) {
            if (currentItems[currentItems.lastIndex] is LoadMoreItem) {
                currentItems.removeAt(currentItems.lastIndex)
            }
            if (currentItems[currentItems.lastIndex] !is EmptyImpl) {
                currentItems.add(EmptyImpl.INSTANCE)
            }
        }
        return currentItems
    }

    private fun addEmptyState(items: ArrayList<Any>) {
        if (items.isEmpty()) items.add(EmptyHistoryItem)
    }

    private fun addHeaderState(items: ArrayList<Any>) {
        // The header is inserted only while the interactor says the monitoring item should show;
        // resetHistory switches that off for the session.
        if (historyInteractor.shouldTurnOnMonitoringItemShow()) items.add(0, EmptyListener.INSTANCE)
    }

    private fun addEndOfPageState(items: ArrayList<Any>) {
        if (items.size == 20) {
            items.add(LoadMoreItem)
        }
    }

    /**
     * Adds LoadMoreItem unless the list is empty or already ends with one, so repeated calls leave
     * a single trailing marker.
     */
    private fun addPagingMarker(items: ArrayList<Any>) {
        if (items.isNotEmpty() && items[items.lastIndex] !is LoadMoreItem) {
            items.add(LoadMoreItem)
        }
    }

    private fun removeHeaderPlaceholder(items: ArrayList<Any>) {
        if (items.isNotEmpty() && items[0] is EmptyListener) {
            items.removeAt(0)
        }
    }

    private fun removeEndOfPageMarkerFromList(currentItems: ArrayList<Any>) {
        // remove drops only the first LoadMoreItem found.
        if (currentItems.contains(LoadMoreItem)) {
            currentItems.remove(LoadMoreItem)
        }
    }

    private fun removeTrailingLoading(items: ArrayList<Any>) {
        if (items.isNotEmpty() && items[items.lastIndex] is EmptyImpl) {
            items.removeAt(items.lastIndex)
        }
    }

    private fun removeLeadingEmptyMarker(currentList: ArrayList<Any>) {
        if (currentList.isNotEmpty() && currentList[0] is EmptyCallback) {
            currentList.removeAt(0)
        }
    }

    /**
     * Clears the leading error placeholder so that loadInitialPage no longer sees EmptyCallback
     * and fetches again.
     */
    fun retryAfterEmpty() {
        val current = itemsState.value ?: return
        removeLeadingEmptyMarker(current)
        loadInitialPage()
    }

    /**
     * Turns the header off for this session, so later first pages skip it, and then drops it from
     * the shown list.
     */
    fun resetHistory() {
        val copyList = itemsState.value ?: return
        historyInteractor.cancelShowTurnOnMonitoringItemForThisSession()
        removeHeaderPlaceholder(copyList)
        itemsState.value = copyList
    }

    /**
     * Restores the end-of-page marker after a failed next page, so [p1, EmptyImpl] becomes [p1,
     * LoadMoreItem].
     */
    fun removeLoadingAndAddMarker() {
        val copyList = itemsState.value ?: return
        removeTrailingLoading(copyList)
        addPagingMarker(copyList)
        itemsState.value = copyList
    }

    private fun handleFirstLoadErrorState(
        e: Exception,
        shouldRepeatRequest: () -> Unit
    ) {
        // For codes -33021, -9992 and -9991 and for any ApiException4, the error placeholder is
        // shown. Other API codes only go to errorProcess and leave the LoadingItem in place. Any
        // other exception does both.
        when (e) {
            is ApiResponseException -> {
                when (e.error.code) {
                    -33021,
                    -9992,
                    -9991 -> shouldRepeatRequest()

                    else -> errorProcess(e)
                }
            }
            is ApiException4 -> shouldRepeatRequest()
            else ->{
                shouldRepeatRequest()
                errorProcess(e)
            }
        }
    }

    private fun handleRefreshErrorState(
        e: Exception,
        historyNotExist: Boolean,
        shouldRepeatRequest: () -> Unit
    ) {
        // Uses the same split as the first load, but shows the placeholder only when no list
        // exists yet. For example, a -9991 during a reload over a shown page leaves that page
        // untouched.
        when (e) {
            is ApiResponseException -> when (e.error.code) {
                -33021,
                -9992,
                -9991 -> if (itemsState.value == null) shouldRepeatRequest()
                else -> errorProcess(e)
            }
            is ApiException4 -> if (historyNotExist) shouldRepeatRequest()
            else -> {
                if (historyNotExist) shouldRepeatRequest()
                errorProcess(e)
            }
        }
    }

}
