/*
 * Starts the general settings Activity under Robolectric, then checks that it has placed its
 * fragment, that the fragment reached the resumed state and that it holds a view model of the
 * expected type.
 */
package uz.click.evo.ui.settings.general

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The general settings screen opens with its fragment on the view model the component binds. */
@RunWith(RobolectricTestRunner::class)
class GeneralSettingsActivityTest {

    @Test
    fun generalSettingsOpensWithItsFragment() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), GeneralSettingsActivity::class.java)
        val activity = Robolectric.buildActivity(GeneralSettingsActivity::class.java, intent).setup().get()
        // Runs the main looper's pending tasks, so a fragment transaction posted during setup is
        // committed before the lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is looked up by its class name used as the tag, and the cast fails the test
        // if something else holds that tag.
        val fragment = activity.supportFragmentManager.findFragmentByTag(GeneralSettingsFragment::class.java.name) as GeneralSettingsFragment
        assertTrue(fragment.isResumed)
        assertTrue(fragment.viewModel is GeneralSettingsViewModel)
    }
}
