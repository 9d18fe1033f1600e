/*
 * Defines the analytics events for four auth onboarding screens (monitoring, P2P, pay and
 * services), each with a show event and a click event. Show events are parameterless singletons.
 * Click events are data classes whose action string becomes the single params entry, keyed by
 * AnalyticsParam.ACTION.key. Every event supplies its fixed name through the eventName getter.
 */
package uz.myid.android.sdk

sealed interface AuthEvent : AnalyticsEvent {
    companion object {}

    /**
     * The null default means show events send no parameters; only the click classes override it.
     */
    override val params: Map<String, String>? get() = null

    data object MonitoringShow : AuthEvent {
        override val eventName: String get() = "auth_onboarding_monitoring_show"
    }

    data class MonitoringClick(val action: String) : AuthEvent {
        override val eventName: String get() = "auth_onboarding_monitoring_click"
        /**
         * The getter builds a new HashMap on every read, so callers never share or see each
         * other's changes to the map.
         */
        override val params: Map<String, String> get() = hashMapOf(
            AnalyticsParam.ACTION.key to action
        )
    }

    data object P2PShow : AuthEvent {
        override val eventName: String get() = "auth_onboarding_p2p_show"
    }

    data class P2PClick(val action: String) : AuthEvent {
        override val eventName: String get() = "auth_onboarding_p2p_click"
        override val params: Map<String, String> get() = hashMapOf(
            AnalyticsParam.ACTION.key to action
        )
    }

    data object PayShow : AuthEvent {
        override val eventName: String get() = "auth_onboarding_pay_show"
    }

    data class PayClick(val action: String) : AuthEvent {
        override val eventName: String get() = "auth_onboarding_pay_click"
        override val params: Map<String, String> get() = hashMapOf(
            AnalyticsParam.ACTION.key to action
        )
    }

    data object ServicesShow : AuthEvent {
        override val eventName: String get() = "auth_onboarding_services_show"
    }

    data class ServicesClick(val action: String) : AuthEvent {
        override val eventName: String get() = "auth_onboarding_services_click"
        override val params: Map<String, String> get() = hashMapOf(
            AnalyticsParam.ACTION.key to action
        )
    }
}
