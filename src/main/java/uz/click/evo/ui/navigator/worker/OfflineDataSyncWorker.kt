/*
 * Runs as a background WorkManager job. It unpacks the bundled forms.zip asset through the cache
 * directory, passes the JSON text to fetchJson, and stores the returned value as the offline data
 * version.
 */
package uz.click.evo.ui.navigator.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import uz.myid.android.sdk.JsonFetcher
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.utils.ZipUtils

class OfflineDataSyncWorker(
    private val offlineCacheRepository: JsonFetcher,
    private val settingsStorageLegacy: SettingsStorageLegacy,
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    
    /**
     * Any exception is swallowed, including a missing asset, a bad archive or a result that is not
     * an Int. Success is returned in every case, so WorkManager has nothing to retry.
     */
    override suspend fun doWork(): Result {
        try {
            val json = ZipUtils.unzipAndGetString(applicationContext.cacheDir, applicationContext.assets.open("forms.zip"))
            val version = offlineCacheRepository.fetchJson(json)
            // The cast throws ClassCastException if fetchJson returns a value that is not an Int.
            // The catch below absorbs it, and the stored version stays as it was.
            settingsStorageLegacy.offlineDatasVersion = version as Int
        } catch (ignore: Exception) {
            // Failures are ignored; the same result is reported either way
        }
        return Result.success()
    }
    
}
