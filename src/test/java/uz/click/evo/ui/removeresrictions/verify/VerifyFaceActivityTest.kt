/*
 * Runs the same face flow on VerifyFaceActivity, where the capture is launched by clicking
 * btnStart rather than on opening. Camera permission is granted on the application shadow before
 * the activity is built. The test stores a stubbed face and MyIdResult in MyIdConfigHolder and
 * delivers the capture's result. It then polls for FaceVerificationStatusDialog by its class-name
 * tag until the dialog's visible texts include the canned result_note. The @After hook clears the
 * Retrofit client and the holder's static fields.
 */
package uz.click.evo.ui.removeresrictions.verify

import air.com.ssdsoftwaresolutions.clickuz.R
import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.removeresrictions.dialog.FaceVerificationStatusDialog
import uz.myid.android.sdk.MyIdConfigHolder
import uz.myid.android.sdk.capture.MyIdResult
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The older face check (declared in the manifest; opened here with its own createIntent): start asks for the camera,
 * the captured face goes to the server's identification.verify and the server's note shows in the result dialog.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyFaceActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        MyIdConfigHolder.lastResult = null
        MyIdConfigHolder.capturedImage = null
    }

    /**
     * Returns the text of every visible TextView in depth-first order. Hidden TextViews are
     * skipped, while ViewGroups are always descended.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView && view.visibility == View.VISIBLE -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startSendsTheCapturedFaceAndTheServersNoteShows() {
        val requests = CopyOnWriteArrayList<String>()
        // The map supplies the identification.verify answer; the lambda just records method names
        // and returns null.
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "identification.verify" to """{"id":"7","result_code":1,"result_note":"Your identity is confirmed","attempts":3,"verify_type":"reverify"}"""
        )) { method, _ ->
            requests += method
            null
        }
        // Granting CAMERA before the activity is built means the start click is exercised with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).get()
        val activity = Robolectric.buildActivity(
            VerifyFaceActivity::class.java, VerifyFaceActivity.createIntent(host, null)
        ).setup().get()

        activity.findViewById<View>(R.id.btnStart).performClick()
        // Idling after the click lets posted work run before the started activity is read from the
        // shadow.
        shadowOf(Looper.getMainLooper()).idle()
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals("FaceDetectionScreen", capture.intent.component?.className?.substringAfterLast('.'))
        MyIdConfigHolder.capturedImage = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        MyIdConfigHolder.lastResult = MyIdResult("1", 0.9)
        // The face and result are placed in the holder first, so they are set when the result
        // (code 100, no data intent) is handled.
        shadowOf(activity).receiveResult(capture.intent, 100, null)

        var shown = emptyList<String>()
        // Runs up to 250 passes, 20 ms apart. The dialog is looked up by the tag equal to its
        // class's full name, and its view may still be null on early passes.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager
                .findFragmentByTag(FaceVerificationStatusDialog::class.java.name) as FaceVerificationStatusDialog?
            dialog?.view?.let { shown = texts(it) }
            if (shown.isNotEmpty()) break
            Thread.sleep(20)
        }
        // The message lists the recorded method names if identification.verify was never
        // requested.
        assertTrue(requests.toString(), "identification.verify" in requests)
        assertTrue(shown.toString(), "Your identity is confirmed" in shown)
    }
}
