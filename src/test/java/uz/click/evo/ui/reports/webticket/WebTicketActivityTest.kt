/*
 * Opens WebTicketActivity for payment 4410 against a canned webview.ticket answer. It polls until
 * the WebView's shadow records a loadDataWithBaseURL call, then checks the one request sent and
 * the HTML that was loaded.
 */
package uz.click.evo.ui.reports.webticket

import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import java.util.concurrent.CopyOnWriteArrayList

/** A payment's ticket (opened by the payment's confirmation with its id) shows the server's HTML. */
@RunWith(RobolectricTestRunner::class)
class WebTicketActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun showsThePaymentsTicket() {
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.service.example/evo/", mapOf("webview.ticket" to """{"html":"<p>Ticket 4410</p>"}"""), sent)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(WebTicketActivity::class.java, WebTicketActivity.createIntent(host, 4410L)).setup().get()
        // Runs up to 200 passes, 20 ms apart, until loadDataWithBaseURL has been called on the
        // WebView.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(screen.webView).lastLoadDataWithBaseURL != null) break
            Thread.sleep(20)
        }
        // Comparing the whole list requires exactly one request: the method, a space, and a body
        // that carries payment_id as a number.
        assertEquals(listOf("webview.ticket {\"payment_id\":4410}"), sent)
        // The loaded data must equal the html field of the canned answer exactly.
        assertEquals("<p>Ticket 4410</p>", shadowOf(screen.webView).lastLoadDataWithBaseURL.data)
    }
}
