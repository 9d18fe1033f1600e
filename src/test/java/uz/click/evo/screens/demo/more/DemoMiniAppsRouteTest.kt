/*
 * Opens the demo root through ComposeActivity with its route as start_destination, taps the
 * mini-apps tab and checks that only the favourite service is listed before tapping it. The
 * answers map gives fixed bodies for the three menu methods. The reply lambda only records each
 * method name in asked and returns null. waitFor advances the main looper 20 ms per pass and
 * returns once its check holds, so it also works as a retried click. promptTexts reads the latest
 * showing dialog's semantics, where the registration prompt is expected.
 */
package uz.click.evo.screens.demo.more

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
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
import uz.click.evo.screens.demo.root.DemoRootNavRoute
import uz.click.evo.ui.compose.ComposeActivity

/**
 * The demo root opened as the app opens it, its mini-apps tab tapped: the tab shows the server's favourite mini app
 * (not the menu's other one), and a tap on it asks the guest to register.
 */
@RunWith(RobolectricTestRunner::class)
class DemoMiniAppsRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theTabShowsTheFavouriteAndItsTapAsksToRegister() {
        // There are two active services, s1 and s2, but the favourite list names only s1. So the
        // tab should show Go Taxi and not Fast Cab.
        val answers = mapOf(
            "menu.v2.category.list" to """[{"_id":"c1","name":"Taxi","is_featured":false,"slug":"taxi","icon":null}]""",
            "menu.v2.service.list" to """[{"_id":"s1","url":"https://go.example","identification_required":false,
                "antifraud_check":false,"analytics_variable":null,"status":"ACTIVE","title":"Go Taxi","short_description":null,
                "icon":null,"badge":null,"type":"OPEN","auth_free":false,"notification_qty":0},
                {"_id":"s2","url":"https://cab.example","identification_required":false,
                "antifraud_check":false,"analytics_variable":null,"status":"ACTIVE","title":"Fast Cab","short_description":null,
                "icon":null,"badge":null,"type":"OPEN","auth_free":false,"notification_qty":0}]""",
            "menu.v2.favorite.list" to """["s1"]""",
        )
        // Printed in the first assertion's message, so a failure shows which methods were
        // requested.
        val asked = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", answers) { method, _ ->
            asked += method
            null
        }
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", DemoRootNavRoute)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // Up to 100 passes of 20 ms looper time, 2 s in all. With no match it returns silently and
        // the assertions report the failure.
        fun waitFor(check: () -> Boolean) {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                if (check()) return
                Thread.sleep(10)
            }
        }

        // The click itself is the check, so it is retried until the bottom-bar label exists and
        // the click succeeds.
        waitFor { StartHost.click(root, "Bottom nav services title") }
        waitFor { "Go Taxi" in StartHost.texts(activity) }
        val shown = StartHost.texts(activity)
        assertTrue("$asked $shown", "Mini apps favorites" in shown && "Go Taxi" in shown && "Fast Cab" !in shown)

        // The registration prompt is a dialog, in a window of its own.
        fun promptTexts(): List<String> {
            // The Compose root may sit below layers of view groups, so the search descends child
            // by child and returns the first root it meets.
            fun rootOf(view: View): RootForTest? = view as? RootForTest
                ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }
            // Only the most recent dialog is read, and only while it is showing. A dismissed or
            // absent dialog gives an empty list.
            val window = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: return emptyList()
            // Unmerged nodes, so each node's Text entries are read on their own.
            return rootOf(window.decorView)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }
        assertTrue(StartHost.click(root, "Go Taxi"))
        waitFor { "Registration prompt title" in promptTexts() }
        assertTrue(promptTexts().toString(), "Registration prompt title" in promptTexts())
    }
}
