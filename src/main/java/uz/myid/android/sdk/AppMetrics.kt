package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton

/** Performance metrics service, not reachable here: a stand-in that records nothing. */
@Singleton
class AppMetrics @Inject constructor() {
    fun initialize() = Unit
}
