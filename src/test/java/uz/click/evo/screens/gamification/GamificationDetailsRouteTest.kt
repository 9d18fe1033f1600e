/*
 * Opens gamification details through ComposeNavigator's intent against a scripted server. It
 * checks that the levels are requested and that a level's action opens its link. Each test polls
 * up to 100 times: it advances the main looper 50 ms, lays the window out, then checks. The first
 * test sets asked from the reply lambda; the second serves the levels from a map and finds the
 * action in the merged semantics tree. reset clears AppServiceGenerator.retrofit after each test.
 */
package uz.click.evo.screens.gamification

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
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
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.R

/** The gamification details open as the drawer's level entry opens them and ask the server for the user's levels. */
@RunWith(RobolectricTestRunner::class)
class GamificationDetailsRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theDetailsShowTheirTitleAndLoadTheLevels() {
        // Set from the reply lambda when the levels method is asked, and read by the polling loop.
        var asked = false
        // user.level.progress gets two levels, the second with a disabled action. Any other method
        // gets an empty array.
        StartHost.answer("https://api.service.example/evo/") { method, _ ->
            if (method == "user.level.progress") {
                asked = true
                """[{"level":1,"title":"Silver","description":"First","privileges":[],
                    "action":{"text":"Done","isEnable":true,"deeplink":""}},
                    {"level":2,"title":"Gold","description":"Second","privileges":[],
                    "action":{"text":"Get","isEnable":false,"deeplink":"https://my.wallet.example/app/gold"}}]"""
            } else "[]"
        }
        val intent = ComposeNavigator.createGamificationDetailsIntent(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(activity)
            // The second idle runs the tasks that the layout pass posted.
            shadowOf(Looper.getMainLooper()).idle()
            texts = StartHost.texts(activity)
            // Both must hold. The title alone could appear before the levels were asked for.
            if (asked && activity.getString(R.string.menu_user_level) in texts) break
            Thread.sleep(20)
        }
        assertTrue("the levels were not asked for", asked)
        assertTrue(texts.toString(), activity.getString(R.string.menu_user_level) in texts)
    }

    /** A level's action, tapped, opens its link as the app's other links open. */
    @Test
    fun aLevelsActionOpensItsLink() {
        // Level 1's action is enabled and carries the offers link. Level 2's is disabled with no
        // link, and the test taps only level 1's.
        StartHost.answer("https://api.service.example/evo/", mapOf("user.level.progress" to """[{"level":1,"title":"Silver","description":"First","privileges":[],
            "action":{"text":"See the offers","isEnable":true,"deeplink":"https://offers.example/silver"}},
            {"level":2,"title":"Gold","description":"Second","privileges":[],"action":{"text":"Get","isEnable":false,"deeplink":""}}]"""))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, ComposeNavigator.createGamificationDetailsIntent(ApplicationProvider.getApplicationContext())).setup().get()
        // Returns the first Compose root found depth-first below a view, descending through view
        // groups.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // The merged tree puts the button's text and its click action on one node. The result is
        // null until the list shows it.
        fun action() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "See the offers" } == true && SemanticsActions.OnClick in node.config
        }
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(activity)
            if (action() != null) break
            Thread.sleep(20)
        }
        // Calls the click action directly rather than sending a touch. The !! fails if the node
        // never appeared within the 100 passes.
        action()!!.config[SemanticsActions.OnClick].action!!.invoke()
        var opened: android.content.Intent? = null
        // Up to 50 passes of 50 ms. nextStartedActivity takes the next intent from the activity's
        // queue.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            opened = shadowOf(activity).nextStartedActivity
            if (opened != null) break
        }
        // The opened intent's data must equal the level's link exactly.
        assertEquals("https://offers.example/silver", opened?.dataString)
    }
}
