package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import uz.click.evo.data.local.entity.notifications.NotificationEntity

/**
 * Keeps received notifications in memory, newest last, for as long as the process lives. Bound
 * while the Room-backed NotificationRepository (NotificationViewModel) is not in the build; it
 * answers as that store's DAO does (NotificationDao: unread count, newest first, expiry in days).
 */
class InMemoryNotificationRepository : NotificationRepository {
    val notifications = MutableStateFlow<List<NotificationEntity>>(emptyList())

    override suspend fun insertNotification(entity: NotificationEntity) {
        notifications.update { list -> list.filterNot { it.uniqueKey == entity.uniqueKey } + entity }
    }

    override fun observeNotifications(): Flow<Int> = notifications.map { list -> list.count { !it.isRead } }

    override fun observeItems(): Flow<List<NotificationEntity>> =
        notifications.map { list -> list.sortedByDescending { it.createdDate } }

    override suspend fun sync() {
        val now = System.currentTimeMillis()
        notifications.update { list -> list.filterNot { it.createdDate + it.timeToLive * 86400000L < now } }
    }

    override suspend fun clear() {
        notifications.update { list -> list.map { it.copy(isRead = true) } }
    }
}
