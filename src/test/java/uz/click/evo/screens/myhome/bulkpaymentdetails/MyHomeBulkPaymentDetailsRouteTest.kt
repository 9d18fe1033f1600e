/*
 * Checks the path from home 7's bulk payment row to the bulk details screen, and the total built
 * from the typed amounts. StartHost.answer gets the home list and two accounts, 31 and 32, with
 * empty card_types. No card is seeded and no request is checked, because the test ends on the
 * details screen. Each step invokes a semantics action on a node found by button or nodes, and
 * idleUntil polls until the next screen's nodes exist.
 */
package uz.click.evo.screens.myhome.bulkpaymentdetails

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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.screens.myhome.root.MyHomeRootNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/**
 * The home screen's bulk payment: its row opens the selection with every account chosen, whose pay
 * opens the bulk details with those accounts; the typed amounts make the total.
 */
@RunWith(RobolectricTestRunner::class)
class MyHomeBulkPaymentDetailsRouteTest {

    /**
     * Nulls the static retrofit field after the test, so a client held there does not reach the
     * next test.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theSelectedAccountsOpenInTheBulkDetails() {
        // Nulls the database before init, so init does not start from an instance left by an
        // earlier test.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "myhome.v2.list" to """[{"id":7,"title":"Dacha","is_auto_created":false,"cadastre":null,"district":null,
                "street":null,"building_number":null,"apartment_number":null,"is_main":true,"image":null,
                "image_id":null,"is_owner":true}]""",
            "myhome.v2.account.list" to """[{"account":"1234567","balance":null,"card_types":[],"home_id":7,"id":31,
                "logo":null,"maintenance":false,"service_id":5,"title":"Hududgaz"},
                {"account":"7654321","balance":null,"card_types":[],"home_id":7,"id":32,
                "logo":null,"maintenance":false,"service_id":6,"title":"Suvsoz"}]"""))
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", MyHomeRootNavRoute(7))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        val bulk = activity.getString(R.string.uz_click_sdk_bulk_payments)
        // The bulk row is matched by its exact label. Its action is invoked without idling, and
        // the next wait runs what it queued.
        idleUntil(activity) { button(activity, bulk) != null }
        button(activity, bulk)!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The selection: both accounts chosen.
        val select = activity.getString(R.string.button_pay) + " " + activity.getString(R.string.my_home_selected_count, 2, 2)
        // The count part of the label is formatted with 2 and 2, so the button only matches once
        // both answered accounts are chosen.
        idleUntil(activity) { button(activity, select) != null }
        button(activity, select)!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The bulk details: the chosen accounts, each with its amount.
        idleUntil(activity) { nodes(activity).count { SemanticsActions.SetText in it.config } == 2 }
        // The fields come in semantics tree order: the first gets 15000 and the second 5000.
        val fields = nodes(activity).filter { SemanticsActions.SetText in it.config }
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("15000"))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("5000"))
        // 15000 plus 5000 gives a summary starting with 2/2, a middle dot and 20. Only that prefix
        // is checked, so the total's formatting after it does not matter.
        idleUntil(activity) { StartHost.texts(activity).any { it.startsWith("2/2 · 20") } }
        val texts = StartHost.texts(activity)
        // Both account numbers from the answer must show, which ties each field to an answered
        // account.
        assertTrue(texts.toString(), "1234567" in texts && "7654321" in texts && "Suvsoz" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("2/2 · 20") })
    }

    /**
     * Polls for up to 20 seconds of wall time. idleFor moves the looper clock 50 ms each round, so
     * delayed tasks run. It returns quietly on timeout, so the next !! or assertion reports the
     * failure.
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
     * Exact text match on clickable nodes only. The Disabled property is not checked.
     */
    private fun button(activity: Activity, text: String): SemanticsNode? = nodes(activity).firstOrNull { node ->
        SemanticsActions.OnClick in node.config &&
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Recurses through the view tree, taking each Compose root's merged semantics nodes. Other
        // leaf views contribute nothing.
        fun walk(view: View): List<SemanticsNode> = when (view) {
            is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
            is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(activity.window.decorView)
    }
}
