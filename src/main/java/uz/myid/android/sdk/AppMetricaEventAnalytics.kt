package uz.myid.android.sdk

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton

/** Event analytics service (AppMetrica), not served here: a stand-in that sends nothing. */
@Singleton
class AppMetricaEventAnalytics @Inject constructor() {
    fun start(application: Application) = Unit
}
