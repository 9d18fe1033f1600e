package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * Serialized keys come from the Json annotations rather than the property names.
 */
data class NotificationSyncRequest(
    @field:Json(name = "source") val source: String,
    @field:Json(name = "notifications") val notifications: List<NotificationSyncItem>,
)
