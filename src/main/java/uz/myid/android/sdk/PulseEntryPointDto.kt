/*
 * Immutable entry-point data: texts, deeplinks, events with their count, flags and an etag; only
 * addDeeplinks is nullable.
 */
package uz.myid.android.sdk

data class PulseEntryPointDto(
    val state: Int,
    val title: String,
    val subtitle: String,
    val isNew: Boolean,
    val hasObjects: Boolean,
    val deeplink: String,
    val events: List<PulseEntryEvent>,
    val summary: String,
    val eventsCount: Int,
    val addDeeplinks: List<PulseEntryAddDeeplinkDto>?,
    val etag: String
)
