package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * JSON keys map through Json; uniqueKey and title have no defaults, so every caller must
 * supply them.
 */
data class NotificationSyncItem(
    @field:Json(name = "unique_key") val uniqueKey: String,
    @field:Json(name = "title") val title: String,
    @field:Json(name = "short_description") val shortDescription: String? = null,
    @field:Json(name = "full_description") val fullDescription: String? = null,
    @field:Json(name = "image_url") val imageUrl: String? = null,
    @field:Json(name = "button_url") val buttonUrl: String? = null,
    @field:Json(name = "button_text") val buttonText: String? = null,
    @field:Json(name = "ttl") val ttl: Int = 1,
    @field:Json(name = "create_date") val createDate: String? = null
)
