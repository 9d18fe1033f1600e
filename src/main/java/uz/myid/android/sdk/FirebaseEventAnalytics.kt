package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Event analytics service (Firebase Analytics), not reachable here: a stand-in that writes the
 * events and user properties to the log and sends nothing.
 */
@Singleton
class FirebaseEventAnalytics @Inject constructor() : EventReporter {
    override fun logEvent(name: String, params: Map<String, Any?>) {
        AppLogger.debug("FirebaseEventAnalytics", "$name $params")
    }

    override fun setProperty(key: String, value: String) {
        AppLogger.debug("FirebaseEventAnalytics", "property $key=$value")
    }

    override fun reset() = Unit
}
