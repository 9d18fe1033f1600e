/*
 * Describes one notification as Moshi maps it from JSON, binding each snake_case key to a
 * property. Every field has a default, so a key missing from the payload yields zero, empty text,
 * false or null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class NotificationResponse(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "source") val source: String = "",
    @Json(name = "metric_id") val metricId: Long = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "detail_button") val detailButton: ButtonSourceDto? = null,
    @Json(name = "cta_button") val ctaButton: ButtonSourceDto? = null,
    @Json(name = "is_read") val isRead: Boolean = false,
    @Json(name = "created_at") val createdAt: String? = null
)
