/*
 * Opens ComposeActivity at ShakeActionNavRoute, idles the main looper once, and checks that the
 * enable title and two of the action labels are among the texts StartHost reads from the activity.
 */
package uz.click.evo.screens.settings.shakeAction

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
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/** The shake settings open the way the settings' shake row opens them, on ShortcutsViewModel from the app's component. */
@RunWith(RobolectricTestRunner::class)
class ShakeActionRouteTest {

    @Test
    fun shakeSettingsOpenWithTheActions() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", ShakeActionNavRoute)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // A single idle is enough here because nothing waits on a server answer.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.shake_enable_title) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.click_radar) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.bigcashbackTitle) in texts)
    }
}
