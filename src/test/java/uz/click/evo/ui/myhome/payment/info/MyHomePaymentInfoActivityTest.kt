/*
 * Runs the payment info screen end to end against a stubbed server. StartHost.answer serves the
 * info call's JSON at the given base URL, and a bare Activity supplies the context for
 * Starter.createIntent. The screen is built from that intent and polled until the account value
 * shows. The test then types an amount, taps pay and reads the confirmation intent Robolectric
 * recorded. After the test the retrofit client is cleared, so the next test builds one against its
 * own stub.
 */
package uz.click.evo.ui.myhome.payment.info

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import java.math.BigDecimal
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
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.ui.myhome.confirm.MyHomePaymentConfirmActivity

/** A payment's info (opened as the payment list opens it): the rows of myhome.payments.info show, a typed amount goes to the confirmation. */
@RunWith(RobolectricTestRunner::class)
class MyHomePaymentInfoActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theInfoShowsAndATypedAmountGoesToTheConfirmation() {
        StartHost.answer("https://api.service.example/evo/", mapOf("myhome.payments.info" to
            """{"info":[{"label":"Account","value":"123456"}],"service":{"id":5,"min_limit":1000,"max_limit":5000000}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val payment = MyHomePayment(id = 11, myHomeId = 7, name = "Electricity", serviceId = 5, amount = BigDecimal("15000"))
        val intent = MyHomePaymentInfoActivity.Starter.createIntent(host, MyHomeData(id = 7, name = "Dacha"), payment)
        val screen = Robolectric.buildActivity(MyHomePaymentInfoActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        // The info arrives asynchronously, so each pass drains the main looper, lays the screen
        // out and rereads its texts. Up to 150 passes with 20 ms sleeps give it about three
        // seconds before the assertion below reports the last texts seen.
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(screen)
            texts = StartHost.texts(screen)
            if ("123456" in texts) break
            Thread.sleep(20)
        }
        assertTrue(texts.toString(), "Account" in texts && "123456" in texts)
        screen.findViewById<EditText>(R.id.amountView).setText("20000")
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.buttonPay).performClick()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MyHomePaymentConfirmActivity::class.java.name, next.component?.className)
        // compareTo is used instead of equals, so an amount with another scale, such as 20000.00,
        // still counts as equal. The suppression covers the deprecated Bundle.get.
        @Suppress("DEPRECATION")
        assertEquals(0, BigDecimal("20000").compareTo(next.extras?.get("AMOUNT") as BigDecimal))
        // The home id comes from MyHomeData(id = 7) given to createIntent, so 7L shows it is
        // carried to the confirmation; 0 is only the fallback if the extra is missing.
        assertEquals(7L, next.getLongExtra("HOME_ID", 0))
    }
}
