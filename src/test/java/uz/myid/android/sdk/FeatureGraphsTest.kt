package uz.myid.android.sdk

import android.app.Activity
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.rajat.pdfviewer.PdfRendererView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.screens.webpart.pdf.PdfReaderNavRoute
import uz.click.evo.ui.compose.ComposeActivity

/**
 * The feature graphs of ClickNavHost: ComposeActivity opened at a graph's route shows that
 * graph's screen, driven by its view model from the DI component.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureGraphsTest {

    private fun open(route: Route): Activity {
        val intent = Intent(StartHost.application(), ComposeActivity::class.java).putExtra("start_destination", route)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The first view of [type] in the activity's window. */
    private fun <T : View> Activity.find(type: Class<T>): T? {
        fun walk(view: View): T? = if (type.isInstance(view)) type.cast(view) else (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { walk(group.getChildAt(it)) }
        }
        return walk(window.decorView)
    }

    @Test
    fun pdfReaderShowsTheDocumentAndItsLoadError() {
        val activity = open(PdfReaderNavRoute("https://example.invalid/offer.pdf"))
        val reader = activity.find(PdfRendererView::class.java)
        assertNotNull("the reader's PdfRendererView is on screen", reader)
        // A load error reaches the view model through the screen's callback and shows its dialog.
        reader!!.statusListener!!.onError(RuntimeException("not a pdf"))
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity) + dialogTexts()
        assertTrue(texts.toString(), activity.getString(R.string.pdfErrorTitle) in texts)
    }

    /** Texts of the Compose dialogs, which live in windows of their own. */
    private fun dialogTexts(): List<String> =
        org.robolectric.shadows.ShadowDialog.getShownDialogs().flatMap { dialog ->
            val out = mutableListOf<String>()
            fun walk(view: View) {
                if (view is androidx.compose.ui.node.RootForTest) {
                    view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                        node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.forEach { out += it.text }
                    }
                }
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            dialog.window?.decorView?.let { walk(it) }
            out
        }
}
