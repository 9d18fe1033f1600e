package uz.myid.android.sdk

import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.ui.pinentry.worker.PinEncodeWorker

/**
 * Background work setup: WorkManager with a worker factory that builds PinEncodeWorker with the
 * app's SettingsStorageLegacy (other workers are built by WorkManager's default factory), so the
 * screens can enqueue work (the router's offline-data sync, the PIN hash store). The app's
 * recovery of a corrupt work database (WorkDatabaseRecovery) is not in this build; no periodic
 * work is scheduled (stand-in).
 */
@Singleton
class WorkManagerInitializerHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val settingsStorageLegacy: SettingsStorageLegacy
) {
    fun init() {
        if (!WorkManager.isInitialized()) {
            val workerFactory = object : WorkerFactory() {
                override fun createWorker(
                    appContext: Context,
                    workerClassName: String,
                    workerParameters: WorkerParameters
                ): ListenableWorker? =
                    if (workerClassName == PinEncodeWorker::class.java.name) {
                        PinEncodeWorker(RsaKeystoreCipher(), settingsStorageLegacy, appContext, workerParameters)
                    } else {
                        null
                    }
            }
            WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(workerFactory).build())
        }
    }
}
