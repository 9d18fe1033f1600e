/*
 * Drives ResetPinActivity under Robolectric against a stub from StartHost.answer that stores each
 * request body by method and answers "{}". The test first gives the local database a fresh start
 * and seeds Preferences with a phone number and a PIN hash. It opens the screen with
 * is_sms_verification, waits for a NumberPad to appear in the window and types six digits on it.
 * It then waits until an activity start is queued and checks three things: the pin.reset body, the
 * cleared hash and the next screen. AppServiceGenerator.retrofit is nulled after the test.
 */
package uz.click.evo.ui.resetpin

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.utils.views.NumberPad
import java.time.Duration

/**
 * The older PIN reset, opened as the old PIN entry opens it (is_sms_verification): the code typed on
 * its pad goes out in pin.reset, the stored PIN is wiped and the app starts afresh at MainRouterActivity.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPinActivityTest {

    @After
    fun reset() {
        // AppServiceGenerator.retrofit is shared static state, and nulling it keeps this test's
        // stubbed client from carrying into the next test.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theTypedCodeIsSentAndTheStoredPinIsWiped() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The stub callback writes here and the test thread reads here, so both sides lock on the
        // map. A second call of the same method overwrites the earlier body.
        val bodies = mutableMapOf<String, String>()
        StartHost.answer("https://api.payments.example/evo/") { method, body ->
            synchronized(bodies) { bodies[method] = body }
            "{}"
        }
        // The handle is nulled before LocalDatabase.init so that init runs from no handle in this
        // test.
        LocalDatabase.database = null
        LocalDatabase.init(app)
        Preferences.phoneNumber = "998901234567"
        // A non-empty hash is set first so that the emptiness check at the end shows the reset
        // cleared it.
        Preferences.cryptedPinHash = "old-pin-hash"

        val intent = Intent(app, ResetPinActivity::class.java).putExtra("is_sms_verification", true)
        val activity = Robolectric.buildActivity(ResetPinActivity::class.java, intent).setup().get()
        // Polls at most 200 rounds. Each round advances the main looper's clock by 50 ms and
        // sleeps 10 ms of real time, which gives about 10 s of looper time. On timeout it returns
        // silently and leaves the assertions to fail.
        fun waitFor(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
        }
        // Depth-first search of the view tree that returns the first NumberPad found, or null when
        // the tree has none.
        fun pad(view: View): NumberPad? = view as? NumberPad
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pad(g.getChildAt(it)) } }
        waitFor { pad(activity.window.decorView) != null }
        // The subtitle shows the stored number with a leading plus, so "998901234567" must appear
        // as "+998901234567".
        assertTrue(activity.findViewById<TextView>(R.id.tvSubTitle).text.contains("+998901234567"))

        val keys = mapOf('1' to R.id.keyOne, '2' to R.id.keyTwo, '3' to R.id.keyThree, '4' to R.id.keyFour,
            '5' to R.id.keyFive, '6' to R.id.keySix)
        "123456".forEach { pad(activity.window.decorView)!!.findViewById<View>(keys.getValue(it)).performClick() }
        // The queued start is taken as the sign that the reset request has finished.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        // toString turns a missing body into "null", so the next assertion fails with that text as
        // its message.
        val sent = synchronized(bodies) { bodies["pin.reset"] }.toString()
        assertTrue(sent, sent.contains("\"sms_code\":\"123456\""))
        assertTrue(Preferences.cryptedPinHash.isNullOrEmpty())
        assertEquals(MainRouterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
