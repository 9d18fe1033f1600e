package uz.click.evo.screens.payment.confirmation

import android.app.Activity
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.local.entity.Invoice
import uz.myid.android.sdk.openInvoiceConfirmation

/**
 * An invoice opened for confirmation (openInvoiceConfirmation, the navigator's invoice route): Pay
 * accepts the invoice from the user's card (invoice.accept with the invoice's id), as the older
 * confirmation does, and the result shows the server's status.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentConfirmationInvoiceRouteTest {

    @After
    fun reset() = PaymentConfirmationHarness.reset()

    @Test
    fun payAcceptsTheInvoiceFromTheUsersCard() {
        val sent = PaymentConfirmationHarness.start(
            "invoice.accept" to """{"payment_id":79,"payment_status":2,"status_description":"Invoice paid","datetime":1700000000}""")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        host.openInvoiceConfirmation(Invoice(invoiceId = 901, serviceId = 33, amount = BigDecimal("12000"), serviceName = "Internet"))
        val texts = PaymentConfirmationHarness.pay(shadowOf(host).nextStartedActivity, "Internet", "Invoice paid")
        val accept = sent.firstOrNull { it.startsWith("invoice.accept ") }
        assertTrue(sent.toString(), accept != null && "\"invoice_id\":901" in accept && "\"account_id\":5" in accept)
        assertTrue(texts.toString(), "Invoice paid" in texts)
    }
}
