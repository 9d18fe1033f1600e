/*
 * Drives the manual card form end to end under Robolectric: a fake host answers the JSON-RPC
 * card.add call and keeps its body, the test types the number, expiry and name, taps submit, then
 * polls the main looper until the screen starts another activity. The database and the fake host
 * are set up before the screen is built. The looper is idled after typing and again past the
 * button's fade-in before the tap. The assertions read the captured request body and the started
 * activity's class.
 */
package uz.click.evo.ui.mycards.addcard.addcardform

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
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
import uz.click.evo.ui.mycards.addcard.cardadded.CardAddedActivity
import uz.myid.android.sdk.R

/**
 * Adding a card by hand: the form opened by AddCardActivity.createIntent takes the card number, the
 * expiry and the name, and its button sends card.add with them; the new card's screen opens after.
 */
@RunWith(RobolectricTestRunner::class)
class AddCardFormTest {

    @After
    fun reset() {
        // Sets the static retrofit field back to null after each test, so the next test starts
        // with it unset.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun typedCardGoesToTheServerAndTheAddedCardOpens() {
        // Dropping the held database before init makes init build one for this test's application
        // context.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        var sent: String? = null
        // Every call other than card.add gets a JSON-RPC error, so an unexpected request fails
        // instead of passing quietly.
        StartHost.answer("https://api.wallet-app.example/evo/", rpc = true) { method, body ->
            if (method == "card.add") {
                // The handler may run off the test thread; the captured var is read only after the
                // polling loop below.
                sent = body
                """{"jsonrpc":"2.0","result":{"account_id":42}}"""
            } else """{"jsonrpc":"2.0","error":{"code":-1,"message":"not served"}}"""
        }

        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(AddCardActivity::class.java, AddCardActivity.createIntent(caller))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.inputTwo).setText("8600123412341239")
        screen.findViewById<EditText>(R.id.inputThree).setText("1227")
        screen.findViewById<TextView>(R.id.inputOne).setText("Salary")
        // Runs the work that setText posted to the main looper before time is moved forward.
        shadowOf(Looper.getMainLooper()).idle()
        // The button fades in 300 ms after the form opens.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        StartHost.tap(screen, screen.findViewById(R.id.submitButton))
        var next: android.content.Intent? = null
        // Polls for up to 150 × 20 ms = 3 s, sleeping so background work can finish and idling so
        // its posted results reach the screen.
        repeat(150) {
            // return@repeat only skips the rest of this pass, so once an activity is found the
            // remaining passes do nothing.
            if (next != null) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(screen).nextStartedActivity
        }

        // Either key spelling is accepted; the message shows the whole body when it fails, and
        // sent!! throws if card.add never came.
        assertTrue(sent, Regex(""""(card_number|cardNumber)":"8600123412341239"""").containsMatchIn(sent!!))
        assertTrue(sent, Regex(""""(expire_date|expirationDate)":"1227"""").containsMatchIn(sent!!))
        assertTrue(sent, Regex(""""(card_name|cardName)":"Salary"""").containsMatchIn(sent!!))
        // A null intent gives a null class name here, so a screen that never moved on fails this
        // check.
        assertEquals(CardAddedActivity::class.java.name, next?.component?.className)
    }
}
