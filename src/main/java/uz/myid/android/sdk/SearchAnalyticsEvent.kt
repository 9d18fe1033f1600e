/*
 * Defines the main search's analytics events as one sealed interface over AnalyticsEvent. Each
 * event fixes its own event name; the click events carry their data as a map of parameters, and an
 * event without its own map inherits a null one.
 */
package uz.myid.android.sdk

/** The main search's analytics events ([SearchViewModel]); the names are chosen (see README). */
sealed interface SearchAnalyticsEvent : AnalyticsEvent {

    /**
     * The default for every event that does not override it, so such an event is sent with no
     * parameters at all, not an empty map.
     */
    override val params: Map<String, Any?>? get() = null

    data class IndoorClickedEvent(val name: String, val id: String) : SearchAnalyticsEvent {
        override val eventName: String get() = "search_indoor_click"
        /**
         * A fresh map is built on each read from the event's fields, for example name "Taxi" and
         * id "12" give {name=Taxi, id=12}.
         */
        override val params: Map<String, Any?> get() = hashMapOf("name" to name, "id" to id)
    }

    data class PopularServiceClickedEvent(val name: String, val id: String) : SearchAnalyticsEvent {
        override val eventName: String get() = "search_popular_service_click"
        override val params: Map<String, Any?> get() = hashMapOf("name" to name, "id" to id)
    }

    data class PaymentServiceClickedEvent(val name: String, val id: String) : SearchAnalyticsEvent {
        override val eventName: String get() = "search_payment_service_click"
        override val params: Map<String, Any?> get() = hashMapOf("name" to name, "id" to id)
    }

    /**
     * Only the name is sent here; no id is carried.
     */
    data class MenuServiceClickedEvent(val name: String) : SearchAnalyticsEvent {
        override val eventName: String get() = "search_menu_service_click"
        override val params: Map<String, Any?> get() = hashMapOf("name" to name)
    }

    /**
     * Carries no data and keeps the null parameters from the interface.
     */
    data object QrClickEvent : SearchAnalyticsEvent {
        override val eventName: String get() = "search_qr_click"
    }
}
