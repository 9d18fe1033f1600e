/*
 * Checks the path with an SDK hash. MyIdClient must open IdentificationScreen directly, and its
 * back button must set result code 101. Given that code, client.handleActivityResult is expected
 * to call onUserExited rather than onSuccess or onError.
 */
package uz.myid.android.sdk.presentation.identification

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.myid.android.sdk.R
import uz.myid.android.sdk.capture.MyIdClient
import uz.myid.android.sdk.capture.MyIdConfig
import uz.myid.android.sdk.capture.MyIdException
import uz.myid.android.sdk.capture.MyIdResult
import uz.myid.android.sdk.capture.MyIdResultListener
import uz.myid.android.sdk.capture.model.MyIdEntryType

/** The AUTH entry with an SDK hash goes straight to the face capture; its back button returns 101, which the client reads as the user leaving. */
@RunWith(RobolectricTestRunner::class)
class IdentificationScreenTest {

    @Test
    fun backFromTheCaptureIsReadAsTheUserLeaving() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Setting withSdkHash is what makes the intent target IdentificationScreen here; the
        // config in AuthScreenTest has no SDK hash and opens AuthScreen.
        val config = MyIdConfig.Builder("client-1").withClientHash("hash", "hash-id")
            .withSdkHash("0123456789abcdef0123456789abcdef")
            .withEntryType(MyIdEntryType.AUTH).withLocale(Locale("en")).build()
        val client = MyIdClient()
        val intent = client.createIntent(host, config)
        assertEquals(IdentificationScreen::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(IdentificationScreen::class.java, intent).setup().get()
        // Lets the work the screen posted at startup run before the back button is clicked.
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<View>(R.id.backButton).performClick()
        assertEquals(101, shadowOf(screen).resultCode)
        var exited = false
        // Only the result code is passed. The listener's other methods do nothing, so exited shows
        // which branch the client took.
        client.handleActivityResult(shadowOf(screen).resultCode, object : MyIdResultListener {
            override fun onSuccess(result: MyIdResult) = Unit
            override fun onError(exception: MyIdException) = Unit
            override fun onUserExited() { exited = true }
        })
        assertEquals(true, exited)
    }
}
