package uz.myid.android.sdk

/**
 * An analytics event as AnalyticsTracker.logEvent sends it: the event name and its parameters,
 * none by default.
 */
interface AnalyticsEvent {
    val eventName: String
    val params: Map<String, Any?>? get() = null
}
