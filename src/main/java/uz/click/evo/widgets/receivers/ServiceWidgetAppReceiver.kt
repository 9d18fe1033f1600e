package uz.click.evo.widgets.receivers

import androidx.glance.appwidget.GlanceAppWidget
import uz.myid.android.sdk.ServiceWidget

class ServiceWidgetAppReceiver : WidgetReceiverBase() {

    /**
     * One delegate per receiver instance, returned unchanged by every read of glanceAppWidget.
     */
    private val delegate: GlanceAppWidget = ServiceWidget()

    override val glanceAppWidget: GlanceAppWidget
        get() = delegate
}
