package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf

/**
 * eventList falls back to persistentListOf() when no value is given.
 */
data class NotifyWidgetUiState(
    val eventList: g5c =
        persistentListOf()
)
