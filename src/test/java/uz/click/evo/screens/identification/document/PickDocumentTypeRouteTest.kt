/*
 * Starts the document-type picker as ComposeActivity's start destination with a return URL, a face
 * image path and a flag. It then taps the passport cell and checks the activity that gets started.
 * The tap goes through the merged semantics tree's click action, after which the test polls the
 * activity's started-intent queue. Each route argument must come back as a named extra on the
 * IdentificationDataActivity intent, with the picked type as the PASSPORT enum.
 */
package uz.click.evo.screens.identification.document

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.identification.identificationdata.IdentificationDataActivity
import uz.myid.android.sdk.IdentificationDocumentType

/** The document-type picker, opened the way ComposeNavigator.startPickDocumentType opens it. */
@RunWith(RobolectricTestRunner::class)
class PickDocumentTypeRouteTest {

    @Test
    fun aPickedDocumentOpensTheIdentificationFormWithTheRoutesArguments() {
        // The three arguments are the return URL, the face image path and true. The last must come
        // back as key_require_app_id.
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", PickDocumentTypeRoute("https://return.example", "/face.jpg", true))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartHost.texts(activity).toString(), "Pick document" in StartHost.texts(activity))

        // The passport cell, tapped through its merged click action.
        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // first throws if no merged node has both the passport label and a click action. Merging
        // puts the cell's text and its action on one node.
        val cell = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "International passport" } == true &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        cell.config[SemanticsActions.OnClick].action!!.invoke()

        var started: Intent? = null
        // Up to 100 passes, each idling the main looper. The elvis keeps the first intent found,
        // so later passes cannot replace it with null.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            started = started ?: shadowOf(activity).nextStartedActivity
            if (started != null) return@repeat
            Thread.sleep(20)
        }
        assertNotNull(started)
        assertEquals(IdentificationDataActivity::class.java.name, started!!.component!!.className)
        // The type travels as a Serializable extra and is compared by enum equality.
        assertEquals(IdentificationDocumentType.PASSPORT, started!!.getSerializableExtra("DOCUMENT"))
        assertEquals("/face.jpg", started!!.getStringExtra("FACE_IMAGE"))
        assertEquals("https://return.example", started!!.getStringExtra("KEY_RETURN_URL"))
        // The default is false, so this passes only if the extra is present and true.
        assertTrue(started!!.getBooleanExtra("key_require_app_id", false))
    }
}
