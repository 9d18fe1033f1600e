/*
 * Starts ComposeActivity at the delete-account info route, with a local StartHost server answering
 * by JSON-RPC method name. It taps the confirmation and continue texts through the Compose
 * semantics tree. It then waits until the reasons screen is shown and the reasons method has
 * reached the server. The Retrofit instance is cleared after the test.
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
import uz.click.evo.screens.account.delete.onboarding.DeleteAccountInfoNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/** The delete-account info, once confirmed, goes on to the reasons, which asks the server for them. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun confirmedInfoOpensTheReasonsTheServerGives() {
        // The server handler runs off the main thread, so every access to this list is
        // synchronized.
        val methods = mutableListOf<String>()
        StartHost.answer("https://api.payments.example/evo/") { method, _ ->
            synchronized(methods) { methods += method }
            // Only the reasons method gets a real list; every other method is answered with an
            // empty array.
            if (method == "user.delete.reasons") """[{"id":"1","title":"Too many notifications"}]""" else "[]"
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", DeleteAccountInfoNavRoute)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The failure message is the full list of texts found on screen.
        assertTrue(StartHost.texts(activity).toString(), activity.getString(R.string.delete_account_info_title) in StartHost.texts(activity))

        // Depth-first search of the view tree for the first view that hosts a Compose root, which
        // is needed to reach its semantics.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun tap(text: String) {
            // Picks the first merged node that shows exactly this text and has a click action,
            // then invokes that action directly; a node with the text but no click action is
            // skipped.
            root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }.config[SemanticsActions.OnClick].action!!.invoke()
            // Lets recomposition and navigation run before the next tap.
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap(activity.getString(R.string.delete_account_confirmation))
        tap(activity.getString(R.string.button_continue))

        val reasonsTitle = activity.getString(R.string.delete_account_reason_title)
        // The reasons arrive over the network on another thread. The loop therefore alternates
        // advancing the main looper by 100 ms with sleeping 50 ms of real time, for up to 50
        // rounds, until both the title and the request are seen.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (reasonsTitle in StartHost.texts(activity) && synchronized(methods) { "user.delete.reasons" in methods }) break
            Thread.sleep(50)
        }
        // Asserted again after the loop, because the loop also ends after 50 rounds without a
        // break.
        assertTrue(StartHost.texts(activity).toString(), reasonsTitle in StartHost.texts(activity))
        assertTrue(methods.toString(), synchronized(methods) { "user.delete.reasons" in methods })
    }
}
