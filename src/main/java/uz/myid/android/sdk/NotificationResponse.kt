package uz.myid.android.sdk

/**
 * Every property has a default, so the class can be built with no arguments; only image, buttons
 * and timestamp may be null.
 */
data class NotificationResponse(
    @JsonName(name = "id") val id: Long = 0,
    @JsonName(name = "source") val source: String = "",
    @JsonName(name = "metric_id") val metricId: Long = 0,
    @JsonName(name = "title") val title: String = "",
    @JsonName(name = "content") val content: String = "",
    @JsonName(name = "description") val description: String = "",
    @JsonName(name = "image_url") val imageUrl: String? = null,
    @JsonName(name = "detail_button") val detailButton: ButtonSourceDto? = null,
    @JsonName(name = "cta_button") val ctaButton: ButtonSourceDto? = null,
    @JsonName(name = "is_read") val isRead: Boolean = false,
    @JsonName(name = "created_at") val createdAt: String? = null
)
