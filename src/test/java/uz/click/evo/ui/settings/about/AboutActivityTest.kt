/*
 * Opens AboutActivity with OFFLINE false and drains the main looper. It finds AboutFragment under
 * its class-name tag and checks that it is resumed. It then checks that some shown text contains
 * the versionName reported by the fragment's buildConfigProvider.
 */
package uz.click.evo.ui.settings.about

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost

/** The about screen opens with its fragment, which shows the installed version from the component's BuildConfigProvider. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun aboutOpensWithTheVersion() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AboutActivity::class.java).putExtra("OFFLINE", false)
        val activity = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if no fragment is found under the class-name tag, which fails the test
        // early.
        val fragment = activity.supportFragmentManager.findFragmentByTag(AboutFragment::class.java.name) as AboutFragment
        assertTrue(fragment.isResumed)
        // The expected version is read from the fragment's own provider, not from the package
        // manager.
        val version = fragment.buildConfigProvider.versionName
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), texts.any { it.contains(version) })
    }
}
