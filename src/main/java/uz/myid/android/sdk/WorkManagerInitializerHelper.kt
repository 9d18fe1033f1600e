package uz.myid.android.sdk

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Background work setup: WorkManager with its default configuration, so the screens can enqueue
 * work (the router's offline-data sync). The app's own worker factory and its recovery of a
 * corrupt work database (WorkDatabaseRecovery) are not in this build; no periodic work is
 * scheduled (stand-in).
 */
@Singleton
class WorkManagerInitializerHelper @Inject constructor(@ApplicationContext private val context: Context) {
    fun init() {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, Configuration.Builder().build())
        }
    }
}
