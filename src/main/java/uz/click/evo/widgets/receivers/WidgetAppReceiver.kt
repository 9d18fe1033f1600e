package uz.click.evo.widgets.receivers

import androidx.glance.appwidget.GlanceAppWidget
import uz.myid.android.sdk.AppGlanceWidget

class WidgetAppReceiver : WidgetReceiverBase() {

    /**
     * One delegate per receiver instance, returned unchanged by every read of glanceAppWidget.
     */
    private val delegate: GlanceAppWidget = AppGlanceWidget()

    override val glanceAppWidget: GlanceAppWidget
        get() = delegate
}
