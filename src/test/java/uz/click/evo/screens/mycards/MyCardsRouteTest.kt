/*
 * Checks that "My cards" opens in ComposeActivity and lists the card stored in Room. One card is
 * inserted, and the fake server answers get.cards with that same card and get.balance with a
 * balance for it. The navigator's intent is built into an activity. The test advances the clock
 * and lays out until the card's name is shown. The screen title and the card's name and number are
 * then checked. The activity is taken through pause, stop and destroy in a finally block, whatever
 * the outcome.
 */
package uz.click.evo.screens.mycards

import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.entity.Card
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.R

/** "My cards" opens in ComposeActivity (the wrapper's Compose branch) and lists the cards stored in Room. */
@RunWith(RobolectricTestRunner::class)
class MyCardsRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        // Clears the table the test filled, so later tests start with no stored cards.
        LocalDatabase.getInstanceDatabase().cardDao().clearCardTable()
    }

    @Test
    fun myCardsShowsTheStoredCards() {
        // Replaces any database instance left from an earlier test before init runs.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // The screen refreshes the cards and their balances from the server: it answers the same card.
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "get.cards" to """[{"id":51,"card_name":"Salary","card_number":"8600 **** 5151","card_status":1}]""",
            "get.balance" to """[{"account_id":51,"balance":500000}]"""))
        // Stored before the screen starts, so the list can come from Room before the server's
        // answer arrives.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 51, cardName = "Salary", cardNumber = "8600 **** 5151", cardStatus = 1)))
        val intent = ComposeNavigator.createMyCardsIntent(ApplicationProvider.getApplicationContext())
        val controller = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup()
        val activity = controller.get()
        try {
            var texts = emptyList<String>()
            // At most 50 rounds of 50 ms clock plus 100 ms real sleep, laying out each round,
            // until the card's name shows.
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.layOut(activity)
                texts = StartHost.texts(activity)
                if ("Salary" in texts) break
                Thread.sleep(100)
            }
            // The screen's title must show too, besides the card's name and number.
            assertTrue(texts.toString(), activity.getString(R.string.cards) in texts)
            assertTrue(texts.toString(), "Salary" in texts && "8600 **** 5151" in texts)
        } finally {
            // The screen's view model refreshes the cards from the server: it stops with the screen.
            controller.pause().stop().destroy()
        }
    }
}
