package uz.click.evo.widgets.receivers

import uz.myid.android.sdk.b7b
import uz.myid.android.sdk.eum

class ServiceWidgetAppReceiver : WidgetReceiverBase() {

    /**
     * One delegate per receiver instance, returned unchanged by every read of c.
     */
    private val delegate: b7b = eum()

    override val c: b7b
        get() = delegate
}
