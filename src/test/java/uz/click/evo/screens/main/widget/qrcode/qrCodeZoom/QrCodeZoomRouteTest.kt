/*
 * Opens ComposeActivity at a QrCodeZoomRoute carrying a URL string, as the navigator does. It
 * checks that a node tagged qr_zoom is in the first Compose root's semantics tree, which the
 * test's own comment ties to the drawn bitmap. It then clicks the first clickable node and expects
 * the activity to be finishing. Test tags are switched on at the start and off after each test,
 * because TestTagConfig is shared static state.
 */
package uz.click.evo.screens.main.widget.qrcode.qrCodeZoom

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.TestTagConfig

/** The zoomed QR code, opened the way ComposeNavigator.startQrCodeZoom opens it: the code is drawn, a tap closes it. */
@RunWith(RobolectricTestRunner::class)
class QrCodeZoomRouteTest {

    @After
    fun tagsOff() {
        // Static flag: switched off again so later tests compose without tags.
        TestTagConfig.enabled = false
    }

    @Test
    fun theRoutesCodeIsDrawnAndATapClosesTheScreen() {
        TestTagConfig.enabled = true
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", QrCodeZoomRoute("https://my.click.uz/qr/123456"))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Returns the first Compose root in depth-first order, or null when the tree has none; the
        // !! below then fails the test.
        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val nodes = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        // The tag stands on the bitmap image only: the placeholder has none.
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.TestTag) == "qr_zoom" })

        // Takes the first node with a click action in tree order. The test expects that click,
        // whatever node it lands on, to close the screen.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // isFinishing turns true once the activity has called finish(), even before it is
        // destroyed.
        assertTrue(activity.isFinishing)
    }
}
