/*
 * Opens the mini apps search through ComposeNavigator and drives its tagged search field with
 * SetText. The first test checks that the catalogue request goes out first with an empty body and
 * that a later request carries the typed text. The second test types twice in a row. It checks
 * that no "nothing found" text shows while the debounced search is pending, then that the matching
 * service's title appears. Both tests find the field in the merged semantics tree of the first
 * Compose root. They advance the main looper's clock in 50 ms steps with short real sleeps so
 * server calls can complete.
 */
package uz.click.evo.screens.more.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertFalse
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

/** The mini-apps search, opened as ComposeNavigator opens it: the catalogue and a typed name go to the server's search. */
@RunWith(RobolectricTestRunner::class)
class MenuServicesSearchRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTypedNameGoesToTheServersSearch() {
        // Keeps every search request's body in order, so the first element shows what the screen
        // asked for before anything was typed.
        val asked = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/") { method, body ->
            val search = method == "menu.v2.service.search"
            if (search) asked += body
            if (search) """[{"category_title":"Utilities","services":[{"_id":"m1","url":"click://water",
                "identification_required":false,"antifraud_check":false,"status":"active","title":"Water supply",
                "type":"miniapp"}]}]""" else "[]"
        }
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ComposeNavigator.startMenuServicesSearch(host)
        val intent = shadowOf(host).nextStartedActivity
        val search = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The screen's title text must be on screen before the field is looked up.
        assertTrue(StartHost.texts(search).toString(), "Search mini apps" in StartHost.texts(search))

        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Merged tree, so the field's text and its SetText action sit on a single node.
        val field = find(search.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "search_field" }
        // SetText stands in for typing: the field receives the whole string at once.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Wat"))

        // The catalogue is asked first, with no query; the typed name follows after the screen's 200 ms wait.
        var tries = 0
        // At most 300 rounds of 50 ms clock and 10 ms sleep until some body holds the quoted
        // "Wat"; the 50 ms steps carry the clock past the 200 ms wait.
        while (tries++ < 300 && asked.none { "\"Wat\"" in it }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // "{}" as the first body is the catalogue request with no query; the typed text is
        // expected under the "search" key.
        assertTrue(asked.toString(), asked.firstOrNull() == "{}" && asked.any { it.contains("\"search\":\"Wat\"") })
    }

    @Test
    fun aNameTypedOnShowsNoEmptyResultWhileItsSearchWaits() {
        // Only a body containing "Wate" gets the service; "Wat" and the catalogue request get an
        // empty list.
        StartHost.answer("https://api.payments.example/evo/") { method, body ->
            if (method == "menu.v2.service.search" && "\"Wate\"" in body) """[{"category_title":"Utilities","services":[{"_id":"m1",
                "url":"click://water","identification_required":false,"antifraud_check":false,"status":"active","title":"Water supply",
                "type":"miniapp"}]}]""" else "[]"
        }
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ComposeNavigator.startMenuServicesSearch(host)
        val search = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val field = find(search.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "search_field" }
        // Both texts are set back to back with no idling between, so both fall inside the same 200
        // ms wait.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Wat"))
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Wate"))

        // Each call advances the clock by 50 ms, lays out and measures the Compose content, then
        // returns the texts on screen.
        fun shown(): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.measureCompose(StartHost.layOut(search))
            return StartHost.texts(search)
        }

        // Within the screen's 200 ms wait the search of "Wate" is still to come, so nothing is reported as not found.
        val nothingFound = search.getString(R.string.search_nothing_found)
        // Three calls move the clock 150 ms past the last SetText, still inside the 200 ms wait,
        // and none may show the "nothing found" text.
        repeat(3) { shown().let { assertFalse(it.toString(), nothingFound in it) } }
        var tries = 0
        // Up to 300 more rounds, each advancing 50 ms, until the service's title is shown.
        while (tries++ < 300 && "Water supply" !in shown()) Thread.sleep(10)
        assertTrue(shown().toString(), "Water supply" in shown())
    }
}
