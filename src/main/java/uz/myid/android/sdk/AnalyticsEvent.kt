package uz.myid.android.sdk

/**
 * An analytics event as AnalyticsTracker.logEvent sends it: the event name and its parameters,
 * none by default.
 */
interface AnalyticsEvent {
    val eventName: String
    val params: Map<String, Any?>? get() = null

    /** Whether the event also goes to the marketing SDK (Mindbox); most events do not. */
    val sendable: Boolean get() = false

    /** The screen the event names, for the events that are screen views; null otherwise. */
    fun screenName(): String? = null

    /** Extra user data sent with the event (see [UserInfoKey]); null for none. */
    fun userInfo(): Map<String, Any>? = null
}
