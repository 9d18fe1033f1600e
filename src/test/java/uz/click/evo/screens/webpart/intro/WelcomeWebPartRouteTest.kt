/*
 * Opens the mini app's welcome at its route, with a link carrying mid=m1. An answer for
 * menu.detail reports an offer that exists but is not accepted, and every other method gets an
 * empty object. The main looper is idled up to 100 times, re-reading texts each round. The test
 * then checks for the accept-and-continue label and the description from the answer.
 */
package uz.click.evo.screens.webpart.intro

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.compose.ComposeActivity

/** The mini app's welcome opens the way the deep links open it and shows the offer the server sends for its "mid". */
@RunWith(RobolectricTestRunner::class)
class WelcomeWebPartRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun welcomeShowsTheOfferToAccept() {
        // offer_exist true with is_accepted false is the case in which the accept label is
        // expected to show.
        StartHost.answer("https://api.payments.example/evo/") { method, _ ->
            if (method == "menu.detail") {
                """{"title":"Go Taxi","description":"Rides in town","merchant_buisness_name":"Go LLC",
                    "offer_url":"https://go.example/offer.pdf","offer":{"offer_exist":true,"is_accepted":false}}"""
            } else "{}"
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", WelcomeWebPartNavRoute("https://my.click.uz/app?mid=m1", false))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        val accept = activity.getString(R.string.myid_accept_and_continue)
        var texts = emptyList<String>()
        // return@repeat ends only the current round, not the loop. Later rounds still idle and
        // re-read texts, and the last read is what the assertions see.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = StartHost.texts(activity)
            if (accept in texts) return@repeat
            // Real time for the answer, which idle() alone does not wait for.
            Thread.sleep(20)
        }
        assertTrue(texts.toString(), accept in texts)
        assertTrue(texts.toString(), "Rides in town" in texts)
    }
}
