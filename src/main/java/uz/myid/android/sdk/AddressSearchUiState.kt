package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Search UI state
 * @param query current query
 * @param isLoading optional boolean value indicating whether suggestions are loading
 * @param suggestions optional list of suggestions
 */
data class AddressSearchUiState(
    val query: String = "",
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val suggestions: PersistentList<AddressSearchSuggestion> = persistentListOf(),
)
