/*
 * Checks that the My Auto widget's state takes the car and its fines from the answered
 * user.widgets.get response. The view model class is loaded by name, and its uiState and the
 * state's fields are read by name through StartHost.property. After the widget is saved first and
 * the page committed, the test polls the state until the plate number is filled, then checks two
 * of its fields.
 */
package uz.click.evo.screens.main

import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.main.MainComposeFragment
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.MainScreenWidgetsInteractor

/** The main page's My Auto widget holds the car the server's MYCAR widget gives (user.widgets.get). */
@RunWith(RobolectricTestRunner::class)
class MyAutoWidgetTest {

    /**
     * Clears the static Retrofit field so the next test starts without this one's client.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    /**
     * Needed for the cast of the class loaded by name to Class<ViewModel>.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theMyAutoWidgetShowsTheServersCarAndFines() {
        StartHost.answer(
            "https://api.service.example/evo/",
            mapOf(
                "user.widgets.get" to """{"widget_type":"MYCAR","enabled":true,"response":{"error":false,"message":"",
                    "data":{"url":"https://auto.example/","ok":false,"vehicle":"01A777BC","counter":2,
                    "fines":{"title":"2 fines","description":"Pay until Friday"},
                    "osago":{"title":"OSAGO","progress":40},"tinting":{"title":"Tinting","progress":70}}}}""",
            ),
        )
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        MainScreenWidgetsInteractor(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
            .saveOrder(listOf(MainScreenWidgets.MY_AUTO) + MainScreenWidgets.entries.filter { it != MainScreenWidgets.MY_AUTO })
        val fragment = MainComposeFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val viewModel = ViewModelProvider(fragment)[Class.forName("uz.myid.android.sdk.MyAutoViewModel") as Class<ViewModel>]
        // Re-reads uiState on each call, so every check sees the current value; the !! fails the
        // test if the flow holds null.
        val state = { (StartHost.property(viewModel, "uiState") as StateFlow<*>).value!! }
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Stops once plateNumber has changed from empty; on timeout the assertions below fail
            // with the last value.
            if (StartHost.property(state(), "plateNumber") != "") break
            Thread.sleep(100)
        }
        // The widget's view model holds the server's car and its fines (the row, a lazy list's, is not always laid out here).
        assertEquals("01A777BC", StartHost.property(state(), "plateNumber"))
        // fineStatus must hold the fines title from the answer, not its description.
        assertEquals("2 fines", StartHost.property(state(), "fineStatus"))
    }
}
