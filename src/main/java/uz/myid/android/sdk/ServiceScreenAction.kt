/*
 * Each action is a data class that also serves as an AnalyticsEvent, with a fixed event name and,
 * for most actions, a params map built on each read from the ids it carries. The isHandled flag is
 * part of every action's equality but never appears in params. ScreenStarted and ServiceCancelled
 * do not override params.
 */
package uz.myid.android.sdk

/**
 * The demo services screen's actions (DemoMerchantServiceRoute -> ServicesViewModel.onAction),
 * logged as analytics events. Written from the route's calls; the event names are chosen here.
 */
sealed interface ServiceScreenAction : AnalyticsEvent {
    data class ScreenStarted(val isHandled: Boolean) : ServiceScreenAction {
        override val eventName = "demo_services_screen_start"
    }

    /**
     * Only the category id is sent, for example {"category_id" to 3}.
     */
    data class SelectionCountChanged(val categoryId: Int, val isHandled: Boolean) : ServiceScreenAction {
        override val eventName = "demo_services_count_click"
        override val params: Map<String, Any?>
            get() = mapOf("category_id" to categoryId)
    }

    data class ServiceSelected(val serviceId: Long, val isHandled: Boolean) : ServiceScreenAction {
        override val eventName = "demo_services_service_select"
        override val params: Map<String, Any?>
            get() = mapOf("service_id" to serviceId)
    }

    /**
     * Both ids go out together, for example {"category_id" to 3, "service_id" to 42}.
     */
    data class ServiceSubmitted(val categoryId: Int, val serviceId: Long, val isHandled: Boolean) : ServiceScreenAction {
        override val eventName = "demo_services_service_click"
        override val params: Map<String, Any?>
            get() = mapOf("category_id" to categoryId, "service_id" to serviceId)
    }

    data class ServiceCancelled(val isHandled: Boolean) : ServiceScreenAction {
        override val eventName = "demo_services_qr_click"
    }

    /**
     * categoryId may be null, and the map then holds "category_id" to null. The query is sent as
     * "text" as typed.
     */
    data class NextClicked(val hasQuery: Boolean, val query: String, val categoryId: Int?, val isHandled: Boolean) : ServiceScreenAction {
        override val eventName = "demo_services_input_clear"
        override val params: Map<String, Any?>
            get() = mapOf("had_text" to hasQuery, "text" to query, "category_id" to categoryId)
    }
}
