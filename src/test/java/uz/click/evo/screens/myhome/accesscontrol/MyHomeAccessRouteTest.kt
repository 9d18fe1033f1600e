/*
 * Tests the access screen opened from the home screen's management button. Each test starts a
 * fresh database, gives the fake server a home list with home 7 and opens ComposeActivity at
 * MyHomeRootNavRoute(7). It waits for the home's title and then clicks the node tagged
 * action_management. The first test removes a shared user through a dialog and checks the removal
 * request. The second shares the home's link through the system chooser. The third, as a
 * non-owner, gives up its own access. idleUntil repeats idle, layout and idle until its check
 * holds or 20 s of wall time pass. click uses the first clickable semantics node that matches and
 * reports whether it found one, so it can double as an idleUntil check.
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
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The home screen's management button opens the home's access: its shared users come from the
 * server, and a user removed through the dialog is removed on the server and leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class MyHomeAccessRouteTest {

    @After
    fun reset() {
        // AppServiceGenerator.retrofit is static, so it is cleared after each test to keep this
        // test's server setup from reaching later tests.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theManagementButtonShowsTheSharedUsersAndRemovesOne() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // The home is owned (is_owner true). The second shared user has a null name, so only its
        // phone number can identify that user on screen.
        val answers = mapOf(
            "myhome.v2.list" to """[{"id":7,"title":"Dacha","is_auto_created":false,"cadastre":null,"district":null,
                "street":null,"building_number":null,"apartment_number":null,"is_main":true,"image":null,
                "image_id":null,"is_owner":true}]""",
            "myhome.v2.shared.users.get" to """[{"id":41,"name":"Aziz","phone_number":"998901112233"},
                {"id":42,"name":null,"phone_number":"998907654321"}]""",
            "myhome.v2.share.link.generate" to """{"link":"https://my.click.uz/home/abc"}""",
            "myhome.v2.shared.user.remove" to "{}",
        )
        // The fake server of StartHost.answer, keeping each request's method and body.
        val sent = CopyOnWriteArrayList<Pair<String, String>>()
        StartHost.answer("https://api.service.example/evo/", answers) { method, body ->
            sent += method to body
            null
        }

        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", MyHomeRootNavRoute(7))
        // setup() runs the activity up to resumed; the home's data arrives later from the fake
        // server.
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // The home screen, once its home is chosen: the management button opens the access.
        idleUntil(activity) { "Dacha" in StartHost.texts(activity) }
        // click returns false until the button exists, so idleUntil retries it until one click
        // goes through.
        idleUntil(activity) { click(nodes(activity.window.decorView)) { it.config.getOrNull(SemanticsProperties.TestTag) == "action_management" } }
        idleUntil(activity) { "Aziz" in StartHost.texts(activity) }
        val texts = StartHost.texts(activity)
        // The second user has no name, so its row is checked by phone number.
        assertTrue(texts.toString(), "Aziz" in texts && "998907654321" in texts)

        // A user's row opens the removal dialog; its confirm removes the user on the server.
        assertTrue(click(nodes(activity.window.decorView)) { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Aziz" } == true })
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog has a window of its own, so its semantics nodes are read from that window's
        // decor view, not the activity's.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(click(nodes(dialog.window!!.decorView)) { it.config.getOrNull(SemanticsProperties.TestTag) == "remove_user_confirm" })
        idleUntil(activity) { "Aziz" !in StartHost.texts(activity) }
        assertFalse(StartHost.texts(activity).toString(), "Aziz" in StartHost.texts(activity))
        // single fails unless exactly one removal request was sent.
        val removal = sent.single { it.first == "myhome.v2.shared.user.remove" }.second
        // 41 is the id of the user whose row was clicked, and 7 the home opened at the start.
        assertTrue(removal, removal.contains("\"home_id\":7") && removal.contains("\"user_id\":41"))
    }

    @Test
    fun theShareButtonSharesTheHomesLink() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // The map holds no shared users, so the access screen is shown here for its link only.
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "myhome.v2.list" to """[{"id":7,"title":"Dacha","is_auto_created":false,"cadastre":null,"district":null,
                "street":null,"building_number":null,"apartment_number":null,"is_main":true,"image":null,
                "image_id":null,"is_owner":true}]""",
            "myhome.v2.share.link.generate" to """{"link":"https://example.com/home/abc"}"""))
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", MyHomeRootNavRoute(7))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        idleUntil(activity) { "Dacha" in StartHost.texts(activity) }
        idleUntil(activity) { click(nodes(activity.window.decorView)) { it.config.getOrNull(SemanticsProperties.TestTag) == "action_management" } }
        idleUntil(activity) { "https://example.com/home/abc" in StartHost.texts(activity) }

        // The share button hands the link to the system's chooser.
        val share = activity.getString(R.string.my_home_access_share_button)
        // The share button is found by its localized label.
        assertTrue(click(nodes(activity.window.decorView)) { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == share } == true })
        var chooser: Intent? = null
        // nextStartedActivity returns each started intent once and then null, so the loop keeps
        // idling until the share action has started something.
        idleUntil(activity) { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        @Suppress("DEPRECATION")
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The shared text is the localized message with the generated link filled in.
        assertEquals(activity.getString(R.string.my_home_access_share_message, "https://example.com/home/abc"), sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aSharedHomesUserGivesUpTheAccess() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // Here the fake server records each request as a string; the check below reads such
        // strings as the method name, a space and then the body.
        val sent = CopyOnWriteArrayList<String>()
        // is_owner is false here, which makes the access screen offer only giving up the access.
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "myhome.v2.list" to """[{"id":7,"title":"Dacha","is_auto_created":false,"cadastre":null,"district":null,
                "street":null,"building_number":null,"apartment_number":null,"is_main":true,"image":null,
                "image_id":null,"is_owner":false}]""",
            "myhome.v2.shared.user.remove" to "{}"), sent)
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", MyHomeRootNavRoute(7))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        idleUntil(activity) { "Dacha" in StartHost.texts(activity) }
        idleUntil(activity) { click(nodes(activity.window.decorView)) { it.config.getOrNull(SemanticsProperties.TestTag) == "action_management" } }

        // Not the owner: the access screen offers only giving it up; its dialog's confirm leaves the home.
        val removeOwn = activity.getString(R.string.my_home_access_remove_own)
        // Retried through idleUntil because the give-up button appears only after the access
        // screen loads.
        idleUntil(activity) { click(nodes(activity.window.decorView)) { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == removeOwn } == true } }
        val remove = activity.getString(R.string.my_home_access_remove)
        assertTrue(click(nodes(ShadowDialog.getLatestDialog().window!!.decorView)) { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == remove } == true })
        idleUntil(activity) { removeOwn !in StartHost.texts(activity) }
        assertFalse(StartHost.texts(activity).toString(), removeOwn in StartHost.texts(activity))
        // The trailing space ties the prefix to this exact method name.
        val removal = sent.single { it.startsWith("myhome.v2.shared.user.remove ") }
        assertTrue(removal, "\"home_id\":7" in removal)
    }

    /**
     * Picks the first node that has a click action and passes the predicate; on a match it clicks,
     * idles the main looper so the click's effects run, and returns true.
     */
    private fun click(nodes: List<SemanticsNode>, which: (SemanticsNode) -> Boolean): Boolean {
        val node = nodes.firstOrNull { SemanticsActions.OnClick in it.config && which(it) } ?: return false
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }

    /**
     * Wall-clock deadline of 20 000 ms. It idles, lays out, then idles again so work posted by the
     * layout runs before the check, and sleeps 100 ms per round. On timeout it returns quietly and
     * leaves the failure to the caller's asserts.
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
     * Merged tree, so a row's texts and its click action sit on one node, which the text-matching
     * clicks above depend on.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
