package uz.click.evo.ui.transfer.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity
import uz.click.evo.ui.confirmation.PaymentConfirmationActivityTest
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A Tez QR payment link opened from outside the app (a VIEW intent the manifest's filters resolve):
 * after the PIN the link's code is looked up by barcode.data and the payment form the server names opens; a payment to
 * confirm pays with the extra parameters the server's answer carries.
 */
@RunWith(RobolectricTestRunner::class)
class OutsideLinkTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTezQrLinkFromOutsideOpensThePaymentFormAfterThePin() {
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", mapOf("barcode.data" to
            """{"type":"service","service":{"id":77,"name":"Tez QR shop","image":"","card_types":["uzcard"]},
            "form":{"step":1,"title":"Tez QR shop","form":[],"condition":[]}}"""), sent)
        val next = openAfterPin()

        assertTrue(sent.toString(), sent.any { "pay.tezqr.uz" in it && "8c41d2" in it })
        assertEquals("PayActivity", next?.component?.className?.substringAfterLast('.'))
        assertEquals(77L, next!!.getLongExtra("SERVICE_ID", -1))
    }

    /** A link whose code the server answers as a payment to confirm with extra parameters: its confirmation sends them in `payment`. */
    @Test
    fun aTezQrPaymentSendsItsExtraParametersInThePayment() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "UZCARD")))
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", mapOf("barcode.data" to
            """{"type":"payment_confirm","parameters":{"amount":12000,"order":"T-5"},"extra_parameters":{"terminal":"TZ-9"},
            "info":[{"label":"Shop","value":"Tez QR shop"}],"service":{"id":77,"name":"Tez QR shop","category_id":1,"status":1,
            "image":"","min_limit":1000,"max_limit":1000000,"card_types":["UZCARD"],"maintenance":false,"return_url":null}}""",
            "payment" to """{"payment_id":78,"payment_status":2,"status_description":"Paid","datetime":1767225600}"""), sent)
        val next = openAfterPin()
        assertEquals(PaymentConfirmationActivity::class.java.name, next?.component?.className)

        PaymentConfirmationActivityTest.payWithCard(Robolectric.buildActivity(PaymentConfirmationActivity::class.java, next).setup().get(), "Salary")
        StartHost.waitUntil { sent.any { it.startsWith("payment ") } }
        val payment = sent.first { it.startsWith("payment ") }
        assertTrue(payment, "\"terminal\":\"TZ-9\"" in payment && "\"order\":\"T-5\"" in payment && "\"service_id\":77" in payment)
        LocalDatabase.getInstanceDatabase().clearAllTables()
    }

    /** Opens the Tez QR link from outside, as the manifest's filters resolve it, and then after the PIN: the screen its code leads to. */
    private fun openAfterPin(): Intent? {
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setUserRegistered", Boolean::class.javaPrimitiveType).invoke(settings, true)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.tezqr.uz/p/8c41d2"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val found = StartHost.application().packageManager.queryIntentActivities(link, 0)
        assertEquals(listOf(DeeplinkViaBarcode::class.java.name), found.map { it.activityInfo.name })
        link.setClassName(StartHost.application(), found[0].activityInfo.name)

        val entry = Robolectric.buildActivity(DeeplinkViaBarcode::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pinEntry = shadowOf(entry).nextStartedActivity
        assertTrue(entry.isFinishing)
        val afterPin = pinEntry.getParcelableExtra<Intent>("SHARE_INTENT")!!

        val barcode = Robolectric.buildActivity(DeeplinkViaBarcode::class.java, afterPin).setup().get()
        var next: Intent? = null
        StartHost.waitUntil(step = { shadowOf(Looper.getMainLooper()).idle(); next = shadowOf(barcode).nextStartedActivity }) { next != null }
        return next
    }
}
