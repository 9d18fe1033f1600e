package uz.myid.android.sdk

/**
 * JSON keys map through JsonName; uniqueKey and title have no defaults, so every caller must
 * supply them.
 */
data class NotificationSyncItem(
    @field:JsonName(name = "unique_key") val uniqueKey: String,
    @field:JsonName(name = "title") val title: String,
    @field:JsonName(name = "short_description") val shortDescription: String? = null,
    @field:JsonName(name = "full_description") val fullDescription: String? = null,
    @field:JsonName(name = "image_url") val imageUrl: String? = null,
    @field:JsonName(name = "button_url") val buttonUrl: String? = null,
    @field:JsonName(name = "button_text") val buttonText: String? = null,
    @field:JsonName(name = "ttl") val ttl: Int = 1,
    @field:JsonName(name = "create_date") val createDate: String? = null
)
