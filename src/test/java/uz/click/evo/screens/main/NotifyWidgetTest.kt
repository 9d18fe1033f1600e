/*
 * Checks that the notify widget shows its title and the invoice answered for event.list. After the
 * widget is saved first and the page committed, the test polls the rendered texts until the
 * invoice's service name shows, then checks both the title read from resources and that name.
 */
package uz.click.evo.screens.main

import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.main.MainComposeFragment
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.MainScreenWidgetsInteractor

/** The main page's notify widget shows the invoices of the server's event list (event.list). */
@RunWith(RobolectricTestRunner::class)
class NotifyWidgetTest {

    /**
     * Clears the static Retrofit field so the next test starts without this one's client.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theNotifyWidgetShowsTheServersInvoice() {
        StartHost.answer(
            "https://api.service.example/evo/",
            mapOf(
                "event.list" to """[{"invoice_id":7,"service_id":3,"amount":15000,"commission":0,"service_name":"Water supply",
                    "datetime":1700000000,"card_types":[],"image":"","event_type":"invoice"}]""",
            ),
        )
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        MainScreenWidgetsInteractor(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
            .saveOrder(listOf(MainScreenWidgets.NOTIFY) + MainScreenWidgets.entries.filter { it != MainScreenWidgets.NOTIFY })
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, MainComposeFragment()).commitNow()
        // Read from resources so the check follows the configured locale.
        val title = activity.getString(air.com.ssdsoftwaresolutions.clickuz.R.string.notifyTitle)
        var texts = StartHost.texts(activity)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // texts is refreshed each round, so the assertions use the last snapshot, also on
            // timeout.
            texts = StartHost.texts(activity)
            if ("Water supply" in texts) break
            Thread.sleep(100)
        }
        assertTrue(texts.toString(), title in texts)
        assertTrue(texts.toString(), "Water supply" in texts)
    }
}
