package uz.click.evo.ui.navigator.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import uz.myid.android.sdk.FormsExtractor
import uz.myid.android.sdk.JsonFetcher
import uz.myid.android.sdk.UserPreferences

class OfflineDataSyncWorker(
    private val offlineCacheRepository: JsonFetcher,
    private val settingsStorageLegacy: UserPreferences,
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    
    /**
     * The assets archive is extracted into cacheDir first, and its result feeds fetchJson. The
     * returned value is stored last, so an exception at any step skips the steps after it.
     */
    override suspend fun doWork(): Result {
        try {
            val json = FormsExtractor.extract(applicationContext.cacheDir, applicationContext.assets.open("forms.zip"))
            val version = offlineCacheRepository.fetchJson(json)
            settingsStorageLegacy.setLaunchCount(version)
        } catch (ignore: Exception) {
            // Failures are ignored; the same result is reported either way
        }
        return Result.c()
    }
    
}
