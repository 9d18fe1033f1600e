/*
 * Immutable UI state for searching services and amounts. Derived flags are computed from the query
 * text, the loading flags and the lists on every read, so the screen never stores them separately.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * Number of recent searches shown before the list is expanded.
 */
private const val LAST_SEARCHES_LIMIT = 7

data class SearchServiceUIState(
    val isLoading: Boolean = false,
    val serviceQuery: TextFieldValue = TextFieldValue(),
    val amountQuery: TextFieldValue = TextFieldValue(),
    val services: ItemList2 = persistentListOf(),
    val lastSearchedServices: ItemList2 = persistentListOf(),
    val lastSearchedAmounts: ItemList2 = persistentListOf(),
    val expandedLastSearchedHint: Boolean = false,
    val expandedLastSearchedAmountHint: Boolean = false,
    val isLastSearchedLoaded: Boolean = false,
    val isLastSearchedAmountLoaded: Boolean = false,
    val searchTabs: ItemList2 = persistentListOf(
        SearchTab(SdkResourceIds.serviceSearchTab),
        SearchTab(SdkResourceIds.amountSearchTab)
    ),
    val selectedTabIndex: Int = 0
) {
    /**
     * While collapsed, at most seven entries are shown; for example, 10 stored entries show 7.
     */
    val visibleLastSearchedServices: ItemList2
        get() = if (expandedLastSearchedHint) lastSearchedServices
        else toPersistentList(lastSearchedServices.take(LAST_SEARCHES_LIMIT))

    val visibleLastSearchedAmounts: ItemList2
        get() = if (expandedLastSearchedAmountHint) lastSearchedAmounts
        else toPersistentList(lastSearchedAmounts.take(LAST_SEARCHES_LIMIT))

    /**
     * Becomes true only above seven entries, so exactly seven shows no expand hint.
     */
    val hasMoreLastSearchedServices: Boolean
        get() = lastSearchedServices.size > LAST_SEARCHES_LIMIT

    val hasMoreLastSearchedAmounts: Boolean
        get() = lastSearchedAmounts.size > LAST_SEARCHES_LIMIT

    val shouldShowAmountExpandHint: Boolean
        get() = hasMoreLastSearchedAmounts && !expandedLastSearchedAmountHint

    /**
     * Unlike the services check, this ignores isLoading.
     */
    val isLastSearchedAmountsEmptyLoaded get() = amountQuery.text.isEmpty() && isLastSearchedAmountLoaded && lastSearchedAmounts.isEmpty()

    /**
     * A non-empty query that returns no results while not loading means "nothing found".
     */
    val isServiceSearchEmpty get() = !isLoading && serviceQuery.text.isNotEmpty() && services.isEmpty()

    /**
     * Needs the history to have loaded, so an empty list before loading is not shown as empty.
     */
    val isLastSearchedServicesEmptyLoaded get() = !isLoading && serviceQuery.text.isEmpty() && isLastSearchedLoaded && lastSearchedServices.isEmpty()

    /**
     * History is offered only while the query field is blank.
     */
    val hasAmountLastSearched get() = amountQuery.text.isEmpty() && lastSearchedAmounts.isNotEmpty()

    val hasServiceLastSearched get() = serviceQuery.text.isEmpty() && lastSearchedServices.isNotEmpty()

    companion object
}
