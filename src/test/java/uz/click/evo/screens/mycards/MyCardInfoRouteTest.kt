/*
 * Checks that the card details screen opens at the card id its intent names. Room is seeded with
 * two cards, and the fake server's get.cards returns the same two. ComposeNavigator builds the
 * intent for card 62. The test advances the clock, lays out and reads texts until the formatted
 * number of card 62 appears. The activity is taken through pause, stop and destroy in a finally
 * block, so it ends whether or not the assert holds.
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
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.ComposeNavigator

/** A card's details open in ComposeActivity at the card the caller names, from the cards stored in Room. */
@RunWith(RobolectricTestRunner::class)
class MyCardInfoRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        // Empties the card table this test filled, so later tests start with no stored cards.
        LocalDatabase.getInstanceDatabase().cardDao().clearCardTable()
    }

    @Test
    fun myCardInfoSelectsTheNamedCard() {
        // A new database for this test, bound to the application context that the cleanup above
        // also uses.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // The screen refreshes the cards from the server (get.cards): it answers the same cards.
        StartHost.answer("https://api.payments.example/evo/", mapOf("get.cards" to """[{"id":61,"card_name":"Salary","card_number":"8600123412346161","card_status":1},{"id":62,"card_name":"Travel","card_number":"9860123412346262","card_status":1}]"""))
        // Inserted before the screen starts, so its first read already finds both cards.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 61, cardName = "Salary", cardNumber = "8600123412346161", cardStatus = 1),
            Card(id = 62, cardName = "Travel", cardNumber = "9860123412346262", cardStatus = 1)))
        // 62 is the second stored card, so a screen that just showed the first card would fail the
        // check.
        val intent = ComposeNavigator.createMyCardInfoIntent(ApplicationProvider.getApplicationContext(), 62)
        val controller = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup()
        val activity = controller.get()
        // The screen displays card numbers through this formatter, so the expected title is
        // formatted the same way.
        val title = AmountFormatter.formatCardNumber("9860123412346262")
        try {
            var texts = emptyList<String>()
            // At most 50 rounds of 50 ms clock plus 100 ms real sleep; each round lays out again,
            // so freshly composed texts are read.
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.layOut(activity)
                texts = StartHost.texts(activity)
                if (title in texts) break
                Thread.sleep(100)
            }
            assertTrue(texts.toString(), title in texts)
        } finally {
            // The screen's view model refreshes the cards from the server: it stops with the screen.
            controller.pause().stop().destroy()
        }
    }
}
