/*
 * Drives the identification data form under Robolectric against StartHost's canned answers and
 * checks both the request it sends and the dialog it shows. The test fills both fields and idles
 * the main looper so the continue button can enable. It then taps the button and polls until the
 * status dialog has a view, and only after that reads the recorded requests and the dialog's
 * texts. The two private helpers do the polling and the recursive text gathering.
 */
package uz.click.evo.ui.identification.identificationdata

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.identification.identificationdata.status.IdentificationStatusDialog
import uz.click.evo.utils.views.EvoButton
import uz.myid.android.sdk.IdentificationDocumentType
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The identification form as the document picker opens it (return url, the face photo taken before, passport):
 * the typed passport number and birth date go with the photo in the identification request, and the server's
 * accepted answer shows its note in the success dialog.
 */
@RunWith(RobolectricTestRunner::class)
class IdentificationDataActivityTest {

    @After
    fun reset() {
        // Clears the static retrofit field after each test, so no client built here stays shared
        // with the next test.
        AppServiceGenerator.retrofit = null
    }

    /**
     * Polls at most 200 rounds, each advancing the main looper by 50 ms (about 10 s of looper time
     * in all) and then sleeping 20 ms so background work can progress. It returns quietly when the
     * rounds run out, so a timeout only shows up as a failed assertion afterwards.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Gathers the text of every TextView in the tree, depth first; EditTexts and buttons count
     * because they are TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theTypedPassportIsSentWithThePhotoAndTheAcceptedNoteShows() {
        val sent = CopyOnWriteArrayList<String>()
        // Each entry StartHost records in sent is the method name, a space, then the request body,
        // which is why the request is later found by its "identification.request " prefix.
        StartHost.answer("https://api.service.example/evo/", mapOf("identification.request" to
            """{"id":"r1","result_code":0,"identification_status":1,"result_note":"Identified: welcome"}"""), sent)
        // A tiny temp file stands in for the earlier face photo; its four bytes are what the
        // request must carry as a base64 JPEG data URI.
        val face = File.createTempFile("face", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val intent = IdentificationDataActivity.createIntent(host, "https://return.example", face.path, IdentificationDocumentType.PASSPORT, false)
        // Setup can return before the form's fields exist, hence the wait for the passport field.
        val screen = Robolectric.buildActivity(IdentificationDataActivity::class.java, intent).setup().get()
        StartHost.layOut(screen)
        waitFor { screen.findViewById<EditText?>(R.id.etPassportNumber) != null }

        // The birth date is typed as day, month, year digits; the request must carry it reordered
        // as 1990-01-15.
        screen.findViewById<EditText>(R.id.etBirthDate).setText("15011990")
        screen.findViewById<EditText>(R.id.etPassportNumber).setText("AA1234567")
        // Lets the text watchers run so the button's enabled state reflects both filled fields
        // before it is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        val next = screen.findViewById<EvoButton>(R.id.button)
        assertTrue(next.isEnabled)
        next.performClick()
        waitFor { screen.supportFragmentManager.findFragmentByTag(IdentificationStatusDialog::class.java.name)?.view != null }

        val request = sent.single { it.startsWith("identification.request ") }
        // Only the passport's digits are checked, so the assertion holds whether the letters go in
        // the same field or separately.
        assertTrue(request, "\"birth_date\":\"1990-01-15\"" in request && "1234567" in request && "\"is_resident\":true" in request &&
            "data:image/jpeg;base64,AQIDBA==" in request)
        val dialog = screen.supportFragmentManager.findFragmentByTag(IdentificationStatusDialog::class.java.name)!!
        assertTrue(texts(dialog.requireView()).toString(), "Identified: welcome" in texts(dialog.requireView()) &&
            screen.getString(R.string.identification_success_title) in texts(dialog.requireView()))
    }
}
