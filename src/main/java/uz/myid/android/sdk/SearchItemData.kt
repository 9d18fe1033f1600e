package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * State of the mini-apps search ([ServiceSearchViewModel]: [MenuV2ViewModel], and the guest's
 * [WebViewModel]), with the fields they and their screen read and set: the catalogue by category
 * ([items]: [MenuItemModel] headers and [MiniAppItemUiState]) and the server's results for a
 * query of three or more characters ([searchResults]).
 */
data class SearchItemData(
    val query: String = "",
    val items: ImmutableList<ListItem2> = persistentListOf(),
    val searchResults: ImmutableList<MiniAppItemUiState> = persistentListOf(),
    val isLoading: Boolean = false,
    val isMaintenance: Boolean = false,
    val isIdentified: Boolean = false,
    val isFraud: Boolean = false,
    val isFlagsValid: Boolean = false,
    val isFailed: Boolean = false,
    val isCompactPadding: Boolean = false,
) {
    /** Whether the list shows the search results rather than the catalogue. */
    val isFiltered: Boolean get() = query.length >= 3

    val shownItems: List<ListItem2> get() = if (isFiltered) searchResults else items

    val isEmptyResult: Boolean get() = isFiltered && !isLoading && searchResults.isEmpty()
}
