/*
 * Checks that the Ramadan widget shows the region, times and day answered for ramadan.get.time.
 * After the widget is saved first and the page committed, the test polls the rendered texts until
 * the iftar time shows, then checks each answered value and the day's title.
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

/** The main page's Ramadan widget shows the day's suhur and iftar times of the user's region (ramadan.get.time). */
@RunWith(RobolectricTestRunner::class)
class RamadanWidgetTest {

    /**
     * Clears the static Retrofit field so the next test starts without this one's client.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theRamadanWidgetShowsTheServersTimes() {
        StartHost.answer(
            "https://api.service.example/evo/",
            mapOf(
                "ramadan.get.time" to """{"url":null,"region":"Samarkand","suhur_time":"04:55","iftar_time":"18:41","day":12}""",
            ),
        )
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        MainScreenWidgetsInteractor(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
            .saveOrder(listOf(MainScreenWidgets.RAMADAN) + MainScreenWidgets.entries.filter { it != MainScreenWidgets.RAMADAN })
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, MainComposeFragment()).commitNow()
        var texts = StartHost.texts(activity)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // texts is refreshed each round, so the assertions use the last snapshot, also on
            // timeout.
            texts = StartHost.texts(activity)
            // The iftar time serves as the sign that the answer has rendered; region and suhur
            // time are checked after the loop.
            if ("18:41" in texts) break
            Thread.sleep(100)
        }
        assertTrue(texts.toString(), "Samarkand" in texts)
        assertTrue(texts.toString(), "04:55" in texts)
        assertTrue(texts.toString(), "18:41" in texts)
        // The answer's day 12 must appear in exactly this title text.
        assertTrue(texts.toString(), "Ramadan (day 12)" in texts)
    }
}
