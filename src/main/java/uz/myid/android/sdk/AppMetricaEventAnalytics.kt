package uz.myid.android.sdk

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Event analytics service (AppMetrica), not served here: a stand-in that sends nothing; events
 * and user properties go to the log.
 */
@Singleton
class AppMetricaEventAnalytics @Inject constructor() : EventReporter {
    fun start(application: Application) = Unit

    override fun logEvent(name: String, params: Map<String, Any?>) {
        AppLogger.debug("AppMetricaEventAnalytics", "$name $params")
    }

    override fun setProperty(key: String, value: String) {
        AppLogger.debug("AppMetricaEventAnalytics", "property $key=$value")
    }

    override fun reset() = Unit
}
