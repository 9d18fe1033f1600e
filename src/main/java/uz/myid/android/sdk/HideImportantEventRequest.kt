package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * The Json names differ from the property names, so renaming a property leaves them unchanged.
 */
data class HideImportantEventRequest(
    @field:Json(name = "event_id") val eventId: String,
    @field:Json(name = "hidden_days") val hiddenDays: Int
)
