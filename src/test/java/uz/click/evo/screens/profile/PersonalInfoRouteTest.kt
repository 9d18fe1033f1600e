/*
 * Opens the personal info screen through ComposeNavigator's intent in ComposeActivity, against an
 * API stubbed by method name. get.region.list gives two regions, and get.user.profile names code
 * "11", which the screen must show as "Samarkand region". The second test pauses the
 * Choreographer, so frames come only as the looper clock advances. It then sets the first name
 * through the field's SetText action, taps save, and checks the recorded request and that the
 * activity finishes. Teardown clears the retrofit client and unpauses the Choreographer, because
 * the pause is shadow state that would carry into later tests.
 */
package uz.click.evo.screens.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.util.concurrent.CopyOnWriteArrayList
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.R

/** The personal info opens the way the menu opens it, on its view model from the app's component, and shows the profile's region from the server. */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoRouteTest {

    @After
    fun reset() {
        // Leaves the client null for the next test.
        AppServiceGenerator.retrofit = null
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun personalInfoShowsTheProfilesRegion() {
        // Two regions are listed, so showing "Samarkand region" proves the code "11" was matched
        // rather than the first entry taken.
        val answers = mapOf(
            "get.region.list" to """[{"code":"10","name":"Tashkent region"},{"code":"11","name":"Samarkand region"}]""",
            "get.user.profile" to """{"region_code":"11"}""",
        )
        // This overload answers each method with its mapped body.
        StartHost.answer("https://api.payments.example/evo/", answers)
        val intent = ComposeNavigator.createPersonalInfoIntent(StartHost.application())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The title must show right after setup, before any reply is awaited.
        assertTrue(StartHost.texts(activity).toString(), activity.getString(R.string.personalInfoTitle) in StartHost.texts(activity))

        // The region the profile names is stored and comes back through the store to the screen.
        var tries = 0
        // Waits up to 200 rounds, each one 20 ms of looper time plus 20 ms of real sleep for work
        // off the main thread. The assert below reports the texts if the region never shows.
        while (tries++ < 200 && "Samarkand region" !in StartHost.texts(activity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(StartHost.texts(activity).toString(), "Samarkand region" in StartHost.texts(activity))
    }

    /** A first name typed and saved goes to the server with the profile's region, and the screen closes. */
    @Test
    fun anEditedNameIsSavedWithTheProfilesRegion() {
        // The button's spinner is an endless animation: frames come only as the clock is advanced.
        ShadowChoreographer.setPaused(true)
        // Each paused frame is 16 ms of looper clock, so advancing the clock delivers frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val sent = CopyOnWriteArrayList<String>()
        val answers = mapOf(
            "get.region.list" to """[{"code":"10","name":"Tashkent region"},{"code":"11","name":"Samarkand region"}]""",
            "get.user.profile" to """{"region_code":"11"}""",
        )
        // The third argument collects each request as the method name, a space and the body, which
        // is the form the last check matches.
        StartHost.answer("https://api.payments.example/evo/", answers, sent)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, ComposeNavigator.createPersonalInfoIntent(StartHost.application())).setup().get()
        // Returns the first RootForTest found depth first in the view tree, or null if there is
        // none.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Picks the first merged semantics node whose text equals the string exactly. first throws
        // if no node matches.
        fun node(text: String) = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
        // Gives up silently after 200 rounds. The assertions that follow decide the outcome.
        fun waitFor(done: () -> Boolean) {
            for (i in 0 until 200) {
                if (done()) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            }
        }
        // The name is edited only after the region has loaded, so the save carries code "11".
        waitFor { "Samarkand region" in StartHost.texts(activity) }
        node(activity.getString(R.string.first_name)).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Aziz"))
        // Lets the new text reach the screen's state before save is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        node(activity.getString(R.string.save)).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { activity.isFinishing }
        // One settings.change.profile request must carry both the typed name and the region code
        // loaded from the profile.
        assertTrue(sent.toString(), sent.any { it.startsWith("settings.change.profile ") && "\"name\":\"Aziz\"" in it && "\"region_code\":\"11\"" in it })
        assertTrue(activity.isFinishing)
    }
}
