/*
 * Serializable notification button whose text, url and key all default to null.
 */
package uz.click.evo.data.local.entity.notifications

import kotlinx.serialization.Serializable

@Serializable
data class NotificationButtonEntity(
    val text: String? = null,
    val url: String? = null,
    val uniqueKey: String? = null
)
