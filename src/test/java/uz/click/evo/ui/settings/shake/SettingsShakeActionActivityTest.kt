/*
 * Opens the shake settings from createIntent, switches shake on, picks an action row, and checks
 * that the choice survives in a second, new Activity built from the same intent. The second
 * instance shares no views with the first, so its checked D and f show the state the first
 * instance stored. waitFor polls the main looper between steps, because each change lands after
 * the click returns.
 */
package uz.click.evo.ui.settings.shake

import android.app.Activity
import android.os.Looper
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The older shake settings open by their own createIntent on ShakeActionViewModel from the app's
 * component: turning shake on and tapping a row marks that action, and the next opening shows the
 * stored switch and action.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsShakeActionActivityTest {

    private fun waitFor(condition: () -> Boolean) {
        var tries = 0
        while (tries++ < 200 && !condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun choosesTheShakeActionAndKeepsIt() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = SettingsShakeActionActivity.createIntent(host, false)
        val activity = Robolectric.buildActivity(SettingsShakeActionActivity::class.java, intent).setup().get()
        // The test waits for v to become enabled after D is clicked, and taps v only then.
        activity.findViewById<SwitchCompat>(R.id.D).performClick()
        waitFor { activity.findViewById<android.view.View>(R.id.v).isEnabled }
        activity.findViewById<android.view.View>(R.id.v).performClick()
        // Waits until f is checked after the tap on v.
        waitFor { activity.findViewById<RadioButton>(R.id.f).isChecked }
        assertTrue(activity.findViewById<RadioButton>(R.id.f).isChecked)

        // The same intent builds a fresh Activity instance, so no view state carries over from the
        // first one.
        val again = Robolectric.buildActivity(SettingsShakeActionActivity::class.java, intent).setup().get()
        waitFor { again.findViewById<RadioButton>(R.id.f).isChecked }
        assertTrue(again.findViewById<SwitchCompat>(R.id.D).isChecked)
        assertTrue(again.findViewById<RadioButton>(R.id.f).isChecked)
    }
}
