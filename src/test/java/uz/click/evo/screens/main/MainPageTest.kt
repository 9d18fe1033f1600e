package uz.click.evo.screens.main

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.ui.main.MainComposeFragment

/**
 * The main tab's page (MainComposeFragment, the Compose main page of MainNavRoute) in the app's
 * ComposeActivity: its view model comes from the app's component and fills the page with the
 * widgets the repository holds.
 */
@RunWith(RobolectricTestRunner::class)
class MainPageTest {

    @Test
    fun theMainPageShowsTheWidgetsOfItsViewModel() {
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, MainComposeFragment())
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity)
        // The fast operations show as their named card or, joined, as their own buttons.
        assertTrue(texts.toString(), "FAST_OPERATIONS" in texts || "Click pass" in texts)
        assertTrue(texts.toString(), "NOTIFY" in texts)
    }
}
