package uz.myid.android.sdk

/**
 * An analytics service that EventRouter fans events out to: named events with string
 * parameters, user properties, and a reset when the user leaves.
 */
interface EventReporter {
    fun logEvent(name: String, params: Map<String, Any?>)

    fun setProperty(key: String, value: String)

    fun reset()
}
