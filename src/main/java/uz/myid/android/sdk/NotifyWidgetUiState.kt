package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * eventList falls back to persistentListOf() when no value is given.
 */
data class NotifyWidgetUiState(
    val eventList: ImmutableList<NotificationItem> =
        persistentListOf()
)
