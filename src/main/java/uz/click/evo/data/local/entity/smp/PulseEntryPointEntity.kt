/*
 * Single entry point's state, texts, flags, event count and etag.
 */
package uz.click.evo.data.local.entity.smp

/**
 * id defaults to 1, like entryPointId in the event and deeplink records.
 */
data class PulseEntryPointEntity(
    val id: Long = 1L,
    val state: Int,
    val title: String,
    val subtitle: String,
    val isNew: Boolean,
    val hasObjects: Boolean,
    val deeplink: String,
    val summary: String,
    val eventsCount: Int,
    val etag: String
)
