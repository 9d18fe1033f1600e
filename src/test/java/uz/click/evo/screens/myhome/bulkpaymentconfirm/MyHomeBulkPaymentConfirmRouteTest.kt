/*
 * Pays two accounts of home 7 in one go, from the home screen to the success dialog. Card 5 and
 * its 500000 balance are seeded into the card tables, and StartHost.answer gets JSON for each API
 * method and a list for the sent requests. The test then walks through the bulk row, the
 * selection, the amount fields and the confirmation by invoking semantics actions on nodes found
 * by button and payButton. idleUntil polls between steps. The final checks read the recorded
 * payment request and the latest dialog's texts.
 */
package uz.click.evo.screens.myhome.bulkpaymentconfirm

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
import java.math.BigDecimal
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.entity.CardBalance
import uz.click.evo.screens.myhome.root.MyHomeRootNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The bulk payment's confirmation: the bulk details' continue opens it with the chosen accounts and
 * their amounts; its pay sends both accounts' payments (myhome.v2.payment) from the user's card and
 * the result shows.
 */
@RunWith(RobolectricTestRunner::class)
class MyHomeBulkPaymentConfirmRouteTest {

    /**
     * Nulls the static retrofit field after each test, so a client held there is not reused by the
     * next test.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theChosenAccountsArePaidFromTheUsersCard() {
        // Nulls the database before init, so init does not start from an instance left by an
        // earlier test.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // The user's card and its balance as an earlier load left them.
        LocalDatabase.getInstanceDatabase().cardDao().clearCardTable()
        // Card 5 is the default card, and its UZCARD type is the one both accounts list in
        // card_types. Its balance row below uses the same id 5.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "UZCARD", isDefault = true)))
        LocalDatabase.getInstanceDatabase().cardDao().insertBalances(listOf(CardBalance(5, BigDecimal("500000"))))
        // Two accounts, ids 31 and 32. The payment answer returns a paid entry for each, with
        // payment_status 2 and the matching account number.
        val answers = mapOf(
            "myhome.v2.list" to """[{"id":7,"title":"Dacha","is_auto_created":false,"cadastre":null,"district":null,
                "street":null,"building_number":null,"apartment_number":null,"is_main":true,"image":null,
                "image_id":null,"is_owner":true}]""",
            "myhome.v2.account.list" to """[{"account":"1234567","balance":null,"card_types":["UZCARD"],"home_id":7,"id":31,
                "logo":null,"maintenance":false,"service_id":5,"title":"Hududgaz"},
                {"account":"7654321","balance":null,"card_types":["UZCARD"],"home_id":7,"id":32,
                "logo":null,"maintenance":false,"service_id":6,"title":"Suvsoz"}]""",
            "get.cards" to """[{"id":5,"card_name":"Salary","card_number":"8600 **** 1234","card_status":1,"card_type":"UZCARD"}]""",
            "get.balance" to """[{"account_id":5,"balance":500000}]""",
            "myhome.v2.payment" to """[{"id":31,"payment_id":88,"payment_status":2,"status_description":"Paid","ofd_barcode_data":null,
                "image":null,"parameter_value":"1234567","service_name":"Hududgaz"},
                {"id":32,"payment_id":89,"payment_status":2,"status_description":"Paid","ofd_barcode_data":null,
                "image":null,"parameter_value":"7654321","service_name":"Suvsoz"}]""")
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.service.example/evo/", answers, sent)
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", MyHomeRootNavRoute(7))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()

        // The home screen's bulk row, the selection with both accounts, the bulk details' amounts.
        val bulk = activity.getString(R.string.uz_click_sdk_bulk_payments)
        idleUntil(activity) { button(activity, bulk) != null }
        // The action is invoked without idling; the next idleUntil runs what it queued.
        button(activity, bulk)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The selection's button text is the pay label, a space, and the count formatted with 2
        // and 2. Because button compares exact text, it only matches while both accounts are
        // chosen.
        val select = activity.getString(R.string.button_pay) + " " + activity.getString(R.string.my_home_selected_count, 2, 2)
        idleUntil(activity) { button(activity, select) != null }
        button(activity, select)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Two SetText nodes mean the details screen shows one amount field per chosen account.
        idleUntil(activity) { nodes(activity).count { SemanticsActions.SetText in it.config } == 2 }
        // The fields come in semantics tree order: the first gets 15000 and the second 5000.
        val fields = nodes(activity).filter { SemanticsActions.SetText in it.config }
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("15000"))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("5000"))
        val next = activity.getString(R.string.button_pay)
        // 15000 plus 5000 is 20000, so the summary starts with 2/2, a middle dot and 20. Only that
        // prefix is checked, so how the rest of the total is formatted does not matter.
        idleUntil(activity) { StartHost.texts(activity).any { it.startsWith("2/2 · 20") } }
        // next is the bare pay label. The selection's label differs because it carries the count,
        // so the exact match finds only the details screen's button.
        button(activity, next)!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The confirmation: both accounts, the total on the pay button, enabled once the card is chosen.
        val pay = activity.getString(R.string.pay) + " 20"
        idleUntil(activity) { payButton(activity, pay) != null }
        val texts = StartHost.texts(activity)
        // The card number is searched in the joined texts because it may sit inside a longer text
        // rather than stand as a text of its own.
        assertTrue(texts.toString(), "Hududgaz" in texts && "Suvsoz" in texts && "8600 **** 1234" in texts.joinToString())
        payButton(activity, pay)!!.config[SemanticsActions.OnClick].action!!.invoke()

        val success = activity.getString(R.string.status_success)
        // The result appears in a dialog, so its texts are read from the dialog window rather than
        // from the activity.
        idleUntil(activity) { success in dialogTexts() }
        // The space after the method name keeps longer method names from matching. account_id 5 is
        // the seeded card, and ids 31 and 32 are the two accounts.
        val payment = sent.firstOrNull { it.startsWith("myhome.v2.payment ") }
        assertTrue(sent.toString(), payment != null && "\"account_id\":5" in payment &&
            "\"id\":31" in payment && "15000" in payment && "\"id\":32" in payment && "5000" in payment)
        assertTrue(dialogTexts().toString(), success in dialogTexts())
    }

    private fun dialogTexts(): List<String> {
        // With no dialog shown yet it returns an empty list, so the wait keeps polling instead of
        // failing.
        val dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
        return walk(dialog.window!!.decorView).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
    }

    /**
     * Polls for up to 20 seconds of wall time. On timeout it returns without failing, so the next
     * !! or assertion is what reports it.
     */
    private fun idleUntil(activity: Activity, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // idleFor advances the looper clock by 50 ms and runs the tasks due by then, so
            // delayed work moves forward. A plain idle runs only what is due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(activity)
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Matches a prefix of any of the node's texts, and only on clickable nodes that lack the
     * Disabled property.
     */
    private fun payButton(activity: Activity, prefix: String): SemanticsNode? = nodes(activity).firstOrNull { node ->
        SemanticsActions.OnClick in node.config && SemanticsProperties.Disabled !in node.config &&
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith(prefix) } == true
    }

    /**
     * Matches exact text. Unlike payButton, it does not check Disabled.
     */
    private fun button(activity: Activity, text: String): SemanticsNode? = nodes(activity).firstOrNull { node ->
        SemanticsActions.OnClick in node.config &&
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    private fun nodes(activity: Activity): List<SemanticsNode> = walk(activity.window.decorView)

    /**
     * Walks the view tree, taking each Compose root's merged semantics nodes, so a clickable node
     * carries its children's texts.
     */
    private fun walk(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
        is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
        else -> emptyList()
    }
}
