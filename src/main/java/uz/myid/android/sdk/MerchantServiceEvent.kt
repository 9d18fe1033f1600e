package uz.myid.android.sdk

/** Analytics events of the merchant service list. Written from the view model's calls. */
sealed class MerchantServiceEvent(override val eventName: String) : AnalyticsEvent {
    /** A category was picked on the list. */
    data class Count(val categoryId: Int) : MerchantServiceEvent("services_category_click") {
        override val params: Map<String, Any?> = mapOf("category_id" to categoryId)
    }

    /** A deeplink of the list was opened; value is the link's analytics variable. */
    data class Analytics(val value: String) : MerchantServiceEvent("services_deeplink_click") {
        override val params: Map<String, Any?> = mapOf("value" to value)
    }

    /** The list was reloaded by the user. */
    class Refresh : MerchantServiceEvent("services_refresh")
}

/** Analytics events of the merchant service list opened for a my-home. */
sealed class MyHomeEvent(override val eventName: String) : AnalyticsEvent {
    /** The list was opened for the my-home. */
    data class MyHome(val myHomeId: Long) : MyHomeEvent("myhome_services_open") {
        override val params: Map<String, Any?> = mapOf("myhome_id" to myHomeId)
    }

    /** A category was picked on the my-home's list. */
    data class MyHomeCount(val myHomeId: Long, val categoryId: Long) : MyHomeEvent("myhome_services_category_click") {
        override val params: Map<String, Any?> = mapOf("myhome_id" to myHomeId, "category_id" to categoryId)
    }

    /** A popular service of the my-home's list was picked. */
    data class MyHomeDetails(val myHomeId: Long, val serviceId: Long) : MyHomeEvent("myhome_services_service_click") {
        override val params: Map<String, Any?> = mapOf("myhome_id" to myHomeId, "service_id" to serviceId)
    }
}
