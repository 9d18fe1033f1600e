/*
 * Robolectric tests for the SMS code screen, opened on a held card.add request through
 * createIntent. One test types a code and checks it comes back in the result Intent. The other
 * advances the clock past the countdown, taps resend and checks that the held method reaches the
 * fake server and that its answer is returned under RETRY_GOT_WRONG_SUCCESS.
 */
package uz.click.evo.ui.verification

import air.com.ssdsoftwaresolutions.clickuz.R
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import java.time.Duration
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
import uz.myid.android.sdk.RequestParams
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SMS code of a request the server held (opened by the screens' held-request observers with its RequestParams):
 * the typed code goes back to the caller; after the countdown, resend sends the held request again and returns
 * the server's answer.
 */
@RunWith(RobolectricTestRunner::class)
class NumberVerificationActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    /**
     * The host is only created, not set up, because it serves solely as the Context for
     * createIntent.
     */
    private fun open(): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).get()
        // The held request names card.add. That is the method resend must send and the key the
        // fake server answers.
        val held = RequestParams(5L, "card.add", mutableMapOf("id" to "5"), """{"card_number":"8600"}""")
        val activity = Robolectric.buildActivity(
            NumberVerificationActivity::class.java, NumberVerificationActivity.createIntent(host, held)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theTypedCodeGoesBack() {
        val activity = open()
        activity.findViewById<EditText>(R.id.input).setText("123456")
        activity.findViewById<View>(R.id.button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals("123456", shadowOf(activity).resultIntent.getStringExtra("INPUTTED_SMS_CODE"))
    }

    @Test
    fun resendSendsTheHeldRequestAgain() {
        // Records each method the fake server receives.
        val requests = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "card.add" to """{"card_id":9}"""
        )) { method, _ ->
            requests += method
            null
        }
        val activity = open()
        // Advances the main looper's clock by 61 s, so the countdown finishes and the resend icon
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val resend = activity.findViewById<View>(R.id.endIcon)
        assertEquals(View.VISIBLE, resend.visibility)
        resend.performClick()
        // Idles before each check, then waits for the screen to finish, at most 250 × 20 ms = 5 s.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(20)
        }
        assertTrue(requests.toString(), "card.add" in requests)
        // The server's JSON answer is returned exactly as received.
        assertEquals("""{"card_id":9}""", shadowOf(activity).resultIntent.getStringExtra("RETRY_GOT_WRONG_SUCCESS"))
    }
}
