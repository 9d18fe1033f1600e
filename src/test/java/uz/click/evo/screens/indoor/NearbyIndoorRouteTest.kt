/*
 * Opens nearby places as ComposeActivity's start destination at a fixed latitude and longitude and
 * checks what the scripted indoor.service.list replies produce. The first test serves one place
 * and waits for its name, the title and its distance. The second serves pages by page_number and
 * scrolls the lazy list to reach page 2. settle advances the looper, lays the window out and runs
 * what was posted. walk gathers merged semantics nodes from every Compose root under a view. reset
 * clears AppServiceGenerator.retrofit after each test.
 */
package uz.click.evo.screens.indoor

import android.content.Intent
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CopyOnWriteArrayList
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

/** The nearby places, opened at the route ComposeNavigator.startNearbyIndoor opens: the server's places near the location, by name and distance. */
@RunWith(RobolectricTestRunner::class)
class NearbyIndoorRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun thePlacesNearTheLocationShowWithTheirDistance() {
        // One place at distance 0.25, which the test expects to read as "250 m".
        StartHost.answer("https://api.payments.example/evo/", mapOf("indoor.service.list" to
            """[{"address":"Amir Temur 1","category_id":1,"distance":0.25,"id":5,"image":"","location":null,
                "name":"Cafe Navruz","priority":1,"status":1,"visible":true,"phone_number":null,"version":3,
                "min_limit":1000,"max_limit":100000,"commission_percent":0}]"""))
        // The Intent ComposeNavigator.startNearbyIndoor starts.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", NearbyIndoorMainNavRoute(41.31f, 69.24f))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        // Up to 400 settle passes of 20 ms each, 8 s of looper time.
        repeat(400) {
            settle(activity)
            texts = StartHost.texts(activity)
            if ("Cafe Navruz" in texts) return@repeat
            Thread.sleep(20)
        }
        assertTrue(texts.toString(), "Places nearby" in texts)
        assertTrue(texts.toString(), "Cafe Navruz" in texts)
        // The reply's 0.25 is expected on screen as 250 followed by " m".
        assertTrue(texts.toString(), "250 m" in texts)
    }

    @Test
    fun scrollingPastAFullFirstPageShowsTheSecondPage() {
        // Builds one place's JSON. Only the id, the address number and the name vary; every place
        // is at distance 0.25.
        fun place(id: Int, name: String) = """{"address":"Amir Temur $id","category_id":1,"distance":0.25,"id":$id,"image":"",
            "location":null,"name":"$name","priority":1,"status":1,"visible":true,"phone_number":null,"version":3,
            "min_limit":1000,"max_limit":100000,"commission_percent":0}"""
        val sent = CopyOnWriteArrayList<String>()
        // The server's places near the location: a full first page of 20, then one more on page 2.
        StartHost.answer("https://api.payments.example/evo/", sent = sent, reply = { method, body ->
            when {
                // The page is chosen by matching text in the request body, so page_number must
                // appear with no space before its value. Unmatched pages get an empty array.
                method != "indoor.service.list" -> null
                "\"page_number\":1" in body -> (1..20).joinToString(",", "[", "]") { place(it, "Cafe $it") }
                "\"page_number\":2" in body -> "[" + place(21, "Cafe Samarqand") + "]"
                else -> "[]"
            }
        })
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", NearbyIndoorMainNavRoute(41.31f, 69.24f))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // Once the first page shows, the user scrolls the list to its end.
        val shown = StartHost.waitUntil(step = {
            settle(activity)
            StartHost.measureCompose(activity.window.decorView)
            if ("Cafe 1" in StartHost.texts(activity)) walk(activity.window.decorView)
                .firstOrNull { SemanticsActions.ScrollToIndex in it.config }
                ?.let { it.config[SemanticsActions.ScrollToIndex].action?.invoke(19) }
        }) { "Cafe Samarqand" in StartHost.texts(activity) }
        // The last scroll's frame runs before the test ends.
        settle(activity)
        // Each entry is matched as the method name followed by a space, with page_number 2
        // somewhere in it.
        assertTrue(sent.toString(), sent.any { it.startsWith("indoor.service.list ") && "\"page_number\":2" in it })
        // shown is the condition's last result. The message prints the screen's texts.
        assertTrue(StartHost.texts(activity).toString(), shown)
    }

    /**
     * Depth-first. A Compose root adds its merged nodes and is not descended further; other view
     * groups are searched child by child.
     */
    private fun walk(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
        is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets the main looper's clock run on and lays the window out, so the lazy lists compose their rows. */
    private fun settle(activity: Activity) {
        // Advancing 20 ms lets delayed tasks come due before layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        StartHost.layOut(activity)
        // Runs the tasks the layout pass posted, such as rows the lazy list composes.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
