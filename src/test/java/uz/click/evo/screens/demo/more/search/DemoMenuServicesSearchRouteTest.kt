/*
 * Opens the guest's mini-apps search directly as ComposeActivity's start destination and checks
 * its title and that a search request went out. The scripted server answers every method with an
 * empty list. The reply lambda records each method name in asked. The polling loop stops as soon
 * as menu.v2.service.search appears, or after 100 passes of 20 ms looper time.
 */
package uz.click.evo.screens.demo.more.search

import android.content.Intent
import android.os.Looper
import java.time.Duration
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

/** The guest's mini-apps search (the demo root's search): it opens at its title and asks the server's catalogue. */
@RunWith(RobolectricTestRunner::class)
class DemoMenuServicesSearchRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theGuestsSearchAsksTheCatalogue() {
        val asked = CopyOnWriteArrayList<String>()
        // Every method gets an empty array, so the test depends only on the request being made,
        // not on what it returns.
        StartHost.answer("https://api.payments.example/evo/") { method, _ ->
            asked += method
            "[]"
        }
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", DemoMenuServicesSearchNavRoute)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        var tries = 0
        // tries++ compares the old value, so at most 100 passes run, 2 s of looper clock.
        while (tries++ < 100 && "menu.v2.service.search" !in asked) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // The title is checked after the loop, so it must be on screen whether or not the search
        // was seen.
        assertTrue(StartHost.texts(activity).toString(), "Search mini apps" in StartHost.texts(activity))
        assertTrue(asked.toString(), "menu.v2.service.search" in asked)
    }
}
