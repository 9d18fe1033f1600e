package uz.myid.android.sdk

sealed interface AnalyticsEvent11 : ParamsProvider2 {
    /**
     * Events without extra data report null params; only ServiceClicked supplies a map.
     */
    override val params: Map<String, Any>? get() = null
    data object ScreenView : AnalyticsEvent11 {
        override val name: String = SCREEN_VIEW_NAME
        private const val SCREEN_VIEW_NAME = "af_local_payments_screen_view"
    }

    data object SearchFieldClicked : AnalyticsEvent11 {
        override val name: String = SEARCH_FIELD_CLICKED_NAME
        private const val SEARCH_FIELD_CLICKED_NAME = "af_nearby_click_searchfield"
    }

    data class ServiceClicked(
        val serviceName: String,
        val serviceId: Int
    ) : AnalyticsEvent11 {
        override val name: String = "af_nearby_click_service"

        /**
         * Built once at construction from the constructor values.
         */
        override val params: Map<String, Any> = mapOf(
            "service_name" to serviceName,
            "service_id" to serviceId
        )
    }
}
