/*
 * Holds display data for one subscription item, where only id and title must be given.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Unset fields default to null, empty strings, or an empty persistent list.
 */
data class SubscriptionItemUiState(
    val id: String,
    val title: String,
    val description: String? = null,
    val iconUrl: String? = null,
    val url: String = "",
    val badge: SubscriptionBadgeUiState? = null,
    val additional: ImmutableList<SubscriptionFeature> = persistentListOf(),
    val action: String = ""
)
