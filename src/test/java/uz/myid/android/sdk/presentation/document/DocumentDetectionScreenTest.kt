/*
 * Follows the document sheet from AuthScreen into the scan and back. The passport field's first
 * ImageButton opens a dialog, and its passport button must start DocumentDetectionScreen for a
 * result. That screen, built from the captured intent, shows the English passport prompt and ends
 * with code 102 when the camera is denied. Passing 102 back to AuthScreen must make it finish with
 * 102 too.
 */
package uz.myid.android.sdk.presentation.document

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.myid.android.sdk.R
import uz.myid.android.sdk.capture.MyIdClient
import uz.myid.android.sdk.capture.MyIdConfig
import uz.myid.android.sdk.capture.model.MyIdEntryType
import uz.myid.android.sdk.presentation.auth.AuthScreen

/** The document step's scan (AuthScreen's document sheet, "Passport"): with the camera denied it ends with 102 and so does AuthScreen. */
@RunWith(RobolectricTestRunner::class)
class DocumentDetectionScreenTest {

    /**
     * Depth-first search for the first ImageButton at or under view; on the passport field it
     * serves as the icon that opens the sheet.
     */
    private fun trailingButton(view: View): ImageButton? = view as? ImageButton
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { trailingButton(group.getChildAt(it)) } }

    @Test
    fun thePassportScanEndsWithCameraDeniedWhenTheCameraIsRefused() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val config = MyIdConfig.Builder("client-1").withClientHash("hash", "hash-id")
            .withEntryType(MyIdEntryType.AUTH).withLocale(Locale("en")).build()
        val auth = Robolectric.buildActivity(AuthScreen::class.java, MyIdClient().createIntent(host, config)).setup().get()

        trailingButton(auth.findViewById(R.id.inputPassport))!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPassport).performClick()
        // Robolectric records an activity started for a result instead of launching it, so the
        // scan screen is built separately from this intent.
        val scan = shadowOf(auth).nextStartedActivityForResult
        assertEquals(DocumentDetectionScreen::class.java.name, scan.intent.component?.className)

        val screen = Robolectric.buildActivity(DocumentDetectionScreen::class.java, scan.intent).setup().get()
        assertEquals("Point your camera at the passport photo page", screen.findViewById<TextView>(R.id.myidDocumentMessage).text.toString())
        val request = shadowOf(screen).lastRequestedPermission
        // The denial is delivered by hand to the screen's last permission request. The Activity
        // callback is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(102, shadowOf(screen).resultCode)

        // Hands the scan's 102 to AuthScreen as its result, with no data intent.
        shadowOf(auth).receiveResult(scan.intent, 102, null)
        assertEquals(102, shadowOf(auth).resultCode)
        assertEquals(true, auth.isFinishing)
    }
}
