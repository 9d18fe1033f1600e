/*
 * Marks the SMP onboarding as shown in the app's own settings store, so the home opens directly.
 * It answers smp.topics empty and smp.important with two hidden events. After opening the SMP
 * home, a frames helper advances the looper and lays out until a probe finds something. The test
 * clicks the hidden-events entry through its semantics action, then checks the screen's texts and
 * their order.
 */
package uz.click.evo.screens.smp.hiddenevents

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.ui.Hilt_EvoApplication
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.R

/** On the SMP home the hidden events' entry opens their screen, which lists the server's hidden events by their order. */
@RunWith(RobolectricTestRunner::class)
class SmpHiddenEventsRouteTest {

    /**
     * Clears the Retrofit built for this test's answers before the next test.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theHiddenEntryShowsTheServersHiddenEvents() {
        val app = ApplicationProvider.getApplicationContext<Hilt_EvoApplication>()
        // The onboarding counts as shown, so the home stays in front (the component's field is package-private).
        val component = app.generatedComponent()
        // Reads the Hilt component's provider field by reflection and takes the SettingsDataStore
        // from it, so the flag set here is the one the screens read.
        val settings = (component.javaClass.getDeclaredField("settingsDataStoreImplProvider").apply { isAccessible = true }
            .get(component) as Provider<*>).get() as SettingsDataStore
        // Blocks until the flag is stored, so it is already set when the activity starts.
        runBlocking { settings.setIsSmpOnboardingShowed(true) }
        // The hidden events arrive with order 2 before order 1, so the order check below depends
        // on the screen sorting them.
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "smp.topics" to """{"important":[],"blocks":[],"counters":{}}""",
            "smp.important" to """{"important_hidden":[
                {"eventId":"e2","title":"Insurance ends","subtitle":"Cobalt 01A123BC","remainingDays":"5 days","order":2},
                {"eventId":"e1","title":"Unpaid fine","subtitle":"Pay it","remainingDays":"3 days","order":1}],
                "onboarding_hidden":true}"""))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, ComposeNavigator.createSmpHomeIntent(app)).setup().get()
        // Unlike a first-match search, this gathers nodes from every Compose root under the view.
        fun nodes(view: View = activity.window.decorView): List<SemanticsNode> = when (view) {
            is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
            is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Each of up to 100 rounds advances the looper 50 ms, lays out, runs what is due and
        // probes; it returns the first non-null result, or null after about 5 s of looper time.
        fun <T> frames(find: () -> T?): T? {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.layOut(activity)
                shadowOf(Looper.getMainLooper()).idle()
                find()?.let { return it }
                Thread.sleep(20)
            }
            return null
        }

        val entry = frames { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "pulse_hidden_events" } }
        assertTrue(StartHost.texts(activity).toString(), entry != null)
        // Calls the entry's OnClick action directly instead of dispatching a touch.
        entry!!.config[SemanticsActions.OnClick].action!!.invoke()

        val wanted = listOf(app.getString(R.string.hiddenEventsTitle), "Unpaid fine", "3 days", "Pay it", "Insurance ends", "5 days")
        // The result is ignored; the assertions below read the texts again.
        frames { StartHost.texts(activity).takeIf { it.containsAll(wanted) } }
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(wanted))
        // The later-listed, order 1 event must come earlier in the texts read than the order 2
        // one.
        assertTrue(texts.toString(), texts.indexOf("Unpaid fine") < texts.indexOf("Insurance ends"))
    }
}
