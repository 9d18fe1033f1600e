/*
 * Opens technical support through its intent builder and checks that the title and the Telegram
 * entry show. It then finds the call entry's text in the Compose semantics tree and climbs to its
 * clickable row. Clicking the row must start an ACTION_DIAL intent whose tel: number begins with
 * +998. No server answers are set up for this screen.
 */
package uz.click.evo.screens.support

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.StartHost
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator

/** Technical support, opened as the menu's support row opens it: a user without premium sees the Telegram entry; the call entry dials support. */
@RunWith(RobolectricTestRunner::class)
class TechnicalSupportRouteTest {

    @Test
    fun theCallEntryDialsSupport() {
        val intent = ComposeNavigator.createTechnicalSupportIntent(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.technical_support) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.support_telegram) in texts)

        // Depth-first search of the view tree for the first view that is a Compose root. It
        // returns null if there is none, and the !! below then throws.
        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val call = activity.getString(R.string.support_call)
        // The unmerged tree keeps the label on its own text node; first picks the node whose text
        // list holds the call label exactly.
        var row = find(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == call } == true }
        // The text node has no click action of its own, so the loop climbs to the nearest ancestor
        // that has one. parent!! throws if the root is passed without one.
        while (row.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent!!
        row.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity is the intent Robolectric recorded, or null when nothing started;
        // null makes the action check fail.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        assertTrue(dial.data.toString(), dial.data.toString().startsWith("tel:+998"))
    }
}
