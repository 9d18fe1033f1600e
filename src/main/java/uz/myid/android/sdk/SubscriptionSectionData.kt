package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList

/**
 * One section of the subscriptions screen: its id (part of its rows' list keys), title, rows and
 * the category its rows' clicks report (the server's section key: "active", "available", ...).
 */
data class SubscriptionSectionData(
    val id: String,
    val title: String,
    val items: ImmutableList<SubscriptionItemUiState>,
    val category: String,
)
