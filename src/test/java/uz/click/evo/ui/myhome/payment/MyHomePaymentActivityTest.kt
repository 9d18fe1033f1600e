/*
 * Opens a home's payments screen for home 7 with one fake payment: Electricity, id 11, amount
 * 15000. The test ticks it and pays. The pay tap must start the payment info screen with that same
 * payment passed as the PAYMENT_SERVICE extra.
 */
package uz.click.evo.ui.myhome.payment

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.ui.myhome.payment.info.MyHomePaymentInfoActivity

/** A home's payments (opened as the homes list opens a home): one ticked and paid opens its info. */
@RunWith(RobolectricTestRunner::class)
class MyHomePaymentActivityTest {

    @After
    fun reset() {
        // Clears the shared Retrofit instance so the next test sets up its own fake server.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTickedPaymentOpensItsInfo() {
        StartHost.answer("https://api.service.example/evo/", mapOf("myhome.payments.list" to
            """[{"id":11,"name":"Electricity","service_id":5,"image":"","card_types":["uzcard"],
                "data":{"parameter":"123456","amount":15000}}]"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = MyHomePaymentActivity.createIntent(host, MyHomeData(id = 7, name = "Dacha"))
        val screen = Robolectric.buildActivity(MyHomePaymentActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvMyHomePayments)
        // Polls up to about 3 seconds, laying the screen out each pass, until the list has created
        // its first row.
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(screen)
            if (list.childCount > 0) break
            Thread.sleep(20)
        }
        // A row with no choice yet shows as ticked but counts as not chosen: the first tap stores "off", the second "on".
        repeat(2) {
            // The screen is laid out again before each tap, so the row read is the current one
            // after the previous tap's update.
            StartHost.layOut(screen)
            list.getChildAt(0).findViewById<View>(R.id.ivCheckbox).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        StartHost.tap(screen, screen.findViewById<View>(R.id.btnPay))

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MyHomePaymentInfoActivity::class.java.name, next.component?.className)
        // Bundle.get is deprecated, hence the suppression; the extra is cast to MyHomePayment and
        // its id compared.
        @Suppress("DEPRECATION")
        assertEquals(11L, (next.extras?.get("PAYMENT_SERVICE") as MyHomePayment).id)
    }
}
