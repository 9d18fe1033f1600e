/*
 * Moshi-mapped title, subtitle and type for a subscription sheet's top info, each defaulting to
 * empty.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class SubscriptionBottomSheetTopInfoResponse(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "subtitle")
    val subtitle: String = "",
    @Json(name = "type")
    val type: String = ""
)
