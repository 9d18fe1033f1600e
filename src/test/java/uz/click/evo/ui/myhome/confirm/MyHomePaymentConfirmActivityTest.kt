/*
 * Checks the home payment confirmation through a shared pay helper. The helper stores one card
 * with its balance, opens the screen for a list of payments on home 7, and taps pay once a card is
 * chosen. A single payment's answer ends in PaymentStatusDialog, while two payments end in
 * MyHomeConfirmResultFragment with no dialog. A third test holds the server's answers back and
 * switches between two stored cards. It checks that the pay button follows whether the card's type
 * is one the payment takes.
 */
package uz.click.evo.ui.myhome.confirm

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import uz.click.evo.ui.myhome.result.MyHomeConfirmResultFragment
import uz.click.evo.utils.dialogs.PaymentStatusDialog

/**
 * The confirmation of a home's payment (opened as the info screen opens it): the stored card is
 * chosen, paying sends myhome.payment with the home, the card and the payment, and the result shows;
 * several payments' results show on the result screen.
 */
@RunWith(RobolectricTestRunner::class)
class MyHomePaymentConfirmActivityTest {

    @After
    fun reset() {
        // Clears the shared Retrofit instance so the next test sets up its own fake server.
        AppServiceGenerator.retrofit = null
    }

    /**
     * Filled through StartHost.answer; the tests look in it for the entry that starts with the
     * method name and a space.
     */
    private val sent = CopyOnWriteArrayList<String>()

    /** Opens the confirmation of [payments] (ids 11, 12, ...) with a stored card and pays; myhome.payment answers [answer]. */
    private fun pay(answer: String, vararg payments: String): MyHomePaymentConfirmActivity {
        // Gives every media source a default MediaInfo, so a MediaPlayer the screen sets up has
        // info for its source under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        StartHost.answer("https://api.service.example/evo/", mapOf("myhome.payment" to answer), sent)
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // Card 5 has type "uzcard", the one type each built payment accepts, and a balance of
        // 500000 against a 20000 amount.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "uzcard")))
        LocalDatabase.getInstanceDatabase().cardDao().insertBalances(listOf(CardBalance(5, BigDecimal("500000"))))

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Ids start at 11: one name gives payment 11, and two names give 11 and 12, matching the
        // ids in the tests' answers.
        val list = payments.mapIndexed { i, name -> MyHomePayment(id = 11L + i, myHomeId = 7, name = name, serviceId = 5,
            cardTypes = listOf("uzcard"), amount = BigDecimal("20000")) }
        val intent = MyHomePaymentConfirmActivity.newIntent(host, 7, "Dacha", null, list, BigDecimal("20000"))
        val screen = Robolectric.buildActivity(MyHomePaymentConfirmActivity::class.java, intent).setup().get()
        // Pay is tapped only once the view model has chosen a card, and the button must be enabled
        // by then.
        idleUntil { screen.viewModel.selectedCard.value != null }
        assertTrue(screen.findViewById<View>(R.id.btnPay).isEnabled)
        screen.findViewById<View>(R.id.btnPay).performClick()
        return screen
    }

    /**
     * Checks before sleeping, so it returns at once when the state is already reached. After 200
     * passes of about 20 ms it just returns, leaving the assertions that follow to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun payingSendsThePaymentAndShowsTheResult() {
        val screen = pay("""[{"id":11,"payment_id":501,"payment_status":2,"status_description":"Paid",
                "datetime":1700000000,"service_name":"Electricity"}]""", "Electricity")
        idleUntil { screen.supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name) != null }

        val pay = sent.firstOrNull { it.startsWith("myhome.payment ") }
        // The body must name home 7 and account 5 and list only payment 11; the opening bracket is
        // escaped so the regex matches it literally.
        assertTrue(sent.toString(), pay != null && "\"myhome_id\":7" in pay && "\"account_id\":5" in pay &&
            Regex("payment_list\":\\[11]").containsMatchIn(pay))
        assertNotNull(screen.supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name))
    }

    @Test
    fun payingSeveralPaymentsShowsTheirResultsOnTheResultScreen() {
        // Payment 11 comes back with status 2 "Paid" and payment 12 with status 3 "Failed".
        val screen = pay("""[{"id":11,"payment_id":501,"payment_status":2,"status_description":"Paid","datetime":1700000000,
                "service_name":"Electricity"},{"id":12,"payment_id":502,"payment_status":3,"status_description":"Failed",
                "datetime":1700000000,"service_name":"Gas"}]""", "Electricity", "Gas")
        val tag = MyHomeConfirmResultFragment::class.java.name
        // Waits until the result fragment has its view, not just until it is added.
        idleUntil { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null }

        val result = screen.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        // Lays the screen out so the list creates its rows before the first child is read.
        StartHost.layOut(screen)
        assertEquals("Dacha", result.findViewById<TextView>(R.id.tvMyHomeName).text.toString())
        val rows = result.findViewById<RecyclerView>(R.id.rvPayments)
        // A row fills the list's height: the failed one (first, the statuses run down) shows, both are listed.
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals("Gas", rows.getChildAt(0).findViewById<TextView>(R.id.tvServiceName).text.toString())
        assertNull(screen.supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name))
    }

    /** A card whose type no payment takes turns the pay button off; one they take turns it on again. */
    @Test
    fun thePayButtonFollowsTheChosenCardsType() {
        // The server's answers wait, so the stored cards stay the list.
        val later = CountDownLatch(1)
        // With an empty map no method gets a set answer, and the latch is released only at the end
        // of the test.
        StartHost.answer("https://api.service.example/evo/", emptyMap(), sent, after = later)
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "uzcard"),
            Card(id = 6, cardName = "Travel", cardNumber = "9860 **** 5678", cardStatus = 1, cardType = "humo")))
        LocalDatabase.getInstanceDatabase().cardDao().insertBalances(listOf(CardBalance(5, BigDecimal("500000")),
            CardBalance(6, BigDecimal("500000"))))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = listOf(MyHomePayment(id = 11L, myHomeId = 7, name = "Electricity", serviceId = 5,
            cardTypes = listOf("uzcard"), amount = BigDecimal("20000")))
        val intent = MyHomePaymentConfirmActivity.newIntent(host, 7, "Dacha", null, list, BigDecimal("20000"))
        val screen = Robolectric.buildActivity(MyHomePaymentConfirmActivity::class.java, intent).setup().get()
        // Waits until both stored cards are in the view model's list before choosing between them.
        idleUntil { screen.viewModel.cardsLiveData.value?.size == 2 }
        val pay = screen.findViewById<View>(R.id.btnPay)

        // Each selection is followed by an idle so the button state it leads to is applied before
        // it is read.
        screen.viewModel.selectAccount(6)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pay.isEnabled)
        screen.viewModel.selectAccount(5)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pay.isEnabled)
        // Releases the held answers once the checks are done.
        later.countDown()
    }
}
