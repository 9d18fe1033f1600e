/*
 * Receives rtc values through emit and hands each to handleEvent: an rtc.a passes its a() payload
 * to onInvoiceEvent, rtc.b.a calls listState.p(0), and any other value throws
 * NoWhenBranchMatchedException.
 */
package unnamed

import uz.myid.android.sdk.dnd
import uz.myid.android.sdk.kha
import uz.myid.android.sdk.rtc

class InvoiceStateCollector(
    val onInvoiceEvent: (Any?) -> Unit,
    val listState: dnd,
) : kha<rtc> {

    suspend fun handleEvent(event: rtc) {
        when (event) {
            is rtc.a -> onInvoiceEvent(event.a())
            // Scroll the list back to the first item
            rtc.b.a -> listState.p(0)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override suspend fun emit(value: rtc) {
        handleEvent(value)
    }
}
