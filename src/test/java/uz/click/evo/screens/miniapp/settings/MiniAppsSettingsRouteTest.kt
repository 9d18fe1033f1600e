/*
 * Opens the mini apps settings through ComposeNavigator and adds the second of two menu services
 * to the favourites, where one is already stored. It then presses the save button and checks the
 * request body lists both ids with the added one last. The fake server serves one category, two
 * services (s1, s2) and a favourites list holding s1. The callback records the body of each
 * favorite.save request. A plain activity starts the settings, and Robolectric builds
 * ComposeActivity from the intent it started. The local helpers lay out, search the semantics tree
 * by tag and click the nearest clickable ancestor. Looper and clock advance between checks until
 * each expected node appears.
 */
package uz.click.evo.screens.miniapp.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator

/**
 * The mini apps' settings, opened as ComposeNavigator opens them: a mini app added to the favourites is sent in its order.
 * The save button's spinner is an endless animation, so frames come only as the clock is advanced (paused choreographer).
 */
@RunWith(RobolectricTestRunner::class)
class MiniAppsSettingsRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun anAddedFavouriteIsSavedAfterTheOthers() {
        // With 16 ms frames, each 50 ms step in waitFor delivers about three frames, so the
        // endless spinner cannot keep the looper from ever going idle.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Keyed by method name; the JSON uses the server's snake_case fields.
        val answers = mapOf(
            "menu.v2.category.list" to """[{"_id":"c1","name":"Taxi","is_featured":false,"slug":"taxi","icon":null}]""",
            "menu.v2.service.list" to """[{"_id":"s1","url":"https://go.example","identification_required":false,
                "antifraud_check":false,"analytics_variable":null,"status":"ACTIVE","title":"Go Taxi","short_description":null,
                "icon":null,"badge":null,"type":"OPEN","auth_free":true,"notification_qty":0},
                {"_id":"s2","url":"https://cab.example","identification_required":false,
                "antifraud_check":false,"analytics_variable":null,"status":"ACTIVE","title":"Fast Cab","short_description":null,
                "icon":null,"badge":null,"type":"OPEN","auth_free":true,"notification_qty":0}]""",
            "menu.v2.favorite.list" to """["s1"]""",
        )
        val saved = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", answers) { method, body ->
            if (method == "menu.v2.favorite.save") saved += body
            null
        }
        // A bare activity serves only as the caller whose started intent is read back next.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ComposeNavigator.startMiniAppsSettings(host)
        // nextStartedActivity hands over the intent ComposeNavigator just started, so the screen
        // is built exactly as the navigator asks for it.
        val settings = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Lays out before every search, so the tree reflects the latest composition; returns null
        // when no node carries the tag.
        fun node(tag: String): SemanticsNode? {
            StartHost.layOut(settings)
            return find(settings.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        }
        // At most 100 rounds of 50 ms clock and 30 ms real sleep; on timeout it returns quietly
        // and the assertions that follow report the failure.
        fun waitFor(check: () -> Boolean) {
            // Frames first: with the choreographer paused, the window is attached only by the first one.
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (check()) return
                Thread.sleep(30)
            }
        }
        // Tagged nodes can be badges inside a clickable row, so the search climbs to the nearest
        // ancestor with a click action; parent!! throws once the root is passed.
        fun click(tag: String) {
            var target = node(tag)!!
            while (target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent!!
            target.config[SemanticsActions.OnClick].action!!.invoke()
        }

        // The stored favourite shows with its remove badge, the other mini app of the menu with an add badge.
        waitFor { node("remove_s1") != null && node("add_s2") != null }
        assertTrue(StartHost.texts(settings).toString(), node("remove_s1") != null && node("add_s2") != null)
        // Adding s2 turns its badge into a remove badge, which the next wait looks for before
        // saving.
        click("add_s2")
        waitFor { node("remove_s2") != null }
        // create_btn is the save button; saving both sends the request and finishes the screen.
        click("create_btn")
        waitFor { saved.isNotEmpty() && settings.isFinishing }
        // Exact body: s1, the stored favourite, first and the newly added s2 after it.
        assertEquals(listOf("""{"ids":["s1","s2"]}"""), saved)
        assertTrue(settings.isFinishing)
    }
}
