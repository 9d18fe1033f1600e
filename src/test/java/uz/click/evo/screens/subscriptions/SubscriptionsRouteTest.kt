/*
 * Starts ComposeActivity at the subscriptions route with an answerer that raises a flag when
 * "subscription.list.v2" is asked; every other method gets an empty JSON array. The title is
 * checked after a single idle. The test then polls until both the flag is set and the answer's
 * mainTitle is on screen, and asserts each condition separately.
 */
package uz.click.evo.screens.subscriptions

import android.content.Intent
import android.os.Looper
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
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

/** The subscriptions screen, opened as the old menu opens it: it asks the server for the list and shows its regular payments row. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theScreenAsksTheServerForTheSubscriptions() {
        // The answerer may run on another thread than the test, so the flag is an AtomicBoolean.
        val asked = AtomicBoolean()
        StartHost.answer("https://api.payments.example/evo/") { method, _ ->
            val list = method == "subscription.list.v2"
            if (list) asked.set(true)
            // mainTitle is the text the wait loop and the final assertion look for; sections and
            // items only need to parse.
            if (list) """{"mainTitle":"All regular payments","link":"https://pay.example/autopay",
                "sections":[{"section_title":"Active","section_key":"active","section_items":[{"title":"Plus Base",
                "url":"https://pay.example/plus","action":"subscription"}]}]}""" else "[]"
        }
        val app = StartHost.application()
        // The intent ComposeNavigator.startSubscriptions starts.
        val intent = Intent(app, ComposeActivity::class.java).putExtra("start_destination", SubscriptionsNavRoute)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The title comes from resources and needs no server answer, so one idle is enough before
        // checking it.
        assertTrue(StartHost.texts(activity).toString(), app.getString(uz.myid.android.sdk.R.string.subscriptions_title) in StartHost.texts(activity))
        var tries = 0
        // tries++ is compared before it is incremented, so the loop runs at most 200 rounds of 20
        // ms virtual time plus 20 ms real sleep.
        while (tries++ < 200 && !(asked.get() && "All regular payments" in StartHost.texts(activity))) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            StartHost.layOut(activity)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Asserted apart from the text check, so a failure shows whether the request never went
        // out or its answer never showed.
        assertTrue(asked.get())
        assertTrue(StartHost.texts(activity).toString(), "All regular payments" in StartHost.texts(activity))
    }
}
