/*
 * Walks the identification face check under Robolectric: camera permission is granted, the verify
 * button is tapped and the capture activity is awaited. The capture's output is then faked through
 * the static MyIdConfigHolder fields and the activity receives the result. The test polls until
 * the status dialog shows visible text, then checks that identification.verify was sent and that
 * the success title is among the texts. The @After step clears those static fields and the
 * retrofit field so none leaks into another test.
 */
package uz.click.evo.ui.identification.info

import air.com.ssdsoftwaresolutions.clickuz.R
import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.identification.identificationdata.status.IdentificationStatusDialog
import uz.myid.android.sdk.MyIdConfigHolder
import uz.myid.android.sdk.capture.MyIdResult
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The identification's face check (opened by the identification status once it is paid): the verify button, with the
 * camera allowed, opens the capture; the face goes to the server's identification.verify and its success shows.
 */
@RunWith(RobolectricTestRunner::class)
class IdentificationVerifyActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        // The capture's result and image live in static fields, so they must be cleared after each
        // test.
        MyIdConfigHolder.lastResult = null
        MyIdConfigHolder.capturedImage = null
    }

    /**
     * Only a TextView's own visibility is checked; the children of a hidden ViewGroup are still
     * walked.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView && view.visibility == View.VISIBLE -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theVerifiedFaceShowsTheSuccess() {
        val requests = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "identification.verify" to """{"id":"7","result_code":1,"result_note":"Identified","attempts":3,"verify_type":"identification"}"""
        )) { method, _ ->
            requests += method
            null
        }
        // The button opens the capture only with the camera allowed, so the permission is granted
        // on the application before the screen is built.
        shadowOf(StartHost.application()).grantPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).get()
        val activity = Robolectric.buildActivity(
            IdentificationVerifyActivity::class.java, IdentificationVerifyActivity.createIntent(host, null)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.verifyButton).performClick()
        // Polls up to 100 rounds, idling the looper and sleeping 20 ms, until the screen has
        // started an activity for a result.
        var capture = shadowOf(activity).nextStartedActivityForResult
        for (i in 0 until 100) {
            if (capture != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            capture = shadowOf(activity).nextStartedActivityForResult
        }
        // Only the simple class name is compared, so the capture screen's package does not matter.
        assertEquals("FaceDetectionScreen", capture.intent.component?.className?.substringAfterLast('.'))
        MyIdConfigHolder.capturedImage = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        MyIdConfigHolder.lastResult = MyIdResult("1", 0.9)
        // The image and result are set before the result is delivered, because the screen reads
        // them from the static holder when the result comes back; the result code 100 is sent with
        // no data.
        shadowOf(activity).receiveResult(capture.intent, 100, null)

        var shown = emptyList<String>()
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            // The dialog is looked up by its class name as tag; a dialog that has no view yet, or
            // shows no visible text, keeps the loop going for up to 250 rounds.
            val dialog: Fragment? = activity.supportFragmentManager.findFragmentByTag(IdentificationStatusDialog::class.java.name)
            dialog?.view?.let { shown = texts(it) }
            if (shown.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertTrue(requests.toString(), "identification.verify" in requests)
        assertTrue(shown.toString(), activity.getString(R.string.identification_verify_success_title) in shown)
    }
}
