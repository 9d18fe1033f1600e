/*
 * Serves one invoice and an accept result through PaymentConfirmationHarness, opens the invoice
 * page with BillPage and clicks the bill. The intent that the page started goes to the harness's
 * pay, which clicks Pay and waits for the result text. BillPage finds the Compose root by walking
 * the view tree. It then searches the merged semantics for a clickable node whose text equals the
 * given text, polling up to 200 rounds, and invokes that node's click action directly.
 */
package uz.click.evo.screens.payment.confirmation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator

/**
 * A bill on the notifications' invoice page (as the `invoices` link, the `invoice_new` push and the
 * main page's tapped invoice open it): tapping it opens the payment confirmation, whose Pay accepts
 * the invoice (invoice.accept with the invoice's id and the user's card).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentConfirmationBillRouteTest {

    /**
     * Clears both static Retrofit instances that the harness replaced.
     */
    @After
    fun reset() = PaymentConfirmationHarness.reset()

    @Test
    fun aTappedBillIsPaidByInvoiceAccept() {
        val sent = PaymentConfirmationHarness.start(
            "invoice.list" to """[{"invoice_id":901,"service_id":33,"amount":12000,"service_name":"Internet"}]""",
            "invoice.accept" to """{"payment_id":79,"payment_status":2,"status_description":"Invoice paid","datetime":1700000000}""")
        val page = BillPage.open()
        BillPage.click(page, "Internet")
        // nextStartedActivity is the confirmation intent that the tapped bill started; pay asserts
        // that it targets ComposeActivity.
        val texts = PaymentConfirmationHarness.pay(shadowOf(page).nextStartedActivity, "Internet", "Invoice paid")
        val accept = sent.firstOrNull { it.startsWith("invoice.accept ") }
        // Account 5 is the id of the card the harness stores, so its presence shows the payment
        // came from that card.
        assertTrue(sent.toString(), accept != null && "\"invoice_id\":901" in accept && "\"account_id\":5" in accept)
        assertTrue(texts.toString(), "Invoice paid" in texts)
    }
}

/** The notifications screen opened at its invoice page, and a click on a node of the given text. */
internal object BillPage {

    fun open(): Activity {
        val intent = ComposeNavigator.createNotificationsIntent(StartHost.application(), true)
        return Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
    }

    fun click(activity: Activity, text: String) {
        // Depth-first search for the first view that is a Compose root; it returns null if the
        // window holds none.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // With merged semantics, a text inside a clickable row counts as that row's text. A node
        // matches only with the exact text and a click action.
        fun node(): SemanticsNode? = root(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)?.firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // As in the reject loop, return@repeat skips only the sleep, so rounds after a match still
        // idle and lay out.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(activity)
            if (node() != null) return@repeat
            Thread.sleep(20)
        }
        val found = node()
        // Fails with every on-screen text if no clickable node with that text showed in time.
        assertTrue(StartHost.texts(activity).toString(), found != null)
        // Calls the click action directly instead of simulating a touch, then idles so the work
        // the click queued runs.
        found!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
