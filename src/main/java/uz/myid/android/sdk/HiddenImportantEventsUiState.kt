package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Starts empty and marked as loading until the first result arrives.
 */
data class HiddenImportantEventsUiState(
    val items: ImmutableList<HiddenEventUiModel> = persistentListOf(),
    val isInitialLoading: Boolean = true,
)

/** One hidden event as its row draws it (SmpHomeDetailsViewModel makes it); [isLoading] while its restore runs. */
data class HiddenEventUiModel(
    val id: String,
    val deeplink: String,
    val iconUrl: String,
    val title: String,
    val subtitle: String,
    val remainingDays: String,
    val isLoading: Boolean,
)
