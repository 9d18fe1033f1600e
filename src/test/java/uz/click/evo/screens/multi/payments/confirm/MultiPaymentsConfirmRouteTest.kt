/*
 * Drives the multi payments screen into its confirmation and checks the two requests the
 * confirmation sends. The route carries two services as kotlinx JSON, 15000 and 2500. The screen's
 * summary must show the count 2 and the sum 17500. Pressing its plain Pay button opens the
 * confirmation, which must show its title and send payment.rate. The confirmation's Pay button,
 * whose text begins with the Pay label and a space, must send multipayment. The fake server's
 * answers are keyed by method name, and every request is recorded into sent as a string that
 * begins with its method. The card list holds one USD card with id 5.
 */
package uz.click.evo.screens.multi.payments.confirm

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.math.BigDecimal
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.remote.response.payment.MultiPaymentServiceDto
import uz.click.evo.screens.multi.payments.details.MultiPaymentsNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R
import uz.myid.android.sdk.formatAmount
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Pay on the multi payments screen opens its confirmation, which loads the cards, asks the server
 * for the total in the user's USD card's currency (payment.rate), and pays both services from that
 * card at once (multipayment).
 */
@RunWith(RobolectricTestRunner::class)
class MultiPaymentsConfirmRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun payOpensTheConfirmationWhichAsksTheRateAndPaysFromTheUsersCard() {
        // Drops any database instance from an earlier test and binds a new one to the application
        // context.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "get.cards" to """[{"id":5,"card_name":"Salary","card_number":"4000 **** 1234","card_status":1,"card_type":"VISA","currency_code":"USD"}]""",
            "payment.rate" to """{"amount":17500,"amount_equivalent":1.4,"currency_rate":12500,"currency":"USD"}""",
            "multipayment" to """[{"id":1,"payment_id":77,"payment_status":2,"status_description":"OK"}]""",
        ), sent)

        // Both services accept VISA, the type of the only card the server returns, so that card is
        // the one the confirmation works with.
        val services = listOf(
            MultiPaymentServiceDto(id = 1, serviceId = 10, serviceTitle = "Electricity", account = "1234567", amount = BigDecimal("15000"), cardTypes = listOf("VISA")),
            MultiPaymentServiceDto(id = 2, serviceId = 11, serviceTitle = "Gas", account = "7654321", amount = BigDecimal("2500"), cardTypes = listOf("VISA")),
        )
        // The services travel inside the route as one JSON string encoded by
        // kotlinx.serialization.
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", MultiPaymentsNavRoute(Json.encodeToString(services)))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Looks in the merged tree for the first node that is clickable and holds a text matching
        // the predicate; returns null when there is none.
        fun payButton(text: (String) -> Boolean) = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { text(it.text) } == true &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // The services are decoded off the main thread; Pay is offered once they are counted.
        val summary = activity.getString(R.string.multi_payments_summary, 2, BigDecimal("17500").formatAmount(), activity.getString(R.string.currency))
        // Idles the main looper and sleeps 20 ms per round, giving the off-thread decoding time to
        // post its result.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (summary in StartHost.texts(activity)) return@repeat
            Thread.sleep(20)
        }
        // Exact match on the Pay label picks the multi payments screen's button, not the
        // confirmation's button, whose text also holds the total.
        payButton { it == activity.getString(R.string.pay) }!!.config[SemanticsActions.OnClick].action!!.invoke()

        val title = activity.getString(R.string.multi_payments_confirm_title)
        var texts = emptyList<String>()
        // Up to 200 rounds of 20 ms, after which both the title and the payment.rate request are
        // checked.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = StartHost.texts(activity)
            if (title in texts && sent.any { it.startsWith("payment.rate") }) return@repeat
            Thread.sleep(20)
        }
        assertTrue(texts.toString(), title in texts)
        val rate = sent.firstOrNull { it.startsWith("payment.rate") }
        // The rate request must name card 5 as the account and carry the total as the string
        // "17500".
        assertTrue(sent.toString(), rate != null && "\"account_id\":5" in rate && "\"amount\":\"17500\"" in rate)

        // The confirmation's Pay (its text holds the total) pays the services from the card.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The confirmation's button shows the Pay label, a space and then the total, hence the
            // prefix match.
            if (payButton { it.startsWith(activity.getString(R.string.pay) + " ") } != null) return@repeat
            Thread.sleep(20)
        }
        payButton { it.startsWith(activity.getString(R.string.pay) + " ") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sent.any { it.startsWith("multipayment") }) return@repeat
            Thread.sleep(20)
        }
        val pay = sent.firstOrNull { it.startsWith("multipayment") }
        // The multipayment body must name card 5 and include the first service's id and the second
        // service's account.
        assertTrue(sent.toString(), pay != null && "\"account_id\":5" in pay && "\"service_id\":10" in pay && "\"account\":\"7654321\"" in pay)
    }
}
