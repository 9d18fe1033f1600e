/*
 * Converts a stored notification into a sync item. Blank text fields become null, and createdDate
 * is formatted by DateFormats. The link and button text come from the first button with both a
 * non-blank URL and text; without such a button, the link falls back to a non-blank deeplink and
 * there is no button text.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.notifications.NotificationEntity

const val MINDBOX_NOTIFICATION_SOURCE = "maestro"

fun NotificationEntity.toSyncItem(): NotificationSyncItem {
    val firstValidButton = buttons.firstOrNull { button ->
        !button.url.isNullOrBlank() && !button.text.isNullOrBlank()
    }

    return NotificationSyncItem(
        uniqueKey = uniqueKey,
        title = title,
        message = message.takeIf { it.isNotBlank() },
        fullDescription = fullDescription.takeIf { it.isNotBlank() },
        imageUrl = imageUrl.takeIf { it.isNotBlank() },
        url = firstValidButton?.url ?: deeplink.takeIf { it.isNotBlank() },
        buttonText = firstValidButton?.text,
        timeToLive = timeToLive,
        createdDate = DateFormats.format(createdDate)
    )
}
