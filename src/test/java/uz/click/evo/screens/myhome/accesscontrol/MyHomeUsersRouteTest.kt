/*
 * Drives the home's access management flow end to end in Robolectric. A ComposeActivity opens on
 * home 7, and StartHost.answer is given one JSON body per API method plus a list that collects the
 * sent requests. The test moves from screen to screen by invoking semantics click actions. After
 * each step, idleUntil pumps the main looper and lays the activity out again until a check on the
 * visible texts, or a click, succeeds. The database is rebuilt before the test and the static
 * retrofit field is cleared after it, so neither carries over between tests.
 */
package uz.click.evo.screens.myhome.accesscontrol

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
import org.junit.After
import org.junit.Assert.assertFalse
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
import uz.click.evo.screens.myhome.root.MyHomeRootNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The access screen's "see all" (more than three shared users) opens the home's users: all of them
 * show, and one removed through the dialog is removed on the server and leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class MyHomeUsersRouteTest {

    /**
     * Runs after each test and nulls the static retrofit field, so a client held there from this
     * test is not reused by the next one.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun seeAllListsEveryUserAndRemovesOne() {
        // Nulls the static database first, so init starts from no instance rather than one left by
        // an earlier test in the same process.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        val sent = CopyOnWriteArrayList<String>()
        // The shared users answer has four entries with ids 41 to 44. That makes the see-all count
        // 4 and Dilnoza's id 44.
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "myhome.v2.list" to """[{"id":7,"title":"Dacha","is_auto_created":false,"cadastre":null,"district":null,
                "street":null,"building_number":null,"apartment_number":null,"is_main":true,"image":null,
                "image_id":null,"is_owner":true}]""",
            "myhome.v2.shared.users.get" to """[{"id":41,"name":"Aziz","phone_number":"998901112233"},
                {"id":42,"name":"Bobur","phone_number":"998901112234"},{"id":43,"name":"Vali","phone_number":"998901112235"},
                {"id":44,"name":"Dilnoza","phone_number":"998901112236"}]""",
            "myhome.v2.share.link.generate" to """{"link":"https://example.com/home/abc"}""",
            "myhome.v2.shared.user.remove" to "{}"), sent)
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", MyHomeRootNavRoute(7))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // Waits for the home's title from the list answer, so the screen has loaded before any
        // click.
        idleUntil(activity) { "Dacha" in StartHost.texts(activity) }
        // The click sits inside idleUntil because it returns false until a clickable node tagged
        // action_management exists. The loop therefore retries until the button is composed and
        // stops once it is pressed.
        idleUntil(activity) { click(nodes(activity.window.decorView)) { it.config.getOrNull(SemanticsProperties.TestTag) == "action_management" } }

        // The access screen lists three of the four; its "all (4)" opens the users screen.
        val seeAll = activity.getString(R.string.my_home_access_see_all, 4)
        // The label is the string formatted with 4. hasText needs an exact match, so any other
        // count would never be clicked and the wait would simply run out.
        idleUntil(activity) { click(nodes(activity.window.decorView)) { hasText(it, seeAll) } }
        idleUntil(activity) { activity.getString(R.string.my_home_users_title) in StartHost.texts(activity) }
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), listOf("Aziz", "Bobur", "Vali", "Dilnoza").all { it in texts })

        // The fourth user's row, the dialog's confirm: removed on the server and from the list.
        assertTrue(click(nodes(activity.window.decorView)) { hasText(it, "Dilnoza") })
        // The row's click opens a dialog in its own window, which the activity's decor view does
        // not contain. Its nodes are therefore walked from the latest dialog's window.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(click(nodes(dialog.window!!.decorView)) { it.config.getOrNull(SemanticsProperties.TestTag) == "remove_user_confirm" })
        idleUntil(activity) { "Dilnoza" !in StartHost.texts(activity) }
        assertFalse(StartHost.texts(activity).toString(), "Dilnoza" in StartHost.texts(activity))
        // single fails unless exactly one removal request was recorded. The space after the method
        // name keeps a longer method name with the same start from matching.
        val removal = sent.single { it.startsWith("myhome.v2.shared.user.remove ") }
        // home_id 7 is the opened home and user_id 44 is Dilnoza's id in the answer.
        assertTrue(removal, "\"home_id\":7" in removal && "\"user_id\":44" in removal)
    }

    /**
     * True when any of the node's text entries equals text exactly. A node without Text yields
     * null, which compares as false.
     */
    private fun hasText(node: SemanticsNode, text: String) =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    private fun click(nodes: List<SemanticsNode>, which: (SemanticsNode) -> Boolean): Boolean {
        // Only nodes with an OnClick action are considered, so the merged clickable row is picked
        // rather than a plain text inside it. When nothing matches, it returns false without
        // idling.
        val node = nodes.firstOrNull { SemanticsActions.OnClick in it.config && which(it) } ?: return false
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling after the action runs the recomposition and navigation it queued before the
        // caller looks again.
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }

    /**
     * Polls for up to 20 seconds of wall time. Each round runs queued main looper tasks, lays the
     * activity out, runs what layout queued, then checks done. On timeout it returns quietly, so
     * the assertion or !! that follows is what reports the failure.
     */
    private fun idleUntil(activity: Activity, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(activity)
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    /**
     * Walks the view tree depth first and takes each Compose root's merged semantics nodes.
     * Children's texts therefore count as the clickable row's own. Other leaf views contribute
     * nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
