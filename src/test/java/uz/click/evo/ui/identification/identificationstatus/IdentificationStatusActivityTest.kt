/*
 * Runs the identification status screen under Robolectric against two canned answers: a status of
 * not identified and unpaid, then the fee's payment data. The test polls the screen's started
 * activities until one appears and reads the fee's service, card types and amount from its extras.
 * It also checks the order of the requests sent and that the status screen finished itself.
 */
package uz.click.evo.ui.identification.identificationstatus

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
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
import uz.click.evo.ui.identification.payment.IdentificationPaymentActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Identification as the cards open it (a plain Intent): for a user not identified who has not paid, the
 * server's fee (its payment element) opens the fee's payment with the service, its card types and amount.
 */
@RunWith(RobolectricTestRunner::class)
class IdentificationStatusActivityTest {

    @After
    fun reset() {
        // Resets the static retrofit field so the next test builds its client afresh.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun anUnpaidUserIsSentToPayTheServersFee() {
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "identification.status" to """{"identification_status":0,"payment_status":0,"is_identified":false}""",
            "identification.payment.data" to """{"type":"payment_confirm","parameters":{"amount":15000},
                "info":[{"label":"Fee","value":"15 000"}],"service":{"id":77,"name":"Identification","category_id":1,"status":1,
                "image":"","min_limit":1000,"max_limit":100000,"card_types":["UZCARD","HUMO"],"maintenance":false,"return_url":null}}"""
        ), sent)
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val screen = Robolectric.buildActivity(IdentificationStatusActivity::class.java,
            Intent(host, IdentificationStatusActivity::class.java)).setup().get()

        // Polls up to 200 rounds of 50 ms looper time plus a 20 ms sleep; nextStartedActivity pops
        // the intent it returns, so the first non-null one is kept.
        var payment: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            payment = shadowOf(screen).nextStartedActivity
            if (payment != null) break
            Thread.sleep(20)
        }

        assertEquals(IdentificationPaymentActivity::class.java.name, payment!!.component!!.className)
        // 77 is the service id from the payment data's service object, and the card types come
        // from its list in the same order.
        assertEquals(77L, payment.getLongExtra("SERVICE_ID", 0))
        assertEquals(arrayListOf("UZCARD", "HUMO"), payment.getStringArrayListExtra("CARD_TYPES"))
        // The amount is compared as text, so an Int or Long 15000 passes but a Double rendering
        // such as 15000.0 would not.
        assertEquals("15000", (payment.getSerializableExtra("PARAMETER") as Map<*, *>)["amount"].toString())
        // Each recorded entry starts with the method name before a space; the status must be asked
        // for before the payment data.
        assertEquals(listOf("identification.status", "identification.payment.data"), sent.map { it.substringBefore(' ') })
        assertTrue(screen.isFinishing)
    }
}
