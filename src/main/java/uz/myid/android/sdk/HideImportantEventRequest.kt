package uz.myid.android.sdk

/**
 * The t3d names differ from the property names, so renaming a property leaves them unchanged.
 */
data class HideImportantEventRequest(
    @field:t3d(name = "event_id") val eventId: String,
    @field:t3d(name = "hidden_days") val hiddenDays: Int
)
