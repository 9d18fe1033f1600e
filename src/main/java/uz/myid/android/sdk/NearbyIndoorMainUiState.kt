/*
 * Immutable screen state for an indoor services list with paging, search and error flags; the
 * defaults describe an empty, idle first load.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class NearbyIndoorMainUiState(
    val indoorServices: PersistentList<IndoorServiceItemUiState> = persistentListOf(),
    val loading: Boolean = false,
    val loadMore: Boolean = false,
    val reachLastPage: Boolean = false,
    val searchText: String = "",
    val showMaintenanceError: Boolean = false,
    val notFound: Boolean = false
)
