package uz.myid.android.sdk

/** The subscriptions screen's retry after a failed load. */
data object MainRetryEvent : AnalyticsEvent {
    override val eventName: String = "subs_main_retry_click"
}
