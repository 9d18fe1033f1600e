/*
 * Opens the home create form directly, with both route arguments null, types a name, and presses
 * create until the activity finishes. StartHost.answer gets one default image and an add answer
 * returning home id 9. Nodes are found by walking the activity's view tree for merged semantics,
 * and idleUntil pumps the main looper between checks. The only outcome checked is that the
 * activity is finishing.
 */
package uz.click.evo.screens.myhome.edit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/** The home's create form, opened as ComposeNavigator.startMyHomeCreateEdit opens it, adds the named home and goes back. */
@RunWith(RobolectricTestRunner::class)
class MyHomeCreateEditRouteTest {

    /**
     * Nulls the static retrofit field after the test, so a client held there does not reach the
     * next test.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun savingANamedNewHomeAddsItOnTheServerAndLeaves() {
        LocalDatabase.database = null
        // Inits with the application from ApplicationProvider, where the other tests pass
        // StartHost.application().
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        StartHost.answer(
            "https://api.service.example/evo/",
            mapOf(
                "myhome.v2.default.images.get" to """[{"id":3,"image":"https://img.example/home.png"}]""",
                "myhome.v2.add" to """{"myhome_id":9}""",
            )
        )
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", MyHomeCreateEditNavigationRoute(null, null))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        val create = activity.getString(R.string.my_home_create)
        // Waits for the create label to show before typing; the assertion after it fails if it
        // never did.
        idleUntil(activity) { create in StartHost.texts(activity) }
        assertTrue(StartHost.texts(activity).toString(), create in StartHost.texts(activity))

        // The form's first SetText node is taken as the name field and receives Dacha.
        nodes(activity.window.decorView).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Dacha"))
        // The save needs the images loaded (the chosen one is sent); it is pressed again until the form leaves.
        idleUntil(activity) {
            // The safe calls turn a round with no create button, or no action, into a no-op, so
            // the loop just waits and tries again.
            nodes(activity.window.decorView).firstOrNull { node ->
                SemanticsActions.OnClick in node.config &&
                    node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == create } == true
            }?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
            // Leaving shows up as the activity finishing, and that ends the loop.
            activity.isFinishing
        }
        // Fails if 20 seconds passed without the activity finishing.
        assertTrue(activity.isFinishing)
    }

    /**
     * Polls for up to 20 seconds of wall time, idling the main looper around each layout. It
     * returns quietly on timeout.
     */
    private fun idleUntil(activity: Activity, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(activity)
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    /**
     * Recurses through the view tree, taking each Compose root's merged semantics nodes.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
