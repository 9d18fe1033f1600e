package uz.myid.android.sdk

import uz.click.evo.data.local.entity.notifications.NotificationEntity

/**
 * Keeps received notifications in memory, newest last, for as long as the process lives. Bound
 * while the Room-backed NotificationRepository (NotificationViewModel) is not in the build.
 */
class InMemoryNotificationRepository : NotificationRepository {
    val notifications: MutableList<NotificationEntity> = mutableListOf()

    override suspend fun insertNotification(entity: NotificationEntity) {
        synchronized(notifications) { notifications.add(entity) }
    }
}
