/*
 * Uses the shared confirmation harness to serve one invoice and opens the notifications' invoice
 * page through BillPage. It clicks reject, then idles the looper until invoice.list has been sent
 * twice or 200 rounds have passed. Finally it checks the recorded requests.
 */
package uz.click.evo.screens.payment.confirmation

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.myid.android.sdk.R

/**
 * A bill's reject on the notifications' invoice page sends invoice.reject with the invoice's id,
 * and the invoices are fetched again.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentConfirmationBillRejectRouteTest {

    @After
    fun reset() = PaymentConfirmationHarness.reset()

    @Test
    fun aBillsRejectSendsInvoiceReject() {
        val sent = PaymentConfirmationHarness.start(
            "invoice.list" to """[{"invoice_id":902,"service_id":33,"amount":8000,"service_name":"Water"}]""")
        val page = BillPage.open()
        BillPage.click(page, StartHost.application().getString(R.string.invoice_reject))
        // return@repeat ends only the current round, not the loop. After the second list request,
        // the remaining rounds still idle but skip the sleep.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sent.count { it.startsWith("invoice.list") } >= 2) return@repeat
            Thread.sleep(20)
        }
        val reject = sent.firstOrNull { it.startsWith("invoice.reject ") }
        // The reject body must carry invoice id 902, the id in the served list.
        assertTrue(sent.toString(), reject != null && "\"invoice_id\":902" in reject)
        assertTrue(sent.toString(), sent.count { it.startsWith("invoice.list") } >= 2)
    }
}
