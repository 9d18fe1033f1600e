package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.notifications.NotificationEntity

/**
 * The app's store of received notifications (its fullest implementation is NotificationViewModel,
 * over Room and the notification API). Only what the push handlers and the notifications screen
 * call stands here.
 */
interface NotificationRepository {
    suspend fun insertNotification(entity: NotificationEntity)

    /** The number of unread notifications (the screen's first badge). */
    fun observeNotifications(): Flow<Int>

    /** The stored notifications, newest first. */
    fun observeItems(): Flow<List<NotificationEntity>>

    /** Drops the notifications whose time to live (days) has passed. */
    suspend fun sync()

    /** Marks every notification read (the screen's read-all button). */
    suspend fun clear()
}
