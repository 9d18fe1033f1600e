package uz.myid.android.sdk

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton

/** Remote experiments service (Varioqub), not served here: a stand-in that fetches nothing, so every experiment keeps its default. */
@Singleton
class AppMetricaVarioqubConfig @Inject constructor() {
    fun start(application: Application) = Unit

    fun refresh() = Unit
}
