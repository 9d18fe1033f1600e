package uz.myid.android.sdk

data class MainViewEvent(
    val hasSubscription: Boolean,
    val hasMonitoring: Boolean,
    val type: String,
    val status: Boolean
) : AnalyticsEvent {

    override val screenName: String = "subs_main_view"

    /**
     * Booleans are sent as 1 or 0. The map is built once, when the event is constructed.
     */
    override val params: Map<String, Any> =
        hashMapOf<String, Any>(
            AnalyticsParam.HAS_SUBSCRIPTION.value to if (hasSubscription) 1 else 0,
            AnalyticsParam.HAS_MONITORING.value to if (hasMonitoring) 1 else 0,
            AnalyticsParam.TYPE.value to type,
            AnalyticsParam.STATUS.value to if (status) 1 else 0
        )

    override fun toString(): String =
        "MainView(hasSubscription=$hasSubscription, hasMonitoring=$hasMonitoring, type=$type, status=$status)"

}
