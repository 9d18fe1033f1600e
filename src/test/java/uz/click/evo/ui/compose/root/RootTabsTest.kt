package uz.click.evo.ui.compose.root

import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.screens.pinentry.PinEntryNavRoute
import uz.click.evo.screens.reports.list.ReportListNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.AppThemeUI

/** The root screen's tabs: each route opens on RootNavHost with its view model from the app's component. */
@RunWith(RobolectricTestRunner::class)
class RootTabsTest {

    /** RootNavHost at [start] in the app's ComposeActivity; the tab's back stack entry and its view models' keys. */
    private fun open(start: Route): Pair<NavHostController, Set<String>> {
        // Started the way the router starts it with a PIN stored; the root screen then hosts the tabs.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", PinEntryNavRoute())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppThemeUI {
                RootNavHost(nav, rememberNavController(), start, {}, {})
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val entry = nav.currentBackStackEntry!!
        assertTrue(entry.destination.hasRoute(start::class))
        return nav to entry.viewModelStore.keys()
    }

    @Test
    fun theReportsTabOpensWithThePaymentsListViewModel() {
        val (_, keys) = open(ReportListNavRoute)
        assertTrue(keys.toString(), keys.any { it.endsWith("uz.myid.android.sdk.PaymentHistoryViewModel") })
    }
}
