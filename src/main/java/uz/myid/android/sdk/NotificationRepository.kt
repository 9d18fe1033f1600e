package uz.myid.android.sdk

import uz.click.evo.data.local.entity.notifications.NotificationEntity

/**
 * The app's store of received notifications (its fullest implementation is NotificationViewModel,
 * over Room and the notification API). Only what the push handlers call stands here.
 */
interface NotificationRepository {
    suspend fun insertNotification(entity: NotificationEntity)
}
