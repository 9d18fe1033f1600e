/*
 * Moshi model of a subscription status label with text and background colors, each defaulting to
 * empty.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SubscriptionStatusResponse(
    @field:Json(name = "title") val title: String = "",
    @field:Json(name = "text_color") val textColor: String = "",
    @field:Json(name = "bg_color") val backgroundColor: String = ""
)
