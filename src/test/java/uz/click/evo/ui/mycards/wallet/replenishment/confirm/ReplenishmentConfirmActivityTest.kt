/*
 * Drives the top-up payment page by calling its WebView client's callbacks directly. The first
 * test has the client meet the end-of-payment address, then waits for the success dialog. It
 * checks both the payment.status request that follows and the dialog's title and subtitle. The
 * second test only finishes a page load and checks the spinner.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.confirm

import air.com.ssdsoftwaresolutions.clickuz.R
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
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
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The top-up's payment page, opened as the details screen opens it: it loads the page, and when the page
 * redirects to the end of the payment it asks the payment's status and shows the paid amount.
 */
@RunWith(RobolectricTestRunner::class)
class ReplenishmentConfirmActivityTest {

    /**
     * Filled through StartHost.answer; the test looks in it for an entry that starts with the
     * method name and a space.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        // Clears the shared Retrofit instance after each test so the one set up against this
        // test's fake server is not left on AppServiceGenerator.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun thePagesEndAsksTheStatusAndShowsThePayment() {
        StartHost.answer("https://api.wallet-app.example/evo/", mapOf("payment.status" to
            """{"payment_id":"p-7","payment_status":2,"status_description":"Paid"}"""), sent)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val intent = ReplenishmentConfirmActivity.createIntent(host, "https://pay.example/visa/p-7", 150000f, "p-7")
        val screen = Robolectric.buildActivity(ReplenishmentConfirmActivity::class.java, intent).setup().get()
        val page = shadowOf(screen.webView)
        assertEquals("https://pay.example/visa/p-7", page.lastLoadedUrl)

        // A true result means the client takes this address over itself instead of letting the
        // WebView load it; that handling is what leads to the status request checked below.
        val handled = page.webViewClient.shouldOverrideUrlLoading(screen.webView, "https://my.wallet.example/app/cards/refillwallet/transaction/")
        assertTrue(handled)
        var dialog: DialogFragment? = null
        // idleFor moves the main looper's clock on 20 ms each pass so delayed work runs too, and
        // the sleep gives the network call time; the wait gives up after about 4 seconds.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            dialog = screen.supportFragmentManager.findFragmentByTag("EvoStatusDialogSuccess") as DialogFragment?
            if (dialog != null) break
            Thread.sleep(20)
        }
        // single fails when there is no status request or more than one.
        val status = sent.single { it.startsWith("payment.status ") }
        assertTrue(status, status.contains("\"payment_id\":\"p-7\""))
        assertEquals("Paid", dialog?.requireArguments()?.getString("TITLE"))
        // Only "150" is looked for, so the check holds whatever grouping or currency text the
        // screen puts around 150000.
        assertTrue(dialog?.requireArguments()?.getString("SUBTITLE").toString(), dialog?.requireArguments()?.getString("SUBTITLE")!!.contains("150"))
    }

    @Test
    fun aFinishedPageHidesTheSpinner() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val intent = ReplenishmentConfirmActivity.createIntent(host, "https://pay.example/visa/p-8", 150000f, "p-8")
        val screen = Robolectric.buildActivity(ReplenishmentConfirmActivity::class.java, intent).setup().get()
        // No fake server is set up here; only the page-finished callback runs.
        shadowOf(screen.webView).webViewClient.onPageFinished(screen.webView, "https://pay.example/visa/p-8")
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progressBar).visibility)
    }
}
