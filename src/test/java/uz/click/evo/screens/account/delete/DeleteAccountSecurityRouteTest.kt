/*
 * Drives the delete-account security step inside ComposeActivity under Robolectric, starting it
 * directly through the "start_destination" extra with a reason string. Each test finds Compose
 * nodes by walking the view tree to the first RootForTest and querying its semantics. It clicks by
 * invoking a node's OnClick action, then runs the main looper to idle so recomposition and
 * navigation settle. The second test first stores a phone number through the Hilt singleton
 * component and records every request body by method. It then checks that the deletion request
 * carries that number.
 */
package uz.click.evo.screens.account.delete

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.screens.account.delete.security.DeleteAccountSecurityNavRoute
import uz.click.evo.ui.Hilt_EvoApplication
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/**
 * The security step the reasons' submit opens: its confirm opens the final deletion dialog.
 * (Run in a JVM of its own: the dialog's countdown outlives the test.)
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountSecurityRouteTest {

    @After
    fun reset() {
        // Clears the static client field after each test, so a later test in the same JVM does not
        // reuse the client set up for this one.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun confirmOpensTheDeletionDialog() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", DeleteAccountSecurityNavRoute("Too many notifications"))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // Setup only starts the activity; idling the main looper lets the first composition and
        // the navigation to the start destination run before the title is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartHost.texts(activity).toString(), activity.getString(R.string.delete_account_security_title) in StartHost.texts(activity))

        // Depth-first search from a view for the first RootForTest, the Compose host whose
        // semantics can be queried; it returns null if the tree holds none.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val confirm = activity.getString(R.string.confirm)
        // Merged semantics put a button's text on the node that carries OnClick, so one node
        // matches both conditions; first throws if no confirm button is drawn.
        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            SemanticsActions.OnClick in node.config &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == confirm } == true
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog has a window of its own.
        val dialog = ShadowDialog.getLatestDialog()
        // Unmerged semantics list each text node separately, so every string shown in the dialog
        // ends up in the flat list.
        val texts = root(dialog.window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), dialog.isShowing && activity.getString(R.string.delete_account_dialog_title) in texts)
    }

    @Test
    fun deleteNowAsksTheCodeForTheStoredNumber() {
        val app = ApplicationProvider.getApplicationContext<Hilt_EvoApplication>()
        val singleton = app.generatedComponent()
        // Reads the generated component's private provider field by reflection, so the phone
        // number is written into the same settings store the screen later reads.
        val settings = singleton.javaClass.getDeclaredField("settingsDataStoreImplProvider").apply { isAccessible = true }.get(singleton) as Provider<*>
        // runBlocking waits for the suspend write to finish before the screen is built.
        runBlocking { (settings.get() as SettingsDataStore).setPhoneNumber("998901234567") }
        val bodies = mutableMapOf<String, String>()
        // Records each request body under its method name and answers "[]" to all of them; the map
        // is shared with the thread that makes the requests, hence the lock.
        StartHost.answer("https://api.payments.example/evo/") { method, body ->
            synchronized(bodies) { bodies[method] = body }
            "[]"
        }
        val intent = Intent(app, ComposeActivity::class.java)
            .putExtra("start_destination", DeleteAccountSecurityNavRoute("Too many notifications"))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun click(root: RootForTest, text: String) = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            SemanticsActions.OnClick in node.config &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }.config[SemanticsActions.OnClick].action!!.invoke()
        click(root(activity.window.decorView)!!, activity.getString(R.string.confirm))
        shadowOf(Looper.getMainLooper()).idle()
        // The delete button lives in the dialog's own window, so the search starts from that
        // window's decor view rather than the activity's.
        click(root(ShadowDialog.getLatestDialog().window!!.decorView)!!, activity.getString(R.string.delete_account_delete_button))
        // The request is sent off the main thread, so the test polls until its body is recorded
        // instead of only idling the looper.
        StartHost.waitUntil { synchronized(bodies) { "user.delete.request" in bodies } }

        val sent = JSONObject(synchronized(bodies) { bodies["user.delete.request"] } ?: "{}")
        assertEquals("998901234567", sent.optString("phone_number"))
    }
}
