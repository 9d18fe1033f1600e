/*
 * Response holding an unread count read from the JSON key unread, defaulting to 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class NotificationCountResponse(
    @Json(name = "unread") val unread: Int = 0,
)
