/*
 * Opens the SMP home with the onboarding flag not yet set and answers smp.topics with one
 * important event. It waits for the onboarding title and checks the stored flag is still false.
 * Then it clicks the try button through its semantics action. Last, it waits for the home's event
 * to replace the onboarding and for the flag to turn true.
 */
package uz.click.evo.screens.smp.intro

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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import javax.inject.Provider
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.ui.Hilt_EvoApplication
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.R

/** The SMP home, its onboarding not shown before, opens the onboarding; its try button stores it shown and shows the home. */
@RunWith(RobolectricTestRunner::class)
class SmpOnboardingRouteTest {

    /**
     * Clears the Retrofit built for this test's answers so that the next test does not keep it.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun firstSmpHomeShowsTheOnboardingOnce() {
        val app = ApplicationProvider.getApplicationContext<Hilt_EvoApplication>()
        // The app's own settings store (the component's field is package-private).
        val component = app.generatedComponent()
        // Reflection gives the same SettingsDataStore the app uses; here it is only read, never
        // set, so the onboarding stays unshown.
        val settings = (component.javaClass.getDeclaredField("settingsDataStoreImplProvider").apply { isAccessible = true }
            .get(component) as Provider<*>).get() as SettingsDataStore
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "smp.topics" to """{"important":[{"title":"Unpaid fine","description":"Pay it","deeplink":"https://my.wallet.example/app/fines"}],
                "blocks":[],"counters":{}}"""))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, ComposeNavigator.createSmpHomeIntent(app)).setup().get()
        fun nodes(view: View = activity.window.decorView): List<SemanticsNode> = when (view) {
            is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).toList()
            is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Returns the first node with the given test tag in any Compose root, or null.
        fun tagged(tag: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // Up to 100 rounds of 50 ms of looper time, layout and a probe; it gives the first
        // non-null result, or null.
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

        val title = app.getString(R.string.smp_onboarding_title)
        frames { title.takeIf { it in StartHost.texts(activity) } }
        assertTrue(StartHost.texts(activity).toString(), title in StartHost.texts(activity))
        // Showing the onboarding alone must not mark it shown.
        assertFalse(runBlocking { settings.isSmpOnboardingShowed.first() })

        frames { tagged("pulse_onboarding_try") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for both conditions at once, so a frame that still shows both screens does not
        // pass.
        frames { "Unpaid fine".takeIf { it in StartHost.texts(activity) && title !in StartHost.texts(activity) } }
        assertTrue(StartHost.texts(activity).toString(), "Unpaid fine" in StartHost.texts(activity))
        assertFalse(StartHost.texts(activity).toString(), title in StartHost.texts(activity))
        // The store is written asynchronously after the click, so its first value is polled until
        // it reads true.
        frames { runBlocking { settings.isSmpOnboardingShowed.first() }.takeIf { it } }
        assertTrue(runBlocking { settings.isSmpOnboardingShowed.first() })
    }
}
