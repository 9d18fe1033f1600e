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
    /** The operation name under which Mindbox also gets the event; none by default. */
    val legacyName: String? get() = null

    /** The screen the event names, for the events that are screen views; null otherwise. */
    fun screenName(): String? = null
    /** The user properties that go to Mindbox with [legacyName]. */
    val userProperties: Map<String, Any>? get() = null

    /** Extra user data sent with the event (see [UserInfoKey]); null for none. */
    fun userInfo(): Map<String, Any>? = null
    /** Keys of [params] that hold the person's own data; the filtered tracker does not get them. */
    val personalKeys: Set<String> get() = emptySet()

    /** Whether the session recorder (AppsFlyer) gets the event too; not by default. */
    fun needsLogging(): Boolean = false

    companion object {
        /** The older homes list was shown (MyHomeActivity); the name is the constant's. */
        val MY_HOME_SCREEN_VIEW: AnalyticsEvent = object : AnalyticsEvent {
            override val eventName = "my_home_screen_view"
        }
    }
}
