/*
 * Each test opens PinEntryActivity through open(). open() installs a stub server, resets the local
 * database and marks the user registered before building the screen with the handed-on intent. The
 * PIN is typed key by key, and the main looper is pumped until a condition holds. started() drains
 * the intents the activity launched, and every test reads the last body per method that the stub
 * records in sent.
 */
package uz.click.evo.ui.pinentry

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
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
import uz.click.evo.data.utils.rxrpc.ErrorObject
import uz.click.evo.data.utils.rxrpc.RequestException
import uz.click.evo.ui.resetpin.ResetPinActivity
import uz.click.evo.utils.views.NumberPad
import java.time.Duration

/**
 * The older PIN entry, opened as its callers open it (the widget's add-item screen handed on as
 * SHARE_INTENT): the PIN typed on its pad goes to login, a right one starts the handed-on screen,
 * a wrong one shows the PIN error, and "forgot PIN" confirmed opens ResetPinActivity.
 */
@RunWith(RobolectricTestRunner::class)
class PinEntryActivityTest {

    /**
     * Holds the last request body per method. The stub writes it and each test reads it under the
     * same lock.
     */
    private val sent = mutableMapOf<String, String>()
    private val next = Intent().setClassName("air.com.ssdsoftwaresolutions.clickuz", "uz.click.evo.ui.widget.AddWidgetItemActivity")

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * The login argument is either the reply body or, when it holds a JSON-RPC error code and
     * message, the error to throw. Other methods get their entry in answers, or else a level-0
     * version.info or an empty object.
     */
    private fun open(login: String, answers: Map<String, String> = emptyMap()): PinEntryActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        StartHost.answer("https://api.payments.example/evo/") { method, body ->
            synchronized(sent) { sent[method] = body }
            // A JSON-RPC error is thrown as the app's own interceptor throws it.
            Regex("\"code\":(-?\\d+),\"message\":\"([^\"]*)\"").find(login)?.takeIf { method == "login" }?.let {
                throw RequestException(ErrorObject(it.groupValues[1].toInt(), it.groupValues[2], method))
            }
            if (method == "login") login else answers[method] ?: if (method == "version.info") """{"level":0}""" else "{}"
        }
        LocalDatabase.database = null
        LocalDatabase.init(app)
        // A registered user with a phone number, set before the activity is built because setup()
        // runs its creation at once.
        Preferences.userRegistered = true
        Preferences.phoneNumber = "998901234567"
        val intent = Intent(app, PinEntryActivity::class.java).putExtra("SHARE_INTENT", next)
        return Robolectric.buildActivity(PinEntryActivity::class.java, intent).setup().get()
    }

    private fun type(activity: PinEntryActivity, pin: String) {
        val pad = activity.findViewById<NumberPad>(R.id.numberPad)
        // Only keys 1 to 5 are mapped, so any other digit makes getValue throw.
        val keys = mapOf('1' to R.id.keyOne, '2' to R.id.keyTwo, '3' to R.id.keyThree, '4' to R.id.keyFour, '5' to R.id.keyFive)
        pin.forEach { pad.findViewById<View>(keys.getValue(it)).performClick() }
    }

    /**
     * Each shadow call hands out the next started intent only once. The sequence stops at the
     * first null, and a later call sees only newer starts.
     */
    private fun started(activity: PinEntryActivity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    @Test
    fun theRightPinStartsTheScreenHandedOn() {
        val activity = open("""{"session_key":"s1","monitoring":{},"user":{"language":"ru"}}""")
        type(activity, "12345")
        // Waits until the activity finishes before looking at what it started.
        waitFor { activity.isFinishing }
        assertTrue(synchronized(sent) { sent["login"] }.toString(), synchronized(sent) { sent["login"] } != null)
        assertTrue(started(activity).any { it.component?.className == "uz.click.evo.ui.widget.AddWidgetItemActivity" })
    }

    @Test
    fun aWrongPinShowsThePinError() {
        // The regex in open() pulls code -32002 and the message from this body and throws them
        // instead of replying.
        val activity = open("""{"jsonrpc":"2.0","error":{"code":-32002,"message":"Wrong PIN, 2 attempts left"}}""")
        type(activity, "54321")
        val error = activity.findViewById<TextView>(R.id.tvError)
        waitFor { error.text.isNotEmpty() }
        assertEquals("Wrong PIN, 2 attempts left", error.text.toString())
        assertTrue(started(activity).none { it.component?.className == "uz.click.evo.ui.widget.AddWidgetItemActivity" })
    }

    @Test
    fun forgotPinConfirmedOpensTheReset() {
        // "{}" holds no error, so login answers with it. The reset request answers that
        // confirmation and SMS are needed.
        val activity = open("{}", mapOf("pin.reset.request" to """{"confirm_needed":true,"sms":true}"""))
        StartHost.tap(activity, activity.findViewById(R.id.tvForgotPin))
        val dialog = activity.supportFragmentManager.findFragmentByTag("Alert") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.c).performClick()
        var reset: Intent? = null
        // Each round drains newly started intents and keeps the reset one once it shows.
        waitFor { reset = started(activity).firstOrNull { it.component?.className == ResetPinActivity::class.java.name }; reset != null }
        // On failure, the message lists the methods the stub was asked for.
        assertTrue(synchronized(sent) { sent.keys }.toString(), reset?.getBooleanExtra("is_sms_verification", false) == true)
    }
}
