/*
 * Drives PersonalizeActivity's three steps against a JSON-RPC stub. Between steps a helper pumps
 * the main looper and lays the screen out. The stub's profile calls are counted, and the last one
 * must carry every collected field.
 */
package uz.click.evo.ui.personalize

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The onboarding after registration: the name step, then the region the server lists
 * (get.region.list), then the gender; each step sends what is collected so far
 * (settings.change.profile), the last one name, surname, region and gender together.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalizeActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    /**
     * Polls up to 200 times, 20 ms apart. Laying out in each round is what gives the region list
     * children to count. On timeout it fails with the requests sent so far.
     */
    private fun waitFor(activity: Activity, sent: List<String>, done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(activity)
        }
        throw AssertionError("timed out; sent: $sent")
    }

    @Test
    fun sendsTheNameRegionAndGenderItCollects() {
        val sent = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Only get.region.list gets a real list, holding one region with code TAS. Every other
        // method answers true.
        StartHost.answer("https://api.payments.example/app/", sent = sent, rpc = true) { method, _ ->
            if (method == "get.region.list") """{"jsonrpc":"2.0","result":[{"code":"TAS","name":"Tashkent"}]}"""
            else """{"jsonrpc":"2.0","result":true}"""
        }

        // A plain activity used only as the context for createScreenIntent.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(PersonalizeActivity::class.java,
            PersonalizeActivity.createScreenIntent(caller, true)).setup().get()
        waitFor(screen, sent) { screen.findViewById<View>(R.id.firstInput) != null }
        screen.findViewById<EditText>(R.id.firstInput).setText("Ali")
        screen.findViewById<EditText>(R.id.secondInput).setText("Valiev")
        screen.findViewById<View>(R.id.actionButton).performClick()

        waitFor(screen, sent) { (screen.findViewById<RecyclerView>(R.id.rvRegions)?.childCount ?: 0) > 0 }
        // The first row is the only region, so TAS is chosen.
        screen.findViewById<RecyclerView>(R.id.rvRegions).getChildAt(0).performClick()

        waitFor(screen, sent) { screen.findViewById<View>(R.id.maleCard) != null }
        StartHost.tap(screen, screen.findViewById<View>(R.id.maleCard))
        // Waits for the third profile call, the one the gender step sends.
        waitFor(screen, sent) { sent.count { "\"settings.change.profile\"" in it } == 3 }

        val last = sent.last { "\"settings.change.profile\"" in it }
        assertTrue(last, listOf("\"name\":\"Ali\"", "\"surname\":\"Valiev\"", "\"region_code\":\"TAS\"", "\"gender\":\"M\"").all { it in last })
    }
}
