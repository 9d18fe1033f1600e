package uz.click.evo.data.local.entity.notifications

import uz.myid.android.sdk.yyk

/**
 * Only imageUrl may be null; changing isRead yields an unequal copy.
 */
data class RemoteNotificationEntity(
    val id: Long,
    val source: String,
    val metricId: Long,
    val title: String,
    val content: String,
    val description: String,
    val imageUrl: String?,
    val detailButton: yyk,
    val ctaButton: yyk,
    
    val isRead: Boolean,
    
    val createdDate: Long
)
