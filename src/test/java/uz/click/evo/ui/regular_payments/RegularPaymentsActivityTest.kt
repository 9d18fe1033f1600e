/*
 * Drives the regular payments screen against a canned payment.regular.list answer. It waits until
 * the list has a laid-out child and checks that row's two text views against the canned payment's
 * parameter and service name. It then clicks the row and waits for a payment.repeat.data request
 * that carries the payment id 5501. The `sent` field is per instance, so each test starts with an
 * empty record.
 */
package uz.click.evo.ui.regular_payments

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import java.util.concurrent.CopyOnWriteArrayList

/** Regular payments (the notification settings' row): the server's list shows and a tapped one asks for its repeat. */
@RunWith(RobolectricTestRunner::class)
class RegularPaymentsActivityTest {

    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    /**
     * Runs up to 200 passes, 20 ms apart, idling the main looper before each check. It returns as
     * soon as done() holds. After the last pass it falls through without failing, and the asserts
     * that follow report the problem.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun listsTheRegularPaymentsAndRepeatsOne() {
        StartHost.answer("https://api.service.example/evo/", mapOf("payment.regular.list" to
            """[{"payment_id":"5501","amount":20000,"parameter":"90 765 43 21","service":{"id":7,"name":"Mobile operator","card_types":["UZCARD"]}}]"""), sent)
        val screen = Robolectric.buildActivity(RegularPaymentsActivity::class.java,
            Intent(StartHost.application(), RegularPaymentsActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // layOut runs inside the predicate, so the screen is laid out again on every pass; the
        // list only gets children once it has been laid out after the data arrives.
        waitUntil { StartHost.layOut(screen); list.childCount > 0 }
        val row = list.getChildAt(0)
        // nameText is expected to show the payment's parameter string, not the service name;
        // serviceNameText carries the service's name.
        assertEquals("90 765 43 21", row.findViewById<TextView>(R.id.nameText).text.toString())
        assertEquals("Mobile operator", row.findViewById<TextView>(R.id.serviceNameText).text.toString())

        row.performClick()
        waitUntil { sent.any { it.startsWith("payment.repeat.data") } }
        // Passing `sent` as the message prints every recorded request if no payment.repeat.data
        // request mentions 5501.
        assertTrue(sent.toString(), sent.any { it.startsWith("payment.repeat.data") && "5501" in it })
    }
}
