package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * The banner above the p2p subscription sheet ("top_info" of subscription.bottomsheet.get), as
 * P2pSubscriptionMapper reads it: its title, subtitle and type (info, warning, ...).
 */
data class SubscriptionTopInfo(
    @field:Json(name = "title") val title: String = "",
    @field:Json(name = "subtitle") val subtitle: String = "",
    @field:Json(name = "type") val type: String = "",
)
