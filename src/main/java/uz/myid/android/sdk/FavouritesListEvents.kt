package uz.myid.android.sdk

/** Sent when a load of the favourites list's first page ends, with the number of rows it shows. */
data class FavouritesLoadFailedEvent(val count: Int) : AnalyticsEvent {
    override val eventName: String = "favorites_list_load"
    override val params: Map<String, Any?> = mapOf("count" to count)
}

/** The screen view of the services screen that the favourites list opens to add a favourite. */
object ScreenViewEvent : AnalyticsEvent {
    override val eventName: String = "screen_view"
    override fun screenName(): String = "services"
}

/** Whether two lists differ, told by their hash codes. */
fun List<*>.hashMismatch(other: List<*>): Boolean = hashCode() != other.hashCode()
