package uz.myid.android.sdk

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton

/** Starts the event tracker (ai.renteria.tracker) when its flag is on, through TrackerInitializer. */
@Singleton
class RenteriaManager @Inject constructor() {
    private val trackerInitializer = TrackerInitializer()

    fun initialize(application: Application) = trackerInitializer.initializeTracker(application)
}
