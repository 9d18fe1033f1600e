/*
 * Defines a closed set of analytics events. Each event supplies a fixed event name, and only a
 * service click also supplies parameters, which are built from the clicked service.
 */
package uz.myid.android.sdk

sealed interface AnalyticsEvent11 : ParamsProvider2 {
    /**
     * This null default means the two objects, which do not override it, report no parameters.
     */
    override fun getParams(): Map<String, Any>? = null
    data object ScreenView : AnalyticsEvent11 {
        override fun getName(): String = SCREEN_VIEW_NAME
        private const val SCREEN_VIEW_NAME = "af_local_payments_screen_view"
    }

    data object SearchFieldClicked : AnalyticsEvent11 {
        override fun getName(): String = SEARCH_FIELD_CLICKED_NAME
        private const val SEARCH_FIELD_CLICKED_NAME = "af_nearby_click_searchfield"
    }

    data class ServiceClicked(
        val serviceName: String,
        val serviceId: Int
    ) : AnalyticsEvent11 {
        override fun getName(): String = "af_nearby_click_service"

        /**
         * A new map is built on each call, so it always reflects this instance's values. For
         * example, serviceId 7 gives service_id mapped to 7.
         */
        override fun getParams(): Map<String, Any> = mapOf(
            "service_name" to serviceName,
            "service_id" to serviceId
        )
    }
}
