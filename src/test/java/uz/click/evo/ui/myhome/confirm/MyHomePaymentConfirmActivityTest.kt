package uz.click.evo.ui.myhome.confirm

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.entity.CardBalance
import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.utils.dialogs.PaymentStatusDialog

/**
 * The confirmation of a home's payment (opened as the info screen opens it): the stored card is
 * chosen, paying sends myhome.payment with the home, the card and the payment, and the result shows.
 */
@RunWith(RobolectricTestRunner::class)
class MyHomePaymentConfirmActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun payingSendsThePaymentAndShowsTheResult() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val sent = CopyOnWriteArrayList<String>()
        val answers = mapOf(
            "myhome.payment" to """[{"id":11,"payment_id":501,"payment_status":2,"status_description":"Paid",
                "datetime":1700000000,"service_name":"Electricity"}]""",
        )
        StartHost.answer("https://api.service.example/evo/", answers, sent)
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "uzcard")))
        LocalDatabase.getInstanceDatabase().cardDao().insertBalances(listOf(CardBalance(5, BigDecimal("500000"))))

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val payment = MyHomePayment(id = 11, myHomeId = 7, name = "Electricity", serviceId = 5,
            cardTypes = listOf("uzcard"), amount = BigDecimal("20000"))
        val intent = MyHomePaymentConfirmActivity.newIntent(host, 7, "Dacha", null, listOf(payment), BigDecimal("20000"))
        val screen = Robolectric.buildActivity(MyHomePaymentConfirmActivity::class.java, intent).setup().get()
        fun idleUntil(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        idleUntil { screen.viewModel.selectedCard.value != null }
        assertTrue(screen.findViewById<View>(R.id.btnPay).isEnabled)
        screen.findViewById<View>(R.id.btnPay).performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name) != null }

        val pay = sent.firstOrNull { it.startsWith("myhome.payment ") }
        assertTrue(sent.toString(), pay != null && "\"myhome_id\":7" in pay && "\"account_id\":5" in pay &&
            Regex("payment_list\":\\[11]").containsMatchIn(pay))
        assertNotNull(screen.supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name))
    }
}
