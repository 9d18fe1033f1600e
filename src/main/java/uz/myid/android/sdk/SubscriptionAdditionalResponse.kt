package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Every field defaults to an empty string when no value is given.
 */
data class SubscriptionAdditionalResponse(
    @Json("title")
    val title: String = "",
    @Json("value")
    val value: String = ""
)
