package uz.myid.android.sdk

import android.app.Application

/**
 * Runs before the application's component exists. What the original did here is not known from
 * its one caller; this keeps the application for later lookups and does nothing else.
 */
object ApplicationInitializer {
    var application: Application? = null
        private set

    fun initialize(application: Application) {
        this.application = application
    }
}
