/*
 * Opens the help route directly, with StartHost.answer giving two phone directory entries, and
 * taps the Water service row. The row is found among merged semantics nodes and pressed by click.
 * click returns false until the row exists, which keeps idleUntil retrying. Robolectric's shadow
 * activity then supplies the intent the tap started, which must be a dial intent for 1055.
 */
package uz.click.evo.screens.myhome.help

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
import uz.click.evo.ui.compose.ComposeActivity

/** My Home's help lists the server's support phones; a tapped row opens the dialer on its phone. */
@RunWith(RobolectricTestRunner::class)
class HomeHelpRouteTest {

    /**
     * Nulls the static retrofit field after the test, so a client held there does not reach the
     * next test.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun tappedSupportRowDialsItsPhone() {
        LocalDatabase.database = null
        // Inits right after nulling the database, so init does not start from an earlier test's
        // instance.
        LocalDatabase.init(StartHost.application())
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "myhome.v2.phone.directory.get" to """[{"id":1,"title":"Gas service","phone":"1104"},
                {"id":2,"title":"Water service","phone":"1055"}]"""))
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", HomeHelpNavRoute)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // Waits for the second entry, then checks that the first one shows as well.
        idleUntil(activity) { "Water service" in StartHost.texts(activity) }
        assertTrue(StartHost.texts(activity).toString(), "Gas service" in StartHost.texts(activity))

        // The click returns false until a clickable node with exactly this text exists, so the
        // loop retries until the row is composed.
        idleUntil(activity) { click(nodes(activity.window.decorView)) { hasText(it, "Water service") } }
        // nextStartedActivity gives the next intent the activity started, or null when there is
        // none, which is why the checks below use safe calls.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        // 1055 is the Water service entry's phone, not the first entry's 1104, so this proves the
        // tapped row is the one dialled.
        assertEquals("tel:1055", dial?.data.toString())
    }

    /**
     * True when any of the node's texts equals text exactly. A node without Text yields null,
     * which compares as false.
     */
    private fun hasText(node: SemanticsNode, text: String) =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    /**
     * Picks the first clickable node that passes which, invokes it, and idles. It returns false
     * when none matches.
     */
    private fun click(nodes: List<SemanticsNode>, which: (SemanticsNode) -> Boolean): Boolean {
        val node = nodes.firstOrNull { SemanticsActions.OnClick in it.config && which(it) } ?: return false
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }

    /**
     * Polls for up to 20 seconds of wall time, idling the main looper around each layout. It
     * returns quietly on timeout.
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
     * Recurses through the view tree, taking each Compose root's merged semantics nodes.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
