package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf

/**
 * Starts empty and marked as loading until the first result arrives.
 */
data class HiddenImportantEventsUiState(
    val items: ItemList2 = persistentListOf(),
    val isInitialLoading: Boolean = true,
)
