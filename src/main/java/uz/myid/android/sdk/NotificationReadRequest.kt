/*
 * Moshi request body naming a notification by id and source.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class NotificationReadRequest(
    @field:Json(name = "id") val id: Long,
    @field:Json(name = "source") val source: String,
)
