/*
 * Stores one card in a fresh local database, opens SettingsCategoryActivity on its monitoring tag
 * and checks the monitoring list. The first test taps the card's row and waits for a monitoring.on
 * request for that card's id. The second stores only a card with cardStatus 0 and waits for the
 * empty-cards caption. Requests go to the answers registered with StartHost and are recorded as
 * the method name, a space and the JSON parameters, as the expected string shows. @After clears
 * the Retrofit instance and the database.
 */
package uz.click.evo.ui.settings.monitoring

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import uz.click.evo.data.local.entity.Card
import uz.click.evo.ui.settings.SettingsCategoryActivity
import air.com.ssdsoftwaresolutions.clickuz.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The older monitoring screen, opened as the card info opens it (SettingsCategoryActivity.getInstance with
 * TAG_FRAGMENT_MONITORING): the stored UZCARD card's row is switched on and the server gets monitoring.on
 * for that card's account.
 */
@RunWith(RobolectricTestRunner::class)
class MonitoringFragmentTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        LocalDatabase.database = null
    }

    @Test
    fun switchingACardOnSendsMonitoringOn() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "SMARTV")))
        // Copy-on-write list, so the test can read it while requests are added from other threads.
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/app/", sent = sent)

        // A plain Activity, used only as the Context that getInstance needs to build the launch
        // intent.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activity = Robolectric.buildActivity(SettingsCategoryActivity::class.java,
            SettingsCategoryActivity.getInstance(host, SettingsCategoryActivity.TAG_FRAGMENT_MONITORING)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvMonitoring)
        var tries = 0
        // Waits until the stored card's row has been laid out, for at most 200 rounds of 20 ms
        // idling plus 20 ms sleep.
        while (tries++ < 200 && list.childCount < 1) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
            StartHost.layOut(activity)
        }
        // The monitoring tag makes SettingsCategoryActivity place a MonitoringFragment in its
        // child container.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.flChildContainer) is MonitoringFragment)
        assertEquals("Salary", list.getChildAt(0).findViewById<TextView>(R.id.tvCardName).text.toString())

        // Clicks the whole row; the loop below then waits for the request that the click triggers.
        list.getChildAt(0).performClick()
        tries = 0
        while (tries++ < 200 && sent.none { it.startsWith("monitoring.on") }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // The filter keeps every entry with the monitoring. prefix, and comparing with a one-item
        // list fails on a missing call, a second call or a monitoring.off. Account id 5 is the
        // stored card's id.
        assertEquals(listOf("monitoring.on {\"account_id\":5}"), sent.filter { it.startsWith("monitoring.") })
    }

    @Test
    fun onlyInactiveCardsShowTheEmptyCaption() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // cardStatus 0 makes the only stored card inactive, and the caption must then read
        // monitoring_empty_cards.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 6, cardName = "Old", cardNumber = "8600 **** 5678", cardStatus = 0, cardType = "SMARTV")))
        // No answers are registered, because this case reads only the stored card.
        StartHost.answer("https://api.payments.example/app/")

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activity = Robolectric.buildActivity(SettingsCategoryActivity::class.java,
            SettingsCategoryActivity.getInstance(host, SettingsCategoryActivity.TAG_FRAGMENT_MONITORING)).setup().get()
        val empty = activity.getString(R.string.monitoring_empty_cards)
        // A local function re-reads the caption view on each call, so the loop sees later updates.
        fun caption() = activity.findViewById<TextView>(R.id.labelMonitoringCaption).text.toString()
        var tries = 0
        // Stops once the caption equals the empty-cards text, or after 200 rounds, after which the
        // assertion reports any mismatch.
        while (tries++ < 200 && caption() != empty) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(empty, caption())
    }
}
