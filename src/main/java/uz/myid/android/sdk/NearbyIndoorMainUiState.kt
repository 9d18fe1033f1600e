package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf

/**
 * The defaults describe the first screen: an empty list, nothing loading, no errors and a blank
 * search.
 */
data class NearbyIndoorMainUiState(
    val indoorServices: ItemList2 = persistentListOf(),
    val isLoading: Boolean = false,
    val isLoadMore: Boolean = false,
    val reachLastPage: Boolean = false,
    val searchText: String = "",
    val showMaintenanceError: Boolean = false,
    val notFound: Boolean = false
)
