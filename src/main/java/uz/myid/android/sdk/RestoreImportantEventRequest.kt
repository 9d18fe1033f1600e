/*
 * Moshi model that serializes one event id under the "event_id" key.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class RestoreImportantEventRequest(
    @field:Json(name = "event_id") val eventId: String
)
