/*
 * Robolectric tests of AddFinesActivity opened through createIntent from a plain caller activity,
 * with UZCARD as the only card type allowed. The first test stores a UZCARD card, waits until the
 * view model selects it, types the plate, passport and phone, presses continue and waits for the
 * screen to finish. It then checks the single gubdd_fine.add request. The second test stores no
 * card and expects noCards to become true while the continue button stays disabled. reset() clears
 * the client and all tables after each test.
 */
package uz.click.evo.ui.fines.addedit

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.utils.views.EvoButton
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Adding a fine: with a stored card of a type the fines allow, the plate, passport and phone typed
 * in reach the server's gubdd_fine.add with that card's account, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class AddFinesTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        // The stored card is not left for the card screens' tests.
        LocalDatabase.getInstanceDatabase().clearAllTables()
    }

    @Test
    fun sendsTheTypedFineWithThePickedCard() {
        // The database is rebuilt before the card is inserted, so the screen sees only this card.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // The card type UZCARD matches the type passed to createIntent, so the screen can select
        // this card for the fine.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "UZCARD")))
        val sent = CopyOnWriteArrayList<String>()
        // Only gubdd_fine.add succeeds, with a null result, and every other method gets an error
        // response.
        StartHost.answer("https://api.payments.example/app/", sent = sent, rpc = true) { method, _ ->
            if (method == "gubdd_fine.add") """{"jsonrpc":"2.0","result":null}"""
            else """{"jsonrpc":"2.0","error":{"code":-1,"message":"not served"}}"""
        }

        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(AddFinesActivity::class.java,
            AddFinesActivity.createIntent(caller, arrayOf("UZCARD"))).setup().get()
        // The form is filled only after a card is selected, because the request takes its account
        // from that card.
        repeat(200) {
            if (screen.getViewModelInstance().selectedCard.value != null) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        screen.findViewById<EditText>(R.id.edLicencePlate).setText("01A123BC")
        screen.findViewById<EditText>(R.id.edPassport).setText("AA12345678")
        screen.findViewById<EditText>(R.id.edPhone).setText("+998901234567")
        // Idling lets any work posted by the text changes run before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EvoButton>(R.id.continueBtn).performClick()
        // The test waits for the screen to finish, which happens after the add call is answered.
        repeat(200) {
            if (screen.isFinishing) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // single() fails if the add method was sent zero times or more than once.
        val add = sent.single { "\"gubdd_fine.add\"" in it }
        // The phone was typed as +998901234567 and is expected in the request as 998901234567,
        // without the plus. The account_id 5 comes from the stored card's id.
        assertTrue(add, "\"fine_license_plate\":\"01A123BC\"" in add && "\"account_id\":5" in add && "\"fine_phone_num\":\"998901234567\"" in add)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withNoCardOfTheFinesTypesTheEmptyFormsButtonStaysDisabled() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // Every method is answered with an error, and no card is stored.
        StartHost.answer("https://api.payments.example/app/", rpc = true) { _, _ ->
            """{"jsonrpc":"2.0","error":{"code":-1,"message":"not served"}}"""
        }

        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(AddFinesActivity::class.java,
            AddFinesActivity.createIntent(caller, arrayOf("UZCARD"))).setup().get()
        // StartHost.waitUntil returns whether the condition was met, so a timeout fails here.
        assertTrue(StartHost.waitUntil { screen.getViewModelInstance().noCards.value == true })
        // The form is empty, so the continue button is expected to stay disabled.
        assertFalse(screen.findViewById<EvoButton>(R.id.continueBtn).isEnabled)
    }
}
