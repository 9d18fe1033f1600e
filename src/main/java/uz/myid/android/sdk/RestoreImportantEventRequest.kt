package uz.myid.android.sdk

/**
 * Holds one event id, annotated with the name event_id.
 */
data class RestoreImportantEventRequest(
    @field:t3d(name = "event_id") val eventId: String
)
