/*
 * Holds one notification as an immutable data class whose equals, hashCode and copy are generated
 * from its twelve constructor properties, with a hand-written text form.
 */
package uz.myid.android.sdk

data class NotificationItem2(

    val id: String,
    val sourceId: Long,
    val source: String,
    val metricId: Long,
    val title: String,
    val content: String,
    val description: String,
    val imageUrl: String?,
    val isRead: Boolean,
    val createdDate: Long,
    val detailButton: NotificationButton?,
    val ctaButton: NotificationButton?
) {
    /**
     * Joins every property in declaration order, printing a null image URL or button as null and
     * each button through its own toString.
     */
    override fun toString(): String =
        "NotificationItem(id=" + id + ", sourceId=" + sourceId + ", source=" + source + ", metricId=" + metricId +
            ", title=" + title + ", content=" + content + ", description=" + description + ", imageUrl=" +
            imageUrl + ", isRead=" + isRead + ", createdDate=" + createdDate + ", detailButton=" + detailButton +
            ", ctaButton=" + ctaButton + ")"
}
