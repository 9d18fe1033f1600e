/*
 * Immutable value holding one notification's text, optional image URL, two buttons, read flag and
 * creation time.
 */
package uz.click.evo.data.local.entity.notifications

import uz.click.evo.data.local.entity.notifications.NotificationButtonEntity

/**
 * Only imageUrl may be null; both buttons are always required.
 */
data class RemoteNotificationEntity(
    val id: Long,
    val source: String,
    val metricId: Long,
    val title: String,
    val content: String,
    val description: String,
    val imageUrl: String?,
    val detailButton: NotificationButtonEntity,
    val ctaButton: NotificationButtonEntity,
    
    val isRead: Boolean,
    
    val createdDate: Long
)
