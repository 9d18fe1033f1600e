/*
 * Converts a NotificationResponse into a RemoteNotificationEntity, copying fields one to one and
 * building both buttons from their DTOs.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.notifications.RemoteNotificationEntity

/**
 * This works on a null receiver: a missing DTO or action gives a button whose fields are all null,
 * never a null button.
 */
private fun ButtonSourceDto?.toButton(): RemoteNotificationButton {
    return RemoteNotificationButton(
        title = this?.title,
        actionType = this?.action?.type,
        actionText = this?.action?.text,
        actionUrl = this?.action?.url,
        actionNewsId = this?.action?.newsId,
        actionView = this?.action?.view,
        actionPhone = this?.action?.phone
    )
}

fun NotificationResponse.toRemoteNotificationEntity(): RemoteNotificationEntity {
    // createdAt falls back to the current time when parseMillis returns null.
    return RemoteNotificationEntity(
        id = this.id,
        source = this.source,
        metricId = this.metricId,
        title = this.title,
        content = this.content,
        description = this.description,
        imageUrl = this.imageUrl,
        detailButton = this.detailButton.toButton(),
        ctaButton = this.ctaButton.toButton(),
        isRead = this.isRead,
        createdAt = DateUtils.parseMillis(this.createdAt) ?: System.currentTimeMillis()
    )
}
