/*
 * Pays a home account from a card stored in the local database and checks the request the server
 * received. The card table is reset to one default card, the server's answers are canned, and
 * every request is appended to a thread-safe list. The details activity starts the confirmation as
 * a new activity, which the test builds from the captured intent and drives on its own. idleUntil
 * pumps the looper for whichever activity it is given, and button finds clickable nodes by exact
 * text.
 */
package uz.click.evo.screens.myhome.paymentdetails

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.screens.myhome.root.MyHomeRootNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A home account's payment end to end: the payment details (opened as a My Home payment push opens
 * them) take the typed amount, their pay opens the payment confirmation, whose pay sends the
 * account's payment (myhome.v2.payment) from the user's card and shows the server's status.
 */
@RunWith(RobolectricTestRunner::class)
class MyHomePaymentRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theTypedAmountIsConfirmedAndPaidFromTheUsersCard() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // Cleared first, so the confirmation can only offer the one card inserted below, id 5,
        // ending 1234.
        LocalDatabase.getInstanceDatabase().cardDao().clearCardTable()
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "UZCARD", isDefault = true)))
        val answers = mapOf(
            "myhome.v2.account.list" to """[{"account":"1234567","balance":15000,"card_types":[],"home_id":7,"id":31,
                "logo":null,"maintenance":false,"service_id":5,"title":"Hududgaz"}]""",
            "myhome.v2.autopayment.status.get" to """{"url":null,"status":false,"interval":null,"amount":null}""",
            "myhome.v2.payment" to """[{"id":31,"payment_id":88,"payment_status":2,"status_description":"Paid",
                "ofd_available":false,"ofd_barcode_data":null,"image":null,"parameter_value":"1234567","service_name":"Hududgaz"}]""")
        // Sent requests are appended from the answering thread and read here. The copy-on-write
        // list lets both sides do this without a lock.
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.service.example/evo/", answers, sent)

        // As MainRouterActivity opens it for NotificationActions.MY_HOME_NOTIFICATION_PAYMENT.
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", MyHomeRootNavRoute(7))
            .putExtra("pending_destination", HomePaymentDetailsNavRoute(7, "Dacha", 31, true))
        val details = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        val payDetails = details.getString(R.string.button_pay)
        // Waits for both the account title and the details' pay button before typing.
        idleUntil(details) { "Hududgaz" in StartHost.texts(details) && button(details, payDetails) != null }
        assertTrue(StartHost.texts(details).toString(), "Hududgaz" in StartHost.texts(details))

        // The first node with a SetText action is taken as the amount field. first throws if the
        // details have no editable node.
        nodes(details.window.decorView).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("25000"))
        // Seeing 25000 echoed in the texts shows the field took it before pay is tapped.
        idleUntil(details) { "25000" in StartHost.texts(details) }
        button(details, payDetails)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Robolectric records the started intent instead of launching it. The test therefore polls
        // the application's shadow for it and builds that activity itself.
        var confirmation: Intent? = null
        idleUntil(details) {
            confirmation = shadowOf(StartHost.application()).nextStartedActivity
            confirmation != null
        }
        assertEquals(ComposeActivity::class.java.name, confirmation?.component?.className)

        // The confirmation: the account's service and amount from the user's card.
        val confirm = Robolectric.buildActivity(ComposeActivity::class.java, confirmation).setup().get()
        val pay = confirm.getString(R.string.pay)
        // The confirmation is ready once some text holds the card's last digits, 1234, and pay is
        // clickable.
        idleUntil(confirm) { StartHost.texts(confirm).any { "1234" in it } && button(confirm, pay) != null }
        assertTrue(StartHost.texts(confirm).toString(), "Hududgaz" in StartHost.texts(confirm))
        button(confirm, pay)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // "Paid" is the status_description of the canned payment answer, so its showing means the
        // reply was rendered.
        idleUntil(confirm) { "Paid" in StartHost.texts(confirm) }

        // The trailing space keeps the match to this method itself, not a longer method that
        // shares its prefix.
        val payment = sent.firstOrNull { it.startsWith("myhome.v2.payment ") }
        // The body must name card 5 as account_id and account 31 as id, and must hold 25000. These
        // are substring checks on the raw text, so they rely on JSON written without spaces after
        // colons.
        assertTrue(sent.toString(), payment != null && "\"account_id\":5" in payment && "\"id\":31" in payment && "25000" in payment)
        assertTrue(StartHost.texts(confirm).toString(), "Paid" in StartHost.texts(confirm))
    }

    /**
     * Polls for up to 20 s of real time. Each round advances the looper 50 ms, lays out, drains
     * and tests done, then sleeps 20 ms. On timeout it returns silently, leaving the asserts that
     * follow to report the failure.
     */
    private fun idleUntil(activity: Activity, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(activity)
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Returns the clickable node whose text equals this exactly, or null.
     */
    private fun button(activity: Activity, text: String): SemanticsNode? = nodes(activity.window.decorView).firstOrNull { node ->
        SemanticsActions.OnClick in node.config &&
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    /**
     * Collects the merged semantics of each Compose root under the view, reached through nested
     * ViewGroups.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
