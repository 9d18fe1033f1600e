/*
 * Holds one news item for display, with its read status, an optional image and optional detail and
 * call-to-action buttons.
 */
package uz.myid.android.sdk

data class NewsItemState(
    val id: String,
    val sourceId:Long,
    val source: String,
    val metricId:Long,
    val title: String,
    val message: String,
    val fullDescription: String,
    val date: String,
    val imageUrl: String?,
    val isRead: Boolean,
    val detailButton: NewsButton?,
    val ctaButton: NewsButton?
)
