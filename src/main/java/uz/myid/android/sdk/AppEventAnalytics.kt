/*
 * Every logEvent, trackEvent and track overload ends as a single debug line under the tag
 * AppEventAnalytics; initialize and reset do nothing.
 */
package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton

/** Product analytics. The analytics service is not reachable here: events go to the log. */
@Singleton
class AppEventAnalytics @Inject constructor() {
    fun initialize() = Unit

    fun logEvent(event: String) {
        AppLogger.debug("AppEventAnalytics", event)
    }

    /**
     * A null params map prints as {}, so logEvent("open", null) logs "open {}".
     */
    fun logEvent(event: String, params: Map<String, Any?>?) {
        logEvent("$event ${params ?: emptyMap<String, Any?>()}")
    }
    fun logEvent(event: AnalyticsEvent2) = logEvent(event.eventName)
    fun logEvent(event: AnalyticsEvent) = logEvent(event.eventName, event.params)

    fun trackEvent(event: AnalyticsEvent2) = logEvent(event.eventName)

    /**
     * The params go after the event name in map string form, for example "login {method=pin}".
     */
    fun track(event: ParamsProvider2) {
        logEvent("${event.name} ${event.params ?: emptyMap<String, Any>()}")
    }

    fun onPropertySet(key: String) {
        AppLogger.debug("AppEventAnalytics", "property $key")
    }

    fun reset() = Unit
}
