package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Moshi-mapped subscription entry whose Kotlin defaults give empty strings for the text fields, a
 * null status and an empty additional list when those arguments are left out.
 */
data class SubscriptionItemResponse(
    @field:Json(name = "logo") val logo: String = "",
    @field:Json(name = "title") val title: String = "",
    @field:Json(name = "subtitle") val subtitle: String = "",
    @field:Json(name = "url") val url: String = "",
    @field:Json(name = "status") val status: SubscriptionStatusResponse? = null,
    @field:Json(name = "additional") val additional: List<SubscriptionAdditionalResponse> = emptyList(),
    @field:Json(name = "action") val action: String = ""
)
