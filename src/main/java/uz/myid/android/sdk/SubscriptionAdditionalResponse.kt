/*
 * A Moshi-mapped title and value pair; both default to empty strings.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SubscriptionAdditionalResponse(
    @field:Json(name = "title")
    val title: String = "",
    @field:Json(name = "value")
    val value: String = ""
)
