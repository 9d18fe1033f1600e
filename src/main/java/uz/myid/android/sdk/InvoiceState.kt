package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf

data class InvoiceState(
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isAutoLoadMoreEnabled: Boolean = false,
    val reachLastPage: Boolean = false,
    val isRefreshing: Boolean = false,
    val rejectInfo: String = "",
    val items: InvoiceList = persistentListOf(),
    val dialogState: InvoiceDialogState = InvoiceDialogState.Hidden
) {
    val hasItems: Boolean
        get() = items.isNotEmpty()

    val hasItemsBeforeLastPage: Boolean
        get() = hasItems && !reachLastPage

    /**
     * Requires items, more pages and no full load or refresh, plus no load-more already
     * running and auto load-more switched on.
     */
    val shouldAutoLoadMore: Boolean
        get() = hasItemsBeforeLastPage && !isBusy &&
                (!isLoadingMore && isAutoLoadMoreEnabled)

    val isBusy: Boolean
        get() = isLoading || isRefreshing

    /**
     * The placeholder appears only while loading with nothing to show yet.
     */
    val showsPlaceholder: Boolean
        get() = !hasItems && isBusy
}
