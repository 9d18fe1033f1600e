package uz.click.evo.widgets.receivers

import android.appwidget.AppWidgetManager
import android.content.Context
import uz.click.evo.widgets.WidgetUpdateWorker
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * Base receiver for the app's widget families. Each update is handed to
 * [WidgetUpdateWorker], scoped to the receiving class.
 */
abstract class WidgetReceiverBase : GlanceAppWidgetReceiver() {

    // Schedule a fresh render of this receiver's widgets.
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // javaClass is the concrete subclass, so only that family is refreshed. The appWidgetIds
        // are not passed on.
        WidgetUpdateWorker.enqueueFor(context, javaClass)
    }

    /**
     * Each read builds new receiver instances, which the worker uses only for filtering by class
     * and passing along.
     */
    companion object {
        /** All widget receivers the update worker can refresh. */
        val receivers: List<WidgetReceiverBase>
            get() = listOf(
                ServiceWidgetAppReceiver(),
                WidgetAppReceiver(),
            )
    }
}
