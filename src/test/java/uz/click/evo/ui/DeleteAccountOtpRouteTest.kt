package uz.click.evo.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.screens.account.delete.otp.DeleteAccountOtpNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.myid.android.sdk.R
import uz.myid.android.sdk.SmsRetrieverReceiver

/**
 * The deletion's SMS code step: a code entered and continued sends "user.delete" with the code and the
 * user's phone, and the deleted account starts the app over at the router.
 * The step's spinners are endless animations: with Robolectric's free-running frames, idle() never returns
 * once one shows, so frames come only as the clock is advanced (paused choreographer, idleFor).
 * (Run in a JVM of its own: the resend countdown outlives the test.)
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountOtpRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun enteredCodeDeletesTheAccount() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = ApplicationProvider.getApplicationContext<Hilt_EvoApplication>()
        val singleton = app.generatedComponent() as DaggerEvoApplication_HiltComponents_SingletonC.SingletonCImpl
        runBlocking { singleton.settingsDataStoreImplProvider.get().setPhoneNumber("998901234567") }
        val bodies = mutableMapOf<String, String>()
        StartHost.answer("https://api.payments.example/evo/") { method, body ->
            synchronized(bodies) { bodies[method] = body }
            if (method == "user.delete") "true" else "[]"
        }
        val intent = Intent(app, ComposeActivity::class.java)
            .putExtra("start_destination", DeleteAccountOtpNavRoute("Too many notifications"))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()

        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun nodes() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // A few frames at a time, up to a deadline (the build machine is loaded).
        fun <T> frames(find: () -> T?): T? {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                find()?.let { return it }
                Thread.sleep(30)
            }
            return null
        }
        val field = frames { nodes().firstOrNull { SemanticsActions.SetText in it.config } }!!
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("123456"))
        val next = activity.getString(R.string.button_continue)
        frames {
            nodes().firstOrNull { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in node.config &&
                    node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == next } == true
            }
        }!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Only as far as the deletion needs: the countdown's 60 seconds are not run out.
        val started = frames { shadowOf(activity).nextStartedActivity }
        val sent = JSONObject(synchronized(bodies) { bodies["user.delete"] } ?: "{}")
        assertEquals("123456", sent.optString("otp"))
        assertEquals("998901234567", sent.optString("phone_number"))
        assertEquals(MainRouterActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun smsReceiverTakesOnlyBroadcastsSentWithTheRetrieverPermission() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = ApplicationProvider.getApplicationContext<Hilt_EvoApplication>()
        StartHost.answer("https://api.payments.example/evo/") { _, _ -> "[]" }
        val intent = Intent(app, ComposeActivity::class.java)
            .putExtra("start_destination", DeleteAccountOtpNavRoute("Too many notifications"))
        Robolectric.buildActivity(ComposeActivity::class.java, intent).setup()
        val sms = (1..100).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shadowOf(app).registeredReceivers.firstOrNull { it.broadcastReceiver is SmsRetrieverReceiver }
        }!!
        assertEquals(SmsRetriever.SEND_PERMISSION, sms.broadcastPermission)
    }
}
