package uz.click.evo.widgets

import android.content.Context
import androidx.glance.appwidget.updateAll
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.concurrent.CancellationException
import uz.click.evo.widgets.receivers.WidgetReceiverBase

class WidgetUpdateWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // If the input contains a receiver class name, update only that widget family;
        // otherwise update everything.
        val targetReceiver = inputData.getString(KEY_RECEIVER)
        // A null target keeps every receiver. A class name that matches none leaves the list
        // empty, and the worker still returns success if the call does not throw.
        val receivers = WidgetReceiverBase.receivers.filter {
            // Matching is by fully qualified class name, the same string that enqueueFor stores
            // through Class.name.
            targetReceiver == null || it.javaClass.name == targetReceiver
        }

        return try {
            receivers.forEach { it.glanceAppWidget.updateAll(context) }
            Result.success()
        } catch (e: CancellationException) {
            // Let cancellation propagate.
            throw e
        } catch (e: Exception) {
            // Any other exception ends the work as failed rather than retried.
            Result.failure()
        }
    }

    companion object {
        private const val KEY_RECEIVER = "receiver"

        /**
         * Enqueue a unique background update, replacing a pending one with the same name.
         *
         * Pass [receiverClass] to update only that widget family; pass
         * `null` to refresh all known widgets.
         */
        fun enqueue(context: Context, receiverClass: String?) {
            val builder = OneTimeWorkRequest.Builder(WidgetUpdateWorker::class.java)
            if (receiverClass != null) {
                builder.setInputData(workDataOf(KEY_RECEIVER to receiverClass))
            }
            val request = builder.build()
            // Failures to enqueue are ignored.
            runCatching {
                // The name includes the receiver class, so each family keeps its own pending
                // request. The unscoped name is separate from all of them.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    if (receiverClass != null) "widget_update:$receiverClass" else "widget_update",
                    ExistingWorkPolicy.REPLACE,
                    request,
                )
            }
        }

        fun enqueueAll(context: Context) = enqueue(context, receiverClass = null)

        fun enqueueFor(context: Context, receiverClass: Class<*>) = enqueue(context, receiverClass.name)
    }
}
