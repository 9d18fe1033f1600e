/*
 * Plain data carrier for one event entry, in which only source may be null.
 */
package uz.myid.android.sdk

public data class HiddenImportantEventDto(
    val eventId: String,
    val title: String,
    val subtitle: String,
    val iconUrl: String,
    val source: ServiceCategory4?,
    val deeplink: String,
    val remainingDays: String,
    val order: Int
)
