/*
 * Runs registration from the phone input against a stub whose device.register.request answers
 * "sms": false. A letter-and-digit code is then typed, and device.register.confirm must carry the
 * sha256 extension's result over the device id, the code and the full number. root finds the
 * Compose root, and nodes lists its merged semantics. frames polls with looper time, a layout pass
 * and a short sleep, and type fills the screen's empty text field. The Choreographer is paused, so
 * frames arrive only as the clock advances.
 */
package uz.click.evo.screens.registration.smsverification

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.app.basemodule.extensions.sha256
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.screens.registration.phoneinput.PhoneInputRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Registration from the phone input when the server sends no SMS ("sms": false): the code screen takes the
 * code as the server gave it otherwise (letters and digits), and that code goes out in device.register.confirm.
 */
@RunWith(RobolectricTestRunner::class)
class SmsVerificationRouteNoSmsTest {

    @After
    fun reset() {
        // Leaves the client null for the next test.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aRegistrationWithoutSmsTakesALetterCode() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = StartHost.application()
        // Fixes ANDROID_ID so the device identity the app reads is the same on every run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val sent = CopyOnWriteArrayList<String>()
        // The device_id "dev-8" from this answer is one input of the value checked at the end.
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "device.register.request" to """{"device_id":"dev-8","sms":false}""",
            "device.register.confirm" to """{"next_step":"register","register_token":"reg-8"}""",
        ), sent)
        val intent = Intent(app, ComposeActivity::class.java).putExtra("start_destination", PhoneInputRoute)
        // The controller is kept so the activity can be taken down at the end.
        val controller = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup()
        val activity = controller.get()

        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun nodes() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // Returns the first non-null result of find within 100 rounds, or null. Each round
        // advances the looper by 50 ms, lays the activity out and sleeps 30 ms.
        fun <T> frames(find: () -> T?): T? {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.layOut(activity)
                find()?.let { return it }
                Thread.sleep(30)
            }
            return null
        }
        // Nodes marked Disabled are skipped, so a button is tapped only once it is enabled.
        fun clickable(text: String): SemanticsNode? = nodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in node.config &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
        // Types into the first SetText node whose editable text is empty. If none turns up in 100
        // rounds, !! throws.
        fun type(text: String) = frames {
            nodes().firstOrNull { SemanticsActions.SetText in it.config && it.config.getOrNull(SemanticsProperties.EditableText).isNullOrEmpty() }
        }!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

        // Waits until some node has focus before typing.
        frames { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } }
        // The nine local digits are shown as "+998 90 123 45 67" and sent as "998901234567".
        type("901234567")
        frames { clickable(activity.getString(R.string.button_continue)) }!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The SMS screen's description is formatted with the number as shown.
        val shown = activity.getString(R.string.sms_verification_description, "+998 90 123 45 67")
        assertNotNull("${StartHost.texts(activity)} $sent", frames { shown.takeIf { it in StartHost.texts(activity) } })
        // An SMS code field takes digits only: the letters would be refused and nothing sent.
        type("AB12CD")
        // Worked value: "dev-8" + "AB12CD" + "998901234567" gives "dev-8AB12CD998901234567", whose
        // sha256 extension result must appear in the request.
        val auth = ("dev-8" + "AB12CD" + "998901234567").sha256()
        // Polls the request log for the confirm call and returns null if it never comes.
        val confirm = frames { sent.firstOrNull { it.startsWith("device.register.confirm") } }
        assertTrue("$confirm $sent", confirm != null && auth in confirm)
        // Takes the activity through pause, stop and destroy at the end of the test.
        controller.pause().stop().destroy()
    }
}
