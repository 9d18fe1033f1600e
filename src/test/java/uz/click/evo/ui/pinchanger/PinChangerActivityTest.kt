/*
 * Types three PINs on the changer's NumberPad, each only after the view model reports the matching
 * step and a pad is in the window. It then waits for the ResultDialog. The stub keeps the last
 * body per method, and the change-PIN body must hold the MD5 of both the old and the new PIN.
 */
package uz.click.evo.ui.pinchanger

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.app.basemodule.extensions.md5
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.utils.views.NumberPad
import uz.myid.android.sdk.ResultDialog
import air.com.ssdsoftwaresolutions.clickuz.R
import java.time.Duration

/** The older PIN changer: the old PIN typed on its pad is checked by the server, the new one typed twice is sent with it, and the success dialog shows. */
@RunWith(RobolectricTestRunner::class)
class PinChangerActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theNewPinTypedTwiceIsSentAfterTheOldOne() {
        // Holds the last body per method. It is guarded by its own lock because the stub and the
        // test may touch it from different threads.
        val bodies = mutableMapOf<String, String>()
        StartHost.answer("https://api.payments.example/evo/") { method, body ->
            synchronized(bodies) { bodies[method] = body }
            if (method == "login") """{"session_key":"s1"}""" else "{}"
        }
        val activity = Robolectric.buildActivity(PinChangerActivity::class.java).setup().get()
        // idleFor advances the main looper's clock by 50 ms, so delayed tasks run too. The loop
        // stops quietly after 200 rounds.
        fun waitFor(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
        }
        // Searches the view tree depth-first for the first NumberPad and returns null when none is
        // attached yet.
        fun pad(view: View): NumberPad? = view as? NumberPad
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pad(g.getChildAt(it)) } }
        val keys = mapOf('0' to R.id.keyZero, '1' to R.id.keyOne, '2' to R.id.keyTwo, '3' to R.id.keyThree, '4' to R.id.keyFour,
            '5' to R.id.keyFive, '6' to R.id.keySix, '7' to R.id.keySeven, '8' to R.id.keyEight, '9' to R.id.keyNine)
        fun type(step: PinChangerState, pin: String) {
            waitFor { activity.viewModel.currentStep.value == step && pad(activity.window.decorView) != null }
            val numberPad = pad(activity.window.decorView)!!
            // getValue throws for a character without a key, so only digits can be typed.
            pin.forEach { numberPad.findViewById<View>(keys.getValue(it)).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
        }
        type(PinChangerState.PIN_ENTRY, "13579")
        type(PinChangerState.PIN_CREATION, "24680")
        type(PinChangerState.PIN_CONFIRMATION, "24680")
        waitFor { activity.supportFragmentManager.findFragmentByTag(ResultDialog::class.java.name) != null }
        // toString turns a missing body into "null", so the check below fails with a readable
        // message.
        val sent = synchronized(bodies) { bodies["settings.change.pin"] }.toString()
        assertTrue(sent, "13579".md5() in sent && "24680".md5() in sent)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(ResultDialog::class.java.name))
    }
}
