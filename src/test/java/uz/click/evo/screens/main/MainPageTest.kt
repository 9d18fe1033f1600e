package uz.click.evo.screens.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
        // The notify widget shows as its named card or, joined, as its own widget (empty here: no events).
        assertTrue(texts.toString(), "NOTIFY" in texts || "main_widget_NOTIFY" in testTags(activity.window.decorView))
    }

    private fun testTags(view: View): List<String> =
        (if (view is RootForTest) view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) } else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { testTags(view.getChildAt(it)) } else emptyList())
}
