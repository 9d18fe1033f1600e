/*
 * Checks that the my-home widget lists the home answered for myhome.v2.list. The test registers
 * the answer, launches the app, rebuilds the local database from the launched activity, saves the
 * widget first and commits the page. It polls the widget's view model until a non-default home
 * appears, then checks the widget's title text and the home names.
 */
package uz.click.evo.screens.main

import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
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
import uz.myid.android.sdk.MyHomeViewModel2

/** The main page's my-home widget shows the homes the server lists (myhome.v2.list). */
@RunWith(RobolectricTestRunner::class)
class MyHomeWidgetTest {

    /**
     * Clears the static Retrofit field so the next test starts without this one's client.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theMyHomeWidgetShowsTheHomesTheServerLists() {
        val home = """{"id":5,"title":"Dacha","is_auto_created":false,"is_main":true,"is_owner":true}"""
        StartHost.answer("https://api.service.example/evo/", mapOf("myhome.v2.list" to "[$home]"))
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        // Drops any statically held database so init builds one from this activity.
        LocalDatabase.database = null
        LocalDatabase.init(activity)
        MainScreenWidgetsInteractor(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
            .saveOrder(listOf(MainScreenWidgets.MY_HOME) + MainScreenWidgets.entries.filter { it != MainScreenWidgets.MY_HOME })
        val fragment = MainComposeFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        // Default items are filtered out so only the answered homes count; the provider is asked
        // on each call and returns the instance in the fragment's store.
        val homes = { ViewModelProvider(fragment)[MyHomeViewModel2::class.java].state.value.myHomeList.filter { !it.isDefaultItem }.map { it.name } }
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Stops as soon as a home is present; on timeout the name check below fails.
            if (homes().isNotEmpty()) break
            Thread.sleep(100)
        }
        // The widget's title shows, and its view model holds the listed home (the cell, a lazy row's, is not always laid out here).
        assertTrue(StartHost.texts(activity).toString(), "My home title" in StartHost.texts(activity))
        assertEquals(listOf("Dacha"), homes())
    }
}
