/*
 * Starts ComposeActivity at the offline root route, collects every activity the application
 * recorded as started, and asserts that the offline main activity is among them.
 */
package uz.click.evo.screens.offline

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.screens.offline.root.OfflineRootNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.offline.OfflineMainActivity

/** The offline mode opened as ComposeNavigator.startOfflineRoot opens it goes on to the built offline main screen. */
@RunWith(RobolectricTestRunner::class)
class OfflineRootRouteTest {

    @Test
    fun offlineRootOpensTheOfflineMainScreen() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(application, ComposeActivity::class.java).putExtra("start_destination", OfflineRootNavRoute)
        Robolectric.buildActivity(ComposeActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence stops at the first null, so this takes every recorded start in order;
        // the list goes into the failure message.
        val started = generateSequence { shadowOf(application).nextStartedActivity }.map { it.component?.className }.toList()
        // Checks for membership, not first place, so other starts recorded alongside it do not
        // fail the test.
        assertEquals(started.toString(), true, OfflineMainActivity::class.java.name in started)
    }
}
