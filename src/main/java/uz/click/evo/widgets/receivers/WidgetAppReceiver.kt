package uz.click.evo.widgets.receivers

import uz.myid.android.sdk.b7b
import uz.myid.android.sdk.jcr

class WidgetAppReceiver : WidgetReceiverBase() {

    /**
     * One delegate per receiver instance, returned unchanged by every read of c.
     */
    private val delegate: b7b = jcr()

    override val c: b7b
        get() = delegate
}
