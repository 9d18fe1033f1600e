/*
 * Opens the face verification tips as ComposeActivity's start destination and checks that the
 * title, the first tip and the continue button are shown. No server hook is set, and the looper is
 * idled once without advancing its clock. The expected strings come from the imported R resources,
 * so the checks follow whatever those resources resolve to.
 */
package uz.click.evo.screens.faceverificationtips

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

/** The face verification tips open as the verification deep link opens them, with their tips and continue button. */
@RunWith(RobolectricTestRunner::class)
class FaceVerificationTipsRouteTest {

    @Test
    fun tipsOpenWithTheirContinueButton() {
        // The route carries a return URL and the mode string "ordinary". Neither is asserted; only
        // the screen's texts are.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", FaceVerificationTipsNavRoute("https://example.uz/back", "ordinary"))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // idle runs only tasks already due and does not move the clock, so the texts must appear
        // without any delayed work.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.tipsTitle) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.firstPhotoTip) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.tipsContinue) in texts)
    }
}
