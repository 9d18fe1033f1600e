/*
 * Walks a home account from its payment details to the balance notification, saves an amount and
 * reads back the request body the server received. StartHost.answer serves canned JSON by method
 * name, and in the first test it records each request body into a map that is shared with the test
 * thread under a lock. The helpers find UI through the Compose semantics nodes gathered from the
 * activity's view tree. Each test resets the local database before it opens ComposeActivity at its
 * start destination, and the retrofit instance is cleared after every test.
 */
package uz.click.evo.screens.myhome.notification.balance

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
import org.json.JSONObject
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
import uz.click.evo.screens.myhome.paymentdetails.HomePaymentDetailsNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/** The payment details' bell, by balance: the amount typed is saved on the server and the details show again. */
@RunWith(RobolectricTestRunner::class)
class MyHomeBalanceNotificationRouteTest {

    @After
    fun reset() {
        // Cleared after each test, because every test installs its own answers through
        // StartHost.answer.
        AppServiceGenerator.retrofit = null
    }

    /**
     * Collects the merged semantics nodes of every Compose root under the view, walking ViewGroups
     * depth first. Any other view adds nothing, so a window with no Compose content gives an empty
     * list.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first node whose test tag equals the tag, or null while that node is not
     * composed yet. Callers poll with frames until it appears.
     */
    private fun tagged(activity: Activity, tag: String) =
        nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun savingAnAmountSetsTheAccountsBalanceNotification() {
        // Drops the held database before init, so this test does not start from the one a former
        // test left.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // Canned answers by method: one account, id 31, in home 7, with no autopayment. The
        // update's reply echoes the amount and the enabled flag.
        val answers = mapOf(
            "myhome.v2.account.list" to """[{"account":"1234567","balance":15000,"card_types":[],"home_id":7,"id":31,
                "logo":null,"maintenance":false,"service_id":5,"title":"Hududgaz"}]""",
            "myhome.v2.autopayment.status.get" to """{"url":null,"status":false,"interval":null,"amount":null}""",
            "myhome.v2.notification.by.amount.update" to """{"amount":50000,"is_enabled":true}""",
        )
        // Holds the last body for each method. It is written from the answering thread and read on
        // the test thread, so both sides lock on the map.
        val bodies = mutableMapOf<String, String>()
        StartHost.answer("https://api.service.example/evo/", answers) { method, body ->
            synchronized(bodies) { bodies[method] = body }
            null
        }
        // As a payment push opens the account's details (its home's accounts loaded).
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", HomePaymentDetailsNavRoute(7, "Dacha", 31, true))
        // setup() takes the activity through create, start and resume, so the start route is
        // composed before polling begins.
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        fun tagged(tag: String) = this.tagged(activity, tag)
        // Polls for up to 200 rounds. Each round advances the main looper 50 ms, lays the activity
        // out, drains what is queued and asks find. It returns the first non-null result, or null
        // after about 4 s of real sleeping (200 × 20 ms).
        fun <T> frames(find: () -> T?): T? {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.layOut(activity)
                shadowOf(Looper.getMainLooper()).idle()
                find()?.let { return it }
                // The real sleep gives work on other threads time to finish between rounds.
                Thread.sleep(20)
            }
            return null
        }

        // Waits for the account's title, so the details have loaded before the bell is looked for.
        // The result is not asserted here.
        frames { "Hududgaz".takeIf { it in StartHost.texts(activity) } }
        // The '!!' fails the test if the bell never appears within the rounds.
        frames { tagged("notification_btn") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        val byBalance = activity.getString(R.string.notification_by_balance)
        // Matches the by-balance option by its localized text, and only among nodes that carry a
        // click action.
        frames { nodes(activity.window.decorView).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == byBalance } == true && SemanticsActions.OnClick in node.config } }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Enters 50000 through the field's SetText action rather than through key events.
        frames { tagged("notification_amount_field") }!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("50000"))
        // Save is tapped only once it no longer carries the Disabled property.
        frames { tagged("save_btn")?.takeIf { SemanticsProperties.Disabled !in it.config } }!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Saved, the notification goes back to the details (their pay button).
        val pay = activity.getString(R.string.button_pay)
        // Done once the amount field is gone and the pay text shows, which means the screen is
        // back on the details.
        frames { pay.takeIf { tagged("notification_amount_field") == null && it in StartHost.texts(activity) } }
        // A missing body parses as an empty object, so the asserts below fail and show "{}"
        // instead of throwing.
        val sent = JSONObject(synchronized(bodies) { bodies["myhome.v2.notification.by.amount.update"] } ?: "{}")
        assertEquals(sent.toString(), 31L, sent.optLong("id"))
        // Compared as a string: optString gives "50000" for a numeric 50000 too, so either form
        // passes.
        assertEquals(sent.toString(), "50000", sent.optString("amount"))
        assertTrue(sent.toString(), sent.optBoolean("is_enabled"))
        assertTrue(StartHost.texts(activity).toString(), pay in StartHost.texts(activity))
    }

    @Test
    fun deletingWithTheAmountClearedAsksToConfirm() {
        // This test gives no canned answers. It opens the notification screen directly with a
        // saved amount of 50000 for home 7 and account 31.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        StartHost.answer("https://api.service.example/evo/")
        // A saved notification opens with its amount; the user clears it and taps delete.
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", MyHomeBalanceNotificationScreenNavRoute(7, 31, "50000"))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        val delete = activity.getString(R.string.btn_delete)
        val title = activity.getString(R.string.delete_notification_title)
        // One frame: advance 50 ms, lay out, then drain the main looper. waitUntil repeats it
        // until its condition holds.
        val frame = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); StartHost.layOut(activity); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(StartHost.waitUntil(step = frame) { delete in StartHost.texts(activity) })
        // Clears the amount by setting empty text. The frame after it lets the screen react before
        // delete is tapped.
        tagged(activity, "notification_amount_field")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
        frame()
        assertTrue(StartHost.click(activity.window.decorView, delete))

        // The confirmation title may sit in the activity or in a dialog window, so both text
        // sources are searched.
        assertTrue(StartHost.waitUntil(step = frame) { title in StartHost.texts(activity) + StartHost.dialogTexts() })
    }
}
