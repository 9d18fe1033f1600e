/*
 * Opens ComposeActivity at SettingsRoute in ScreenMode.MAIN, idles the main looper once, and
 * checks that the title and the security and language rows are among the texts StartHost reads.
 */
package uz.click.evo.screens.settings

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
import uz.click.evo.designsystem.navigation.ScreenMode
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/** The settings screen opens the way ComposeNavigator.startSettings (and the drawer) open it, on its view model from the app's component. */
@RunWith(RobolectricTestRunner::class)
class SettingsRouteTest {

    @Test
    fun settingsOpensWithItsRows() {
        // The route carries its screen mode; this test covers only MAIN.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", SettingsRoute(ScreenMode.MAIN))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.settings_title) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.settings_security) in texts)
        // Each label is read from resources, so the check holds in any locale the test runs under.
        assertTrue(texts.toString(), activity.getString(R.string.settings_language) in texts)
    }
}
