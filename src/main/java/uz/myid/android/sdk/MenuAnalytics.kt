package uz.myid.android.sdk

/** The analytics of the services menu ([MenuServiceViewModel]): the events it logs and the user property it sets. */
sealed class MenuAnalytics(override val eventName: String) : AnalyticsEvent {
    /** A mini app opened from the menu; its id goes as the parameter. */
    data class ItemOpened(val id: String) : MenuAnalytics("menu_service_click") {
        override val params: Map<String, Any?> get() = mapOf("service_id" to id)
    }

    enum class Property(val key: String) {
        FILTER_CLEARED("menu_filter_cleared")
    }
}
