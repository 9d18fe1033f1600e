/*
 * Both tests start NavigatorActivity with the profile-loaded and registered flags set in
 * Preferences. They add the pager menu fragment over android.R.id.content with commitNow, so its
 * view exists at once. Then they run the main looper's clock for a second so pending layout
 * callbacks fire. The first test reads the tab titles and the pager, taps a page by its tag and
 * reads the activity-scoped NavigationViewModel. The second removes the fragment immediately and
 * lets the same callbacks run against a fragment with no view.
 */
package uz.click.evo.ui.navigator

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import uz.click.evo.R
import uz.click.evo.StartHost
import uz.click.evo.data.local.pref.Preferences

/**
 * The older screens' pager menu (NavigationVPFragment.getIntance) in the older root: it shows the
 * four screens of a registered user as tabs, and a tapped page becomes the current screen.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationVPFragmentTest {

    @Test
    fun showsTheScreensAndATappedPageBecomesTheCurrentOne() {
        val app = StartHost.application()
        Preferences.UserDetail.isUserProfileLoaded = true // the root's older view model fetches the profile once
        Preferences.userRegistered = true
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()

        val menu = NavigationVPFragment.getIntance(ScreenFragmentType.MAIN_FRAGMENT)
        root.supportFragmentManager.beginTransaction().add(android.R.id.content, menu).commitNow()
        // idleFor advances the looper's fake clock by one second, so it runs delayed posts as well
        // as ready ones, which a plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val tabs = menu.requireView().findViewById<TabLayout>(R.id.tlTab)
        assertEquals(listOf(R.string.invoice, R.string.evo_fragment_title, R.string.favorites, R.string.auto_payments).map { root.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = menu.requireView().findViewById<ViewPager>(R.id.vpScreen)
        // Opening with MAIN_FRAGMENT puts the pager on index 1, the second tab, titled
        // evo_fragment_title in the order above.
        assertEquals(1, pager.currentItem)

        // Pages carry the tag ITEM_PREFIX plus their index, so index 2 is the favorites page. A
        // click on it, not a swipe, selects the screen.
        pager.findViewWithTag<View>(NavigationVPFragment.ITEM_PREFIX + 2).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // ViewModelProvider(root) returns the instance scoped to the activity, the one the
        // fragment shares, so the tap's effect can be read here.
        val viewModel = ViewModelProvider(root).get(NavigationViewModel::class.java)
        assertEquals(ScreenFragmentType.FAVORITES_FRAGMENT, viewModel.currentFragment.value)
    }

    /** The menu closed before its first layout pass: the layout callbacks find no view and do nothing. */
    @Test
    fun closingTheMenuBeforeItIsLaidOutDoesNotCrash() {
        val app = StartHost.application()
        Preferences.UserDetail.isUserProfileLoaded = true
        Preferences.userRegistered = true
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()

        val menu = NavigationVPFragment.getIntance(ScreenFragmentType.MAIN_FRAGMENT)
        root.supportFragmentManager.beginTransaction().add(android.R.id.content, menu).commitNow()
        root.supportFragmentManager.beginTransaction().remove(menu).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // A removed fragment's view is null. This confirms the removal went through and the idle
        // above ran without throwing.
        assertNull(menu.view)
    }
}
