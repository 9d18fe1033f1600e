/*
 * Holds the search screen's state and derives its display flags from it. Text of three or more
 * characters counts as a search and shows the service results. Shorter text shows the hints
 * followed by the default services.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

data class SearchUiState(
    val services: ItemList2 = persistentListOf(),
    val defaultServices: ItemList2 = persistentListOf(),
    val hints: ItemList2 = persistentListOf(),
    val searchText: String = "",
    val isLoading: Boolean = false,
    val isDefaultLoading: Boolean = false,
    val isIdentified: Boolean = false,
    val isFraud: Boolean = false,
    val isMaintenanceDialogVisible: Boolean = false,
    val isShouldUpdateDialogVisible: Boolean = false,
    val isServiceNotHaveFormDialogVisible: Boolean = false,
) {
    /**
     * For example, "ab" shows the hints and then the default services, while "abc" shows the
     * services list, even if it is empty.
     */
    val visibleServices: ItemList2 =
        if (searchText.length >= 3) services
        else (hints + defaultServices).toPersistentList()

    /**
     * True only for an active search that returned nothing, so an empty list for short text is not
     * reported as no results.
     */
    val isNoResults: Boolean = searchText.length >= 3 && services.isEmpty()
    val hasSearchText: Boolean = searchText.isNotEmpty()
    val isSearchTooShort: Boolean = searchText.length < 3
    val isSearchEnabled: Boolean = searchText.length >= 3

    /**
     * Body properties are not constructor parameters, so they stay out of equals and copy's
     * arguments, and copy recomputes them.
     */
    val showDefaultServices: Boolean =
        isDefaultLoading && defaultServices.isEmpty() && !isSearchEnabled

    companion object
}
