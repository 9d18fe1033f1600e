package uz.myid.android.sdk

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton

/** Starts the event tracker (ai.renteria.tracker) when its flag is on; the tracker's server is not reachable here, so this stand-in starts nothing. */
@Singleton
class RenteriaManager @Inject constructor() {
    fun initialize(application: Application) = Unit
}
