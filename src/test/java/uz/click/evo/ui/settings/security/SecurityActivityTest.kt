/*
 * Opens the security settings Activity with a plain Intent, then checks its title, its app-lock
 * row and its change-PIN row. Clicking llAppLock must flip both Preferences.Secure.lockBackground
 * and the swAppLock switch, and waitFor polls the main looper until the stored value changes. The
 * test then drains every Activity the screen started and looks for PinChangerActivity.
 */
package uz.click.evo.ui.settings.security

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.pinchanger.PinChangerActivity

/**
 * The older security settings open as their manifest entry (no extras) on SecurityViewModel from
 * the app's component: the app-lock row turns the lock on in the settings store the Compose
 * security screen reads, and the change-PIN row opens PinChangerActivity.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityActivityTest {

    /**
     * Runs up to 200 rounds, each advancing the main looper by 20 ms and sleeping 20 ms. It raises
     * no error on timeout; the next assertions report it.
     */
    private fun waitFor(condition: () -> Boolean) {
        var tries = 0
        while (tries++ < 200 && !condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun storesTheAppLockAndOpensThePinChanger() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activity = Robolectric.buildActivity(SecurityActivity::class.java, Intent(host, SecurityActivity::class.java)).setup().get()
        assertEquals(activity.getString(R.string.settings_security), activity.findViewById<TextView>(R.id.titleText).text.toString())
        val lock = activity.findViewById<SwitchCompat>(R.id.swAppLock)
        // Read first, so the test checks a flip from whatever was stored rather than from a fixed
        // value.
        val before = Preferences.Secure.lockBackground
        activity.findViewById<android.view.View>(R.id.llAppLock).performClick()
        waitFor { Preferences.Secure.lockBackground != before }
        assertEquals(!before, Preferences.Secure.lockBackground)
        assertEquals(!before, lock.isChecked)

        activity.findViewById<android.view.View>(R.id.llChangePin).performClick()
        // generateSequence stops at the first null, so this collects every queued started Intent.
        // The check uses any rather than only the first, so Intents queued earlier do not fail the
        // test.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == PinChangerActivity::class.java.name })
    }
}
