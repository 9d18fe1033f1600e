/*
 * Checks that the main page's recent payments widget stores the payment the server's history call
 * lists and shows its title. The fake server records every method it is asked for. It answers
 * history with a one-item list and any other method with an empty list. The test launches the
 * app's launcher activity, rebinds the local database to it and saves a widget order with
 * RECENT_PAYS first. It then hosts the main Compose fragment and advances the main looper until
 * the widget's refresh has written the payment's id into the stored recent payments.
 */
package uz.click.evo.screens.main

import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.main.MainComposeFragment
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.MainScreenWidgetsInteractor
import uz.myid.android.sdk.RecentPaymentDao

/** The main page's recent payments widget keeps the payments of the server's payment list (history). */
@RunWith(RobolectricTestRunner::class)
class RecentPaymentsWidgetTest {

    @After
    fun reset() {
        // AppServiceGenerator.retrofit is static, so the client built for this test's fake server
        // is cleared here and cannot carry into a later test in the same process.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theRecentPaymentsWidgetKeepsThePaymentTheServerLists() {
        // The server callback can run off the test thread, hence a thread-safe list; it only feeds
        // the failure message of the last assert.
        val seen = java.util.concurrent.CopyOnWriteArrayList<String>()
        val payment = """{"payment_id":901,"amount":1500,"comission_amount":0,"datetime":1765800000,"state":2,"service_name":"Beeline","image":""}"""
        StartHost.answer("https://api.service.example/evo/") { method, _ ->
            seen += method
            if (method == "history") "[$payment]" else "[]"
        }
        // Follows the launcher intent through the activities it starts and keeps the last one as
        // the host.
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        // Drops any database instance left by an earlier test, so init binds a new one to this
        // activity.
        LocalDatabase.database = null
        LocalDatabase.init(activity)
        // Every other widget keeps its enum order behind RECENT_PAYS, so the saved order still
        // holds each entry exactly once.
        MainScreenWidgetsInteractor(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
            .saveOrder(listOf(MainScreenWidgets.RECENT_PAYS) + MainScreenWidgets.entries.filter { it != MainScreenWidgets.RECENT_PAYS })
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, MainComposeFragment()).commitNow()
        // A lambda, so each call reads the database again instead of reusing one snapshot.
        val stored = { RecentPaymentDao(LocalDatabase.getInstanceDatabase()).getItems().map { it.paymentId } }
        // At most 50 rounds, each advancing the looper's clock by 100 ms and then sleeping 100 ms
        // of real time so background work can finish.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (stored().isNotEmpty()) break
            Thread.sleep(100)
        }
        // The widget's title shows, and its view model's refresh stored the listed payment.
        assertTrue(StartHost.texts(activity).toString(), "Recent payments" in StartHost.texts(activity))
        assertEquals(seen.toString(), listOf(901L), stored())
    }
}
