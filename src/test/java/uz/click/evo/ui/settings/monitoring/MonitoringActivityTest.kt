/*
 * Serves three cards through a get.cards answer registered with StartHost, opens the monitoring
 * Activity and checks the switch state of each row its list shows. The test sets up a fresh local
 * database, registers the answer, builds the Activity, then polls until both the view model's
 * state and the RecyclerView hold at least two cards. @After clears the shared Retrofit instance
 * and the database, so the next test starts without them.
 */
package uz.click.evo.ui.settings.monitoring

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The monitoring screen opens on its view model from the app's component, stores the cards the
 * server sends (get.cards) and shows each card that offers monitoring with its SMS-monitoring switch.
 */
@RunWith(RobolectricTestRunner::class)
class MonitoringActivityTest {

    @After
    fun reset() {
        // Cleared after each test, so a client set up here is not reused by the next one.
        AppServiceGenerator.retrofit = null
        // The cards stored here stay out of the next test's database.
        LocalDatabase.database = null
    }

    @Test
    fun showsTheCardsMonitoringState() {
        // Cleared before init, so no database left from an earlier test is in place when this one
        // starts.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // Cards 1 and 2 offer monitoring (available true) with monitoring_status 1 and 0. Card 3
        // does not offer it, so only two rows are expected.
        StartHost.answer("https://api.payments.example/app/", mapOf("get.cards" to """[
            {"id":1,"card_name":"Salary","card_number":"8600 **** 1111","card_status":1,"currency_code":"UZS",
             "monitoring_status":1,"monitoring":{"available":true}},
            {"id":2,"card_name":"Travel","card_number":"8600 **** 2222","card_status":1,"currency_code":"UZS",
             "monitoring_status":0,"monitoring":{"available":true}},
            {"id":3,"card_name":"Visa","card_number":"4000 **** 3333","card_status":1,"currency_code":"USD",
             "monitoring_status":0,"monitoring":{"available":false}}]"""))

        val activity = Robolectric.buildActivity(MonitoringActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.cardsList)
        var tries = 0
        // Polls for up to 200 rounds. idleFor advances the main looper by 20 ms and runs due
        // tasks, the sleep gives background work real time, and layOut is called because a
        // RecyclerView creates child rows only in a layout pass.
        while (tries++ < 200 && (activity.viewModel.uiState.value.cards.size < 2 || list.childCount < 2)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
            StartHost.layOut(activity)
        }
        // Maps each shown row's card name to its switch state. Comparing maps ignores row order,
        // and the two-entry expectation also fails if card 3 shows up.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.tvCardName).text.toString() to it.findViewById<SwitchCompat>(R.id.swStatus).isChecked
        }
        // Salary has monitoring_status 1, so its switch is checked; Travel has 0, so its switch is
        // unchecked.
        assertEquals(mapOf("Salary" to true, "Travel" to false), rows)
    }
}
