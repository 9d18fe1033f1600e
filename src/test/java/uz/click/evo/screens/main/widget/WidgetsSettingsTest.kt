/*
 * Opens ComposeActivity straight at the widget settings route and removes the STORIES widget
 * through its tagged remove action. It then reads the saved list back through a new
 * WidgetsRepositoryImpl on the same "preferences" file. STORIES must be gone and PAY_MOBILE must
 * remain. After a new layout pass, the settings must offer an add action tagged for STORIES. Nodes
 * are found by walking the activity's view tree to every Compose root and collecting its unmerged
 * semantics nodes, so each tagged row stays a separate node.
 */
package uz.click.evo.screens.main.widget

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.screens.main.widget.settings.WidgetsSettingsNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.TestTagConfig
import uz.myid.android.sdk.WidgetsRepositoryImpl

/**
 * The widget settings as the main page opens them (ComposeActivity at WidgetsSettingsNavRoute):
 * removing a widget there takes it off the list the main page reads.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsSettingsTest {

    @Test
    fun removingAWidgetTakesItOffTheMainPage() {
        // Turned on before the activity is built, so the composed rows carry test tags.
        TestTagConfig.enabled = true
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", WidgetsSettingsNavRoute)
        // setup() takes the activity through create, start and resume, so its content is composed
        // before the main looper is idled.
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // A tall window, so the lazy list composes all 16 widgets' rows.
        StartHost.layOut(activity, 1080, 12000)
        shadowOf(Looper.getMainLooper()).idle()

        // first throws if no row with this tag was composed, which is why the window is laid out
        // tall first.
        val remove = nodes(activity.window.decorView).first {
            it.config.getOrNull(SemanticsProperties.TestTag) == "remove_STORIES"
        }
        // Runs the node's click lambda directly; no touch events go through the view.
        remove.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // A new repository over the same preferences file, so the check goes through what was
        // saved, not through the screen's state.
        val page = WidgetsRepositoryImpl(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
        // Only the flow's first emission is read, which is the list as stored now.
        val widgets = runBlocking { page.getIt().first() }
        assertFalse(widgets.toString(), MainScreenWidgets.STORIES in widgets)
        assertTrue(widgets.toString(), MainScreenWidgets.PAY_MOBILE in widgets)
        // Lays out again after the removal, so the recomposed list contains the row with the add
        // action.
        StartHost.layOut(activity, 1080, 12000)
        shadowOf(Looper.getMainLooper()).idle()
        val tags = nodes(activity.window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        assertTrue(tags.toString(), "add_STORIES" in tags)
    }

    /**
     * Depth-first walk: a Compose root gives its whole semantics tree, a ViewGroup merges its
     * children's results in child order, and any other view gives nothing.
     */
    private fun nodes(view: View): List<androidx.compose.ui.semantics.SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
