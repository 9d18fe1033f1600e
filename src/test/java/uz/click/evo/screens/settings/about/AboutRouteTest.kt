/*
 * Opens ComposeActivity at AboutNavRoute with its flag set to false, idles the main looper once,
 * and checks that the about title and the copy-package and show-sync buttons are among the texts
 * StartHost reads.
 */
package uz.click.evo.screens.settings.about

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

/** The about screen opens the way ComposeNavigator opens AboutNavRoute, on its view model from the app's component. */
@RunWith(RobolectricTestRunner::class)
class AboutRouteTest {

    @Test
    fun aboutOpensWithItsButtons() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", AboutNavRoute(false))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.about) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.copy_package) in texts)
        // Each label comes from getString, so the check follows the resources and not literal
        // text.
        assertTrue(texts.toString(), activity.getString(R.string.show_sync) in texts)
    }
}
