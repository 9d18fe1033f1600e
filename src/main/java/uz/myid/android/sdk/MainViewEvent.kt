/*
 * Analytics event sent under the name subs_main_view, carrying the subscription, monitoring, type
 * and status values as parameters.
 */
package uz.myid.android.sdk

data class MainViewEvent(
    val hasSubscription: Boolean,
    val hasMonitoring: Boolean,
    val type: String,
    val status: Boolean
) : AnalyticsEvent {

    override val eventName: String = "subs_main_view"

    /**
     * Built once at construction from the constructor values, with each boolean sent as 1 or 0.
     * For example, hasSubscription=true and status=false give 1 and 0 under their keys.
     */
    override val params: Map<String, Any> =
        hashMapOf<String, Any>(
            AnalyticsParam.HAS_SUBSCRIPTION.key to if (hasSubscription) 1 else 0,
            AnalyticsParam.HAS_MONITORING.key to if (hasMonitoring) 1 else 0,
            AnalyticsParam.TYPE.key to type,
            AnalyticsParam.STATUS.key to if (status) 1 else 0
        )

    override fun toString(): String =
        "MainView(hasSubscription=$hasSubscription, hasMonitoring=$hasMonitoring, type=$type, status=$status)"

}
