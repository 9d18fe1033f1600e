/*
 * Sets the same login flags and a fresh database, then stubs get.cards with an ordinary card and a
 * card whose options mark button_set WALLET, and get.balance with both balances. The cashback
 * fragment is then added to the root. The test polls until the amount view is visible and shows
 * the wallet's balance with the currency. It taps the content wrapper and polls for a started
 * activity, which must be the card details for id 9.
 */
package uz.click.evo.ui.main.widgets.cashback

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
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
import uz.click.evo.R
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoActivity
import uz.click.evo.ui.navigator.NavigatorActivity

/**
 * The View-era main page's cashback widget (CashbackWidgetFragment; no screen hosts it, so it is added to
 * the older root): the server's Click wallet and its balance show as the cashback amount, and a tap on the
 * widget opens the wallet's card.
 */
@RunWith(RobolectricTestRunner::class)
class CashbackWidgetFragmentTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        LocalDatabase.database = null
    }

    /**
     * Up to 400 rounds, 20 ms apart. done is evaluated once more after the loop, so the caller
     * asserts the final state.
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
    fun theWalletsBalanceShowsAndATapOpensTheWallet() {
        val app = StartHost.application()
        Preferences.UserDetail.isUserProfileLoaded = true
        Preferences.userRegistered = true
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // Only card 9 carries the WALLET button set, so its 25000 is the amount expected; card 5's
        // 1000000 must not show.
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "get.cards" to """[{"id":5,"card_name":"Salary","card_number":"8600 **** 1234","card_status":1},
                {"id":9,"card_name":"Wallet","card_number":"8800 **** 0009","card_status":1,"options":{"button_set":"WALLET"}}]""",
            "get.balance" to """[{"account_id":5,"balance":1000000},{"account_id":9,"balance":25000}]"""))
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()
        val widget = CashbackWidgetFragment()
        root.supportFragmentManager.beginTransaction().add(android.R.id.content, widget).commitNow()
        val amount = widget.requireView().findViewById<TextView>(R.id.tvAmount)

        // Awaits both visibility and text, so a hidden view holding the right text still fails;
        // 25000 is expected formatted as 25 000 followed by a space and the currency.
        assertTrue(idleUntil { amount.visibility == View.VISIBLE && amount.text.toString() == "25 000 " + root.getString(R.string.currency) })

        StartHost.tap(root, widget.requireView().findViewById(R.id.contentWrapper))
        // peek waits without consuming, which leaves the intent for nextStartedActivity below.
        assertTrue(idleUntil { shadowOf(root).peekNextStartedActivity() != null })
        val next = shadowOf(root).nextStartedActivity
        assertEquals(MyCardInfoActivity::class.java.name, next.component?.className)
        // 0 as the default makes a missing extra fail; 9 is the wallet card's id.
        assertEquals(9L, next.getLongExtra("CARD_INFO_ID", 0))
    }
}
