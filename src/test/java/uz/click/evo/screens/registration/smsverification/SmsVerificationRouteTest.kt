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
import com.app.basemodule.extensions.md5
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
import uz.click.evo.ui.compose.root.RootNavRoute
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Registration on the Compose auth flow, as the router opens it (phone input): the number typed goes
 * out in device.register.request, the SMS screen names it, its code goes out in device.register.confirm
 * (a new user: next step "register"), then the PIN created and typed again goes out as its hash in
 * user.register, and the main screen opens. (Run in a JVM of its own: the resend countdown outlives it.)
 */
@RunWith(RobolectricTestRunner::class)
class SmsVerificationRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aNewNumbersCodeAndPinRegisterTheUser() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = StartHost.application()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "device.register.request" to """{"device_id":"dev-7","sms":true}""",
            "device.register.confirm" to """{"next_step":"register","register_token":"reg-7"}""",
            "user.register" to """{"session_key":"session-7","monitoring":{},"user":{"language":"ru"}}""",
            "login" to """{"session_key":"session-7","monitoring":{},"user":{"language":"ru"}}""",
        ), sent)
        val intent = Intent(app, ComposeActivity::class.java).putExtra("start_destination", PhoneInputRoute)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()

        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun nodes() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun <T> frames(find: () -> T?): T? {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.layOut(activity) // the SMS screen's BoxWithConstraints composes its rows in a layout pass
                find()?.let { return it }
                Thread.sleep(30)
            }
            return null
        }
        fun clickable(text: String): SemanticsNode? = nodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in node.config &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
        // The screen's one empty field (the old screen's filled one may still show while the new one slides in).
        fun type(text: String) = frames {
            nodes().firstOrNull { SemanticsActions.SetText in it.config && it.config.getOrNull(SemanticsProperties.EditableText).isNullOrEmpty() }
        }!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        fun click(text: String) = frames { clickable(text) }!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The field takes the focus once the phone hint is done with; typed earlier, its focus asks for a layout not made yet.
        frames { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } }
        type("901234567")
        click(activity.getString(R.string.button_continue))
        val shown = activity.getString(R.string.sms_verification_description, "+998 90 123 45 67")
        val sms = frames { shown.takeIf { it in StartHost.texts(activity) } }
        assertNotNull("${StartHost.texts(activity)} $sent", sms)
        type("123456")
        val create = frames { clickable("1")?.takeIf { activity.getString(R.string.create_pin_title) in StartHost.texts(activity) } }
        assertNotNull("${StartHost.texts(activity)} $sent", create)
        "13579".forEach { click(it.toString()) }
        // Once the creation's pad has slid away (its keys would take the digits).
        val confirm = frames {
            clickable("1")?.takeIf { StartHost.texts(activity).let { activity.getString(R.string.pin_confirmation_title) in it && activity.getString(R.string.create_pin_title) !in it } }
        }
        assertNotNull("${StartHost.texts(activity)} $sent", confirm)
        "13579".forEach { click(it.toString()) }

        // The main screen in a fresh task (the Compose root or the older one, by a remote flag; the screens' permission
        // and SMS consent asks start activities too).
        val main = frames {
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 }
        }
        val all = sent.toList()
        assertTrue(all.toString(), all.any { it.startsWith("device.register.request") && "998901234567" in it && "a1b2c3" in it })
        assertTrue(all.toString(), all.any { it.startsWith("device.register.confirm") && "dev-7" in it && "998901234567" in it })
        assertTrue(all.toString(), all.any { it.startsWith("user.register") && "13579".md5() in it && "reg-7" in it })
        assertTrue("$main", main?.getSerializableExtra("start_destination") is RootNavRoute ||
            main?.component?.className == NavigatorActivity::class.java.name)
    }
}
