/*
 * Opens ComposeActivity at home 7's root with the payment details for account 31 as a pending
 * destination, the way a payment push does, and checks that the details appear over it. The
 * account list and autopayment status are canned. The loop pumps the main looper and lays out
 * until the pay button and the account title show.
 */
package uz.click.evo.screens.myhome.paymentdetails

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.screens.myhome.root.MyHomeRootNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/** A My Home payment push opens the home screen with the account's payment details over it. */
@RunWith(RobolectricTestRunner::class)
class HomePaymentDetailsRouteTest {

    @After
    fun reset() {
        // Cleared so the next test installs its own answers.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun thePaymentPushShowsTheAccountsPaymentDetails() {
        // Drops any held database before init, so this test begins with its own.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "myhome.v2.account.list" to """[{"account":"1234567","balance":15000,"card_types":[],"home_id":7,"id":31,
                "logo":null,"maintenance":false,"service_id":5,"title":"Hududgaz"}]""",
            "myhome.v2.autopayment.status.get" to """{"url":null,"status":false,"interval":null,"amount":null}"""))
        // As MainRouterActivity opens it for NotificationActions.MY_HOME_NOTIFICATION_PAYMENT.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", MyHomeRootNavRoute(7))
            .putExtra("pending_destination", HomePaymentDetailsNavRoute(7, "Dacha", 31, true))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        val pay = activity.getString(R.string.button_pay)
        var texts = emptyList<String>()
        // Runs up to 150 rounds of 50 ms looper time, a layout and a drain, plus 20 ms real sleep.
        // That is about 3 s of real waiting before the asserts check the last texts read.
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(activity)
            shadowOf(Looper.getMainLooper()).idle()
            texts = StartHost.texts(activity)
            if (pay in texts && "Hududgaz" in texts) break
            Thread.sleep(20)
        }
        // The details' title (the push's home), the account the push's home lists, its pay button.
        assertTrue(texts.toString(), "Dacha" in texts && pay in texts)
        assertTrue(texts.toString(), "Hududgaz" in texts && "1234567" in texts)
    }
}
