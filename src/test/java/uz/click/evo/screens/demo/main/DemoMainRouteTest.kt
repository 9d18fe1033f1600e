/*
 * Opens the demo root through its navigator intent against a fake server that lists two menu
 * services, marks one as favourite and answers the guest session request. It records every method
 * asked. It waits for the favourite to appear and the guest session to be requested, then checks
 * the main tab's sign-in block and that only the favourite service is shown. Finally it taps the
 * sign-in and waits for the phone input title.
 */
package uz.click.evo.screens.demo.main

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
import uz.myid.android.sdk.ComposeNavigator

/**
 * The demo root opened as the app opens it starts on its main tab: the sign-in block, the server's favourite
 * mini app (not the menu's other one), and the guest web session asked for at the tab's start; its sign-in
 * opens the phone input.
 */
@RunWith(RobolectricTestRunner::class)
class DemoMainRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theMainTabShowsTheServersFavouriteMiniApp() {
        // Only s1 is in the favourite list, so "Go Taxi" must be shown and "Fast Cab" must not.
        val answers = mapOf(
            "menu.v2.category.list" to """[{"_id":"c1","name":"Taxi","is_featured":false,"slug":"taxi","icon":null}]""",
            "menu.v2.service.list" to """[{"_id":"s1","url":"https://go.example","identification_required":false,
                "antifraud_check":false,"analytics_variable":null,"status":"ACTIVE","title":"Go Taxi","short_description":null,
                "icon":null,"badge":null,"type":"OPEN","auth_free":false,"notification_qty":0},
                {"_id":"s2","url":"https://cab.example","identification_required":false,
                "antifraud_check":false,"analytics_variable":null,"status":"ACTIVE","title":"Fast Cab","short_description":null,
                "icon":null,"badge":null,"type":"OPEN","auth_free":false,"notification_qty":0}]""",
            "menu.v2.favorite.list" to """["s1"]""",
            "get.guest.session" to """{"guest_web_session":"guest-1","guest_web_session_expiry":600000}""",
        )
        val asked = CopyOnWriteArrayList<String>()
        // Method names go into a copy-on-write list, which the requesting thread can add to while
        // the test thread reads it.
        StartHost.answer("https://api.payments.example/evo/", answers) { method, _ ->
            asked += method
            null
        }
        val intent = ComposeNavigator.createDemoRootIntent(StartHost.application())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // Polls up to 100 times, advancing the clock 20 ms and laying out each time; on timeout it
        // returns silently, leaving the asserts that follow to report what was seen.
        fun waitFor(check: () -> Boolean) {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                StartHost.measureCompose(StartHost.layOut(activity))
                if (check()) return
                Thread.sleep(10)
            }
        }

        // Waits for both the favourite service to be drawn and the guest session to be requested,
        // since either can come last.
        waitFor { "Go Taxi" in StartHost.texts(activity) && "get.guest.session" in asked }
        val shown = StartHost.texts(activity)
        // Each failure message lists both the methods asked and the texts shown.
        assertTrue("$asked $shown", "Widget header sign in" in shown && "Start registration" in shown)
        assertTrue("$asked $shown", "Go Taxi" in shown && "Fast Cab" !in shown)
        assertTrue(asked.toString(), "get.guest.session" in asked)

        // Its sign-in goes on to the registration's phone input.
        assertTrue(StartHost.click(activity.window.decorView, "Start registration"))
        val phoneTitle = activity.getString(uz.myid.android.sdk.R.string.phone_input_title)
        // The phone input opens through navigation, so its title is polled for before the check.
        waitFor { phoneTitle in StartHost.texts(activity) }
        assertTrue(StartHost.texts(activity).toString(), phoneTitle in StartHost.texts(activity))
    }
}
