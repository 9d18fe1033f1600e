package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Paged notification list request
 */
internal data class NotificationListRequest(
    @Json(name = "limit") val limit: Int = 20,
    @Json(name = "cursor") val cursor: String = "",
)
