/*
 * Launches the SMP home through its intent builder, with the onboarding flag already set and
 * canned server answers, then polls until the laid-out texts hold the title, the important event
 * and the car block. The settings store is reached by reflection on the app's generated component,
 * and it is written before the activity is built. Polling runs at most 100 rounds. Each round
 * gives 50 ms of virtual main-looper time and 20 ms of real sleep, so background work gets
 * wall-clock time too.
 */
package uz.click.evo.screens.smp.main

import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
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
import javax.inject.Provider
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.ui.Hilt_EvoApplication
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.R

/** The SMP home opens as its deep link opens it, asks the server for its items and lists the important event and the car. */
@RunWith(RobolectricTestRunner::class)
class SmpHomeRouteTest {

    /**
     * Nulls the shared Retrofit field after each test, so the next test does not start with the
     * client these answers were set up on.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theHomeShowsItsTitleAndTheServersItems() {
        // The onboarding counts as shown, so the home stays in front.
        val app = ApplicationProvider.getApplicationContext<Hilt_EvoApplication>()
        // The app's own settings store (the component's field is package-private).
        val component = app.generatedComponent()
        // Reads the provider field by its exact name. If the generated component names it
        // differently, getDeclaredField throws NoSuchFieldException.
        val settings = (component.javaClass.getDeclaredField("settingsDataStoreImplProvider").apply { isAccessible = true }
            .get(component) as Provider<*>).get() as SettingsDataStore
        // runBlocking returns only after the flag is stored, so the flag is in place before the
        // activity below is built.
        runBlocking { settings.setIsSmpOnboardingShowed(true) }
        // Method names map to JSON bodies. The important item's title and the myauto block's title
        // are two of the texts the loop waits for.
        StartHost.answer(
            "https://api.service.example/evo/",
            mapOf(
                "smp.topics" to """{"important":[{"title":"Unpaid fine","description":"Pay it","deeplink":"https://my.wallet.example/app/fines"}],
                    "blocks":[{"type":"myauto","title":"Cobalt 01A123BC","deeplink":"https://my.wallet.example/app/auto"}],
                    "counters":{"myauto":{"attention_summary":"1 fine"}}}""",
            ),
        )
        val intent = ComposeNavigator.createSmpHomeIntent(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // All three must show at once; the title comes from resources, the other two only from the
        // server answer.
        val wanted = listOf(activity.getString(R.string.smp_home_title), "Unpaid fine", "Cobalt 01A123BC")
        var texts = emptyList<String>()
        // Breaks as soon as every wanted text is present. Otherwise, after 100 rounds, the
        // assertion below fails and reports the last texts seen.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(activity)
            shadowOf(Looper.getMainLooper()).idle()
            texts = StartHost.texts(activity)
            if (texts.containsAll(wanted)) break
            // Real time for work off the main looper, which idleFor does not advance.
            Thread.sleep(20)
        }
        assertTrue(texts.toString(), texts.containsAll(wanted))
    }
}
