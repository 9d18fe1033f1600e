/*
 * Tests FaceVerificationActivity with the MyId capture screen's outcome supplied through
 * MyIdConfigHolder. The first test lets the activity launch its capture for result, stores a
 * bitmap and a MyIdResult in the holder, and delivers the result back. It then polls for the
 * status dialog by its class-name tag and collects the dialog's visible texts to find the server's
 * result_note. The second test checks that recreating the activity does not launch the capture
 * again. The @After hook clears the holder's static fields as well as the Retrofit client, since
 * both outlive a single test.
 */
package uz.click.evo.ui.removeresrictions.faceverification

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.removeresrictions.dialog.FaceVerificationStatusDialog
import uz.myid.android.sdk.MyIdConfigHolder
import uz.myid.android.sdk.capture.MyIdResult
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The face check the tips open (FaceVerificationTipsNavRoute's continue): the captured face goes to the server's
 * identification.verify and the server's note shows in the success dialog.
 */
@RunWith(RobolectricTestRunner::class)
class FaceVerificationActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        MyIdConfigHolder.lastResult = null
        MyIdConfigHolder.capturedImage = null
    }

    /**
     * Walks the view tree depth first and returns the text of each visible TextView. A hidden
     * TextView contributes nothing. ViewGroups are descended regardless of their own visibility,
     * so only leaves are filtered.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView && view.visibility == View.VISIBLE -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theCapturedFaceIsSentAndTheServersNoteShows() {
        val requests = CopyOnWriteArrayList<String>()
        // The map fixes the identification.verify answer. The trailing lambda only records each
        // method name and returns null.
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "identification.verify" to """{"id":"7","result_code":1,"result_note":"Your identity is confirmed","attempts":3,"verify_type":"reverify"}"""
        )) { method, _ ->
            requests += method
            null
        }
        // The host is built but not set up; it is used only as the context for newIntent.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).get()
        val activity = Robolectric.buildActivity(
            FaceVerificationActivity::class.java, FaceVerificationActivity.newIntent(host, null, null, false)
        ).setup().get()
        // Idling runs the activity's posted start-up work, after which the shadow has recorded the
        // capture launch.
        shadowOf(Looper.getMainLooper()).idle()

        // The capture opens at once; it returns a face.
        val capture = shadowOf(activity).nextStartedActivityForResult
        // Only the simple class name is compared, so the capture screen's package does not affect
        // the check.
        assertEquals("FaceDetectionScreen", capture.intent.component?.className?.substringAfterLast('.'))
        MyIdConfigHolder.capturedImage = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        MyIdConfigHolder.lastResult = MyIdResult("1", 0.9)
        // The holder's captured face and result are set before the result (code 100, no data) is
        // delivered, so they are in place when the activity handles it.
        shadowOf(activity).receiveResult(capture.intent, 100, null)

        var shown = emptyList<String>()
        // Runs up to 250 passes, 20 ms apart. The dialog fragment can exist before its view does,
        // hence the safe calls. The loop ends once the dialog shows any visible text.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager
                .findFragmentByTag(FaceVerificationStatusDialog::class.java.name) as FaceVerificationStatusDialog?
            dialog?.view?.let { shown = texts(it) }
            if (shown.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertTrue(requests.toString(), "identification.verify" in requests)
        assertTrue(shown.toString(), "Your identity is confirmed" in shown)
    }

    @Test
    fun theCaptureOpensOnceAndNotAgainWhenTheScreenIsRecreated() {
        // No canned answers are given; this test checks only how often the capture launches.
        StartHost.answer("https://api.service.example/evo/")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).get()
        val controller = Robolectric.buildActivity(
            FaceVerificationActivity::class.java, FaceVerificationActivity.newIntent(host, null, null, false)
        ).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("FaceDetectionScreen",
            shadowOf(controller.get()).nextStartedActivityForResult.intent.component?.className?.substringAfterLast('.'))

        // recreate destroys the activity and builds a new instance. The null from the new
        // instance's shadow shows it started no capture of its own.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(controller.get()).nextStartedActivityForResult)
    }
}
