/*
 * Reads a string resource through Glance's current context, and refreshes placed app widgets. The
 * refresh pairs each receiver's content with its instance ids, starts one async update per
 * instance, and waits for all of them inside one coroutine scope.
 */
package uz.myid.android.sdk

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import uz.click.evo.widgets.receivers.WidgetReceiverBase

@Composable
fun glanceStringResource(@StringRes id: Int): String {
    val context = LocalContext.current
    return context.getString(id)
}

// Refreshes every placed instance of the given widget receivers in parallel.
suspend fun updateAllWidgets(context: Context, widgets: List<WidgetReceiverBase>) {
    // With no AppWidgetManager available, nothing is updated.
    val manager = AppWidgetManager.getInstance(context) ?: return
    val repository = WidgetRepository(context)

    coroutineScope {
        // Pairs each receiver's widget content with the ids of its placed instances.
        fun activeWidgets(): List<Pair<WidgetContent, Int>> {
            return widgets.flatMap { receiver ->
                val componentName = ComponentName(context, receiver::class.java)
                // widgetContent() is called once per placed id, so a receiver with three instances
                // gives three pairs and one with none gives none.
                manager.getAppWidgetIds(componentName).map { receiver.widgetContent() to it }
            }
        }

        suspend fun updateWidget(widget: WidgetContent, appWidgetId: Int) {
            // Ids unknown to the repository are skipped silently.
            val id = try {
                repository.getGlanceId(appWidgetId)
            } catch (_: IllegalArgumentException) {
                return
            }

            // Other failures are logged and kept here, so one broken widget does not cancel its
            // sibling updates in the shared scope.
            try {
                widget.updateWidget(context, id)
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still stops when its scope is
                // cancelled.
                if (e is CancellationException) throw e
                Log.e("ClickWidgets", "Widget update failed, appWidgetId=$appWidgetId", e)
            }
        }

        // awaitAll suspends until every started update ends, and an empty list returns at once.
        activeWidgets().map { (widget, appWidgetId) ->
            async { updateWidget(widget, appWidgetId) }
        }.awaitAll()
    }
}
