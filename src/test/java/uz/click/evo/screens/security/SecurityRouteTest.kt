/*
 * Opens ComposeActivity straight at SecurityNavRoute, idles the main looper once, and checks that
 * three of the screen's row labels are among the texts StartHost reads from the activity.
 */
package uz.click.evo.screens.security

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

/** The security settings open the way the settings' security row opens them, on their view model from the app's component. */
@RunWith(RobolectricTestRunner::class)
class SecurityRouteTest {

    @Test
    fun securityOpensWithItsRows() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", SecurityNavRoute)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity)
        // The labels come from resources through getString, so the check follows the current
        // locale's strings and not fixed text.
        assertTrue(texts.toString(), activity.getString(R.string.security_change_pin) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.security_trusted_devices) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.security_lock_app_title) in texts)
    }
}
