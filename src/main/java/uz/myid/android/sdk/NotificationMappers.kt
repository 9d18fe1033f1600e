/*
 * Converts the two stored notification entities into the shared NotificationItem model. Remote
 * entries keep their id, source and metric id, and map both of their buttons field by field. Local
 * entries get zero ids, an empty source, a fixed details button and an optional deeplink button.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.notifications.NotificationEntity
import uz.click.evo.data.local.entity.notifications.RemoteNotificationEntity

private const val ACTION_TYPE_DETAILS = "details"
private const val ACTION_TYPE_DEEPLINK = "deeplink"

private fun RemoteNotificationButton.toItem(): NotificationButton = NotificationButton(
    title = title,
    actionType = actionType,
    actionText = actionText,
    url = url,
    newsId = newsId,
    view = view,
    phone = phone
)

internal fun RemoteNotificationEntity.toNotificationItem(): NotificationItem = NotificationItem(
    uniqueKey = "$source:$id",
    id = id,
    source = source,
    metricId = metricId,
    title = title,
    message = content,
    fullDescription = description,
    imageUrl = imageUrl?.takeIf { it.isNotEmpty() },
    isRead = isRead,
    createdDate = createdDate,
    detailsButton = detailButton.toItem(),
    ctaButton = ctaButton.toItem()
)

internal fun NotificationEntity.toNotificationItem(): NotificationItem {
    // This skips buttons whose url is null, empty or whitespace and takes the first remaining one.
    // If no button qualifies, ctaButton stays null.
    val deeplinkButton = buttons.firstOrNull { it.url.isNullOrBlank().not() }
    return NotificationItem(
        uniqueKey = uniqueKey,
        id = 0L,
        source = "",
        metricId = 0L,
        title = title,
        message = message,
        fullDescription = fullDescription,
        imageUrl = imageUrl.takeIf { it.isNotEmpty() },
        isRead = isRead,
        createdDate = createdDate,
        detailsButton = NotificationButton(
            title = null,
            actionType = ACTION_TYPE_DETAILS,
            actionText = null,
            url = null,
            newsId = null,
            view = null,
            phone = null
        ),
        ctaButton = deeplinkButton?.let {
            NotificationButton(
                title = it.text,
                actionType = ACTION_TYPE_DEEPLINK,
                actionText = null,
                url = it.url,
                newsId = null,
                view = null,
                phone = null
            )
        }
    )
}
