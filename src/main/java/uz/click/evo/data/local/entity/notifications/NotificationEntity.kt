/*
 * Room table of notifications, keyed by their string uniqueKey, holding the display text, image,
 * deeplink, creation time, time to live and read flag.
 */
package uz.click.evo.data.local.entity.notifications

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room stores the buttons list only through a type converter registered on the database.
 */
@Entity(tableName = "notifications")
data class NotificationEntity(
    @PrimaryKey
    val uniqueKey: String,
    val timeToLive: Int,
    val imageUrl: String,
    val fullDescription: String,
    val message: String,
    val title: String,
    val deeplink: String,
    val createdDate: Long,
    val buttons: List<NotificationButtonEntity>,
    val isRead: Boolean,
)
