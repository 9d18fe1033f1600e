/*
 * Runs WidgetDataUpdater.update as background work: enqueueUpdate gives WorkManager a one-time
 * request for this worker, and WorkManager later calls doWork, which reports success.
 */
package uz.click.evo.core.widgets

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import widgetdata.WidgetDataUpdater

class WidgetUpdateWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        WidgetDataUpdater.update(context)
        return Result.success()
    }

    companion object {
        fun enqueueUpdate(context: Context) {
            // No unique name or constraints are set, so each call enqueues a separate request
            // alongside any earlier ones.
            val request = OneTimeWorkRequest.Builder(WidgetUpdateWorker::class.java).build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
