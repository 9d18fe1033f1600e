/*
 * Marks the profile as loaded and the user as registered, and rebuilds the database. It stubs
 * get.cards with a card that has no currency and a USD card, and get.balance with their balances.
 * It then adds the widget fragment to the root activity's content. The test polls until the row's
 * adapter holds five items and position 0 shows 1 000 000. It reads the card names at positions 1
 * and 2, and tapping position 2 must start the card details with id 6. textAt scrolls and lays out
 * before each read, because a view holder exists only for a position that is on screen.
 */
package uz.click.evo.ui.main.widgets.cards

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.R
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoActivity
import uz.click.evo.ui.navigator.NavigatorActivity

/**
 * The View-era main page's cards widget (CardsWidgetFragment; no screen hosts it, so it is added to the
 * older root): the server's cards and balances fill its row after the overall balance (of the UZS cards only,
 * as the cards header sums it), and a tapped card opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class CardsWidgetFragmentTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        LocalDatabase.database = null
    }

    /**
     * Up to 400 rounds, 20 ms apart. done is evaluated once more after the loop, so the caller's
     * assertTrue receives the final state.
     */
    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    @Test
    fun theServersCardsFillTheRowAndATapOpensOne() {
        val app = StartHost.application()
        Preferences.UserDetail.isUserProfileLoaded = true
        Preferences.userRegistered = true
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // Card 6 is USD, so only card 5's 1000000 counts toward the total shown at position 0;
        // counting both would give 1 500 000.
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "get.cards" to """[{"id":5,"card_name":"Salary","card_number":"8600 **** 1234","card_status":1},
                {"id":6,"card_name":"Savings","card_number":"9860 **** 5678","card_status":1,"currency_code":"USD"}]""",
            "get.balance" to """[{"account_id":5,"balance":1000000},{"account_id":6,"balance":500000}]"""))
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()
        val widget = CardsWidgetFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        root.supportFragmentManager.beginTransaction().add(android.R.id.content, widget).commitNow()
        val row = widget.requireView().findViewById<RecyclerView>(R.id.rvCards)

        fun textAt(position: Int, id: Int): String? {
            row.scrollToPosition(position)
            StartHost.layOut(root)
            return row.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()
        }
        // Position 0 holds the overall balance and positions 1 and 2 hold the two cards in server
        // order; the balance is expected with spaces between thousands.
        assertTrue(idleUntil { row.adapter?.itemCount == 5 && textAt(0, R.id.tvBalance) == "1 000 000" })
        assertEquals(listOf("Salary", "Savings"), listOf(textAt(1, R.id.tvCardName), textAt(2, R.id.tvCardName)))

        // Position 2 is the USD card with id 6; the !! fails if it has not been laid out.
        row.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val next = shadowOf(root).nextStartedActivity
        assertEquals(MyCardInfoActivity::class.java.name, next.component?.className)
        // 0 as the default makes a missing extra fail the comparison.
        assertEquals(6L, next.getLongExtra("CARD_INFO_ID", 0))
    }
}
