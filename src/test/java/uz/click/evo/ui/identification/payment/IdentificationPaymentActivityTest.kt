/*
 * Checks the identification fee's payment screen under Robolectric with a fresh local database and
 * canned get.cards and payment answers. The test waits for the view model to pick a card and
 * checks which one it is. It then taps pay and waits for the next started activity. Finally it
 * reads the one recorded payment request for its service, account and amount.
 */
package uz.click.evo.ui.identification.payment

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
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
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.identification.identificationdata.IdentificationDataActivity
import uz.click.evo.utils.views.EvoButton
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The identification fee's payment as the status screen opens it (service, card types, the fee's parameters):
 * the screen loads the cards from the server and the default UZCARD card is taken, and a tap on pay sends the
 * payment of that card; the server's paid answer opens the identification data form.
 */
@RunWith(RobolectricTestRunner::class)
class IdentificationPaymentActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        // The database is a static singleton, so it is dropped after the test as well as before
        // it.
        LocalDatabase.database = null
    }

    private fun waitFor(done: () -> Boolean) {
        // Delegates the polling to StartHost.waitUntil, advancing the main looper 50 ms per step.
        StartHost.waitUntil(step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }, done = done)
    }

    @Test
    fun payingTheFeeSendsTheCardsPaymentAndOpensTheDataForm() {
        // Clearing first makes init build a new database even if an earlier test left one in
        // place.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        val sent = CopyOnWriteArrayList<String>()
        // Card 31 is HUMO and marked default; card 32 is UZCARD with no default flag.
        StartHost.answer("https://api.payments.example/evo/", mapOf("payment" to
            """{"payment_id":901,"payment_status":2,"status_description":"Paid","datetime":1760000000}""",
            "get.cards" to """[{"id":31,"card_name":"Travel","card_number":"9860 **** 3131","card_status":1,"card_type":"HUMO",
                "is_default":true,"currency_code":"UZS"},{"id":32,"card_name":"Salary","card_number":"8600 **** 3232",
                "card_status":1,"card_type":"UZCARD","currency_code":"UZS"}]"""), sent)
        val host = Robolectric.buildActivity(Activity::class.java).get()
        // Only UZCARD is allowed here, so card 32 must be selected even though card 31 is the
        // default, as asserted below.
        val intent = IdentificationPaymentActivity.createIntent(host, 77L, arrayListOf("UZCARD"), hashMapOf("amount" to 15000), false, null)
        val screen = Robolectric.buildActivity(IdentificationPaymentActivity::class.java, intent).setup().get()
        val pay = screen.findViewById<EvoButton>(R.id.progressButton)
        // The card list arrives from the server after setup, so the test waits until a card is
        // selected.
        waitFor { screen.viewModel.selectedCard.value != null }
        assertEquals(32L, screen.viewModel.selectedCard.value!!.accountId)
        assertTrue(pay.isEnabled)

        StartHost.tap(screen, pay)
        var next: Intent? = null
        // nextStartedActivity pops the intent, so it is kept in next the moment it appears.
        waitFor { shadowOf(screen).nextStartedActivity?.also { next = it } != null }

        assertEquals(IdentificationDataActivity::class.java.name, next!!.component!!.className)
        val payment = sent.single { it.startsWith("payment ") }
        // The payment body must name service 77, account 32 (the selected card's id) and the fee's
        // 15000 from the intent's parameters.
        assertTrue(payment, "\"service_id\":77" in payment && "\"account_id\":32" in payment && "\"amount\":15000" in payment)
    }
}
