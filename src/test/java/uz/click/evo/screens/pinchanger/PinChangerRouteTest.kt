/*
 * Drives the PIN changer end to end under Robolectric. Each test stubs the API at one base URL
 * through StartHost.answer, opens ComposeActivity at the security route, taps the change PIN row,
 * and types digits on the pad by their text. The test reads server calls by method name in the
 * stub's callback and reads the screen through StartHost.texts. waitFor advances the main looper's
 * clock so that timed UI and the stub's replies can land. After each test the retrofit client is
 * set back to null.
 */
package uz.click.evo.screens.pinchanger

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.app.basemodule.extensions.md5
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.StartHost.click
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.screens.security.SecurityNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * The security screen's change PIN row opens the PIN changer; the old and the new PIN typed on its pad reach the server;
 * a wrong old PIN shows the server's message and clears the pad.
 */
@RunWith(RobolectricTestRunner::class)
class PinChangerRouteTest {

    @After
    fun reset() {
        // The next test then starts with AppServiceGenerator.retrofit null.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theNewPinTypedTwiceIsSentAfterTheOldOne() {
        // Holds the last body seen for each method, so a repeated call overwrites the earlier one.
        // The stub's callback and the test both use it, so every access is synchronized.
        val bodies = mutableMapOf<String, String>()
        StartHost.answer("https://api.payments.example/evo/") { method, body ->
            synchronized(bodies) { bodies[method] = body }
            // login gets a session key, so the old PIN passes its check. Every other method,
            // settings.change.pin included, gets an empty object.
            if (method == "login") """{"session_key":"s1"}""" else "{}"
        }
        val activity = openPinChanger()
        fun shown(id: Int) = activity.getString(id) in StartHost.texts(activity)
        "13579".forEach { click(activity.window.decorView, it.toString()) }
        // The old PIN's five digits must be accepted before the new PIN is typed. Otherwise the
        // next digits would land on the old PIN's pad.
        waitFor { shown(R.string.create_pin_title) }
        "24680".forEach { click(activity.window.decorView, it.toString()) }
        // The same five digits again confirm the new PIN.
        waitFor { shown(R.string.pin_confirmation_title) }
        "24680".forEach { click(activity.window.decorView, it.toString()) }
        waitFor { synchronized(bodies) { "settings.change.pin" in bodies } }
        // toString turns a missing body into "null", which then fails the assert and is shown as
        // its message.
        val sent = synchronized(bodies) { bodies["settings.change.pin"] }.toString()
        // Both PINs must appear in the one request body as the md5 extension's results, e.g.
        // "13579".md5() for the old PIN and "24680".md5() for the new one.
        assertTrue(sent, "13579".md5() in sent && "24680".md5() in sent)
    }

    @Test
    fun aWrongOldPinShowsTheServersMessageAndClearsThePad() {
        // Counts login calls, so that only the first call (count 0) is answered with the error.
        val logins = AtomicInteger()
        // With rpc = true the answers are JSON-RPC envelopes carrying either an error or a result.
        StartHost.answer("https://api.payments.example/evo/", rpc = true) { method, _ ->
            if (method == "login" && logins.getAndIncrement() == 0) """{"jsonrpc":"2.0","error":{"code":-31002,"message":"Wrong PIN"}}"""
            else """{"jsonrpc":"2.0","result":{"session_key":"s1"}}"""
        }
        val activity = openPinChanger()
        "13579".forEach { click(activity.window.decorView, it.toString()) }
        // The error message must reach the screen as text.
        waitFor { "Wrong PIN" in StartHost.texts(activity) }
        assertTrue(StartHost.texts(activity).toString(), "Wrong PIN" in StartHost.texts(activity))
        // The pad was cleared: the next five digits make a whole PIN again, and the server takes it.
        "24680".forEach { click(activity.window.decorView, it.toString()) }
        // The second login (count 1) succeeds. The create title can appear only if the pad took
        // five fresh digits after the failure.
        waitFor { activity.getString(R.string.create_pin_title) in StartHost.texts(activity) }
        assertTrue(StartHost.texts(activity).toString(), activity.getString(R.string.create_pin_title) in StartHost.texts(activity))
    }

    /** The security screen's change PIN row, tapped: the PIN changer asks for the old PIN. */
    private fun openPinChanger(): ComposeActivity {
        // The "start_destination" extra makes ComposeActivity start at SecurityNavRoute.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", SecurityNavRoute)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // Runs the main looper's pending tasks, so the screen is composed before the row is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        click(activity.window.decorView, activity.getString(R.string.security_change_pin))
        val texts = StartHost.texts(activity)
        // Precondition for both tests: the old PIN prompt is shown. On failure the message lists
        // every text on screen.
        assertTrue(texts.toString(), activity.getString(R.string.enter_pin_title) in texts)
        return activity
    }

    private fun waitFor(done: () -> Boolean) {
        // Each step advances the looper clock by 50 ms, and waitUntil checks done again between
        // steps.
        StartHost.waitUntil(step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }, done = done)
    }
}
