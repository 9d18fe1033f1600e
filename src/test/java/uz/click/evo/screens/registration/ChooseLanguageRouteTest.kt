/*
 * Starts ComposeActivity with no start_destination extra. After the main looper idles, it checks
 * that the three language names from the resources are all on screen.
 */
package uz.click.evo.screens.registration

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

/** ComposeActivity opened with no route starts at the language choice (ClickAppState's default), with its three languages. */
@RunWith(RobolectricTestRunner::class)
class ChooseLanguageRouteTest {

    @Test
    fun noRouteStartsAtTheLanguageChoice() {
        // The intent carries no route extra, so the activity's default destination is used.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // Runs the composition that setup queued, so the texts read below are the first screen's.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity)
        // Each assert's message is the full list of on-screen texts, so a failure shows what was
        // there instead.
        assertTrue(texts.toString(), activity.getString(R.string.languageUzbek) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.languageRussian) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.languageEnglish) in texts)
    }
}
