/*
 * Checks that the menu services widget loads the services answered for the menu methods. The
 * answers are registered under a different base URL than the service methods used by the other
 * widget tests; then the widget is saved first in the order and the page is committed. The test
 * reads the widget's view model from the fragment's store and polls its menu state until items
 * arrive.
 */
package uz.click.evo.screens.main

import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.screens.main.widget.menuservices.MenuServicesWidgetViewModel
import uz.click.evo.ui.main.MainComposeFragment
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.MainScreenWidgetsInteractor

/** The main page's menu services widget holds the services of the menu the server gives (menu.v2.*), as the mini-apps tab does. */
@RunWith(RobolectricTestRunner::class)
class MenuServicesWidgetTest {

    /**
     * Clears the static Retrofit field so the next test starts without this one's client.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theMenuServicesWidgetShowsTheMenusServices() {
        StartHost.answer(
            "https://api.payments.example/evo/",
            mapOf(
                "menu.v2.category.list" to """[{"_id":"c1","name":"Taxi","is_featured":false,"slug":"taxi","icon":null}]""",
                "menu.v2.service.list" to """[{"_id":"s1","url":"https://go.example","identification_required":false,
                    "antifraud_check":false,"analytics_variable":null,"status":"ACTIVE","title":"Go Taxi","short_description":null,
                    "icon":null,"badge":null,"type":"OPEN","auth_free":true,"notification_qty":0}]""",
            ),
        )
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        // Saved before the commit, so the page opens with this widget at the top, where it is laid
        // out.
        MainScreenWidgetsInteractor(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
            .saveOrder(listOf(MainScreenWidgets.MENU_SERVICES) + MainScreenWidgets.entries.filter { it != MainScreenWidgets.MENU_SERVICES })
        val fragment = MainComposeFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val viewModel = ViewModelProvider(fragment)[MenuServicesWidgetViewModel::class.java]
        // A lambda, so each call reads the latest state value rather than one taken before
        // loading.
        val titles = { viewModel.menuState.value.items.map { it.title } }
        // Up to 50 rounds of 100 ms looper time and 100 ms sleep; on timeout the assertion below
        // sees an empty list.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (titles().isNotEmpty()) break
            Thread.sleep(100)
        }
        // Exactly the one answered service, by its title, must be in the state.
        assertEquals(listOf("Go Taxi"), titles())
    }
}
