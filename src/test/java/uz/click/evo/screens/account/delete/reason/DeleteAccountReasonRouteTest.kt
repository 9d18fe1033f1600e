/*
 * Opens the delete-account reasons screen directly in ComposeActivity, answers the reasons list
 * from a fake server, ticks the one reason and submits it. Nodes are found through merged
 * semantics from the first RootForTest in the view tree. Each wait advances the main looper by 50
 * ms and re-measures the Compose tree until its condition holds, because the list and the next
 * screen both arrive asynchronously.
 */
package uz.click.evo.screens.account.delete.reason

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/** The reasons (the delete-account info's continue): a ticked reason, submitted, goes on to the security step. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountReasonRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTickedReasonGoesOnToTheSecurityStep() {
        StartHost.answer("https://api.payments.example/evo/", mapOf("user.delete.reasons" to """[{"id":"1","title":"Too many notifications"}]"""))
        val intent = Intent(StartHost.application(), ComposeActivity::class.java).putExtra("start_destination", DeleteAccountReasonNavRoute)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun waitFor(done: () -> Boolean) {
            // Each step advances the looper clock by 50 ms and forces a layout, so new frames and
            // loaded data reach the semantics tree before done is checked.
            StartHost.waitUntil(step = {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.measureCompose(StartHost.layOut(activity))
            }, done = done)
        }
        fun node(text: String) = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in node.config
        }
        fun tap(text: String) {
            // Asserting first turns a missing node into a failure that lists every text on screen,
            // instead of a bare null error on the next line.
            assertTrue(StartHost.texts(activity).toString(), node(text) != null)
            node(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        waitFor { node("Too many notifications") != null }
        tap("Too many notifications")
        shadowOf(Looper.getMainLooper()).idle()
        // Ticking a reason must enable the submit button, so its node must carry no Disabled
        // property.
        assertTrue(SemanticsProperties.Disabled !in node(activity.getString(R.string.delete_account_delete_button))!!.config)
        tap(activity.getString(R.string.delete_account_delete_button))
        val security = activity.getString(R.string.delete_account_security_title)
        // Navigation to the security step is asynchronous, so the test polls for the title before
        // the final check.
        waitFor { security in StartHost.texts(activity) }
        assertTrue(StartHost.texts(activity).toString(), security in StartHost.texts(activity))
    }
}
