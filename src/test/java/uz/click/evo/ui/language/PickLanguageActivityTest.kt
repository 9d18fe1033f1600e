/*
 * Opens the language picker for a registered user against a stub that records requests. It taps
 * the secondary button and polls until a change.language request appears. It then checks that the
 * request carries ru, that both the screen's locale configuration and its resources switched to
 * Russian, and that the screen started another activity while finishing.
 */
package uz.click.evo.ui.language

import air.com.ssdsoftwaresolutions.clickuz.R
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.myid.android.sdk.Language
import java.util.concurrent.CopyOnWriteArrayList

/** The settings' language row opens the picker; a picked language is sent, stored, applied, and the root opens again. */
@RunWith(RobolectricTestRunner::class)
class PickLanguageActivityTest {

    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aPickedLanguageIsSentStoredAndAppliedAndTheRootOpens() {
        StartHost.answer("https://api.service.example/evo/", emptyMap(), sent)
        // The settings storage is read reflectively from the application so userRegistered can be
        // set before the screen is built.
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy") as SettingsStorageLegacy
        settings.userRegistered = true
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With false passed to createIntent, the close image is expected to be visible, as
        // asserted next.
        val screen = Robolectric.buildActivity(PickLanguageActivity::class.java, PickLanguageActivity.createIntent(host, false)).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.closeImage).visibility)

        // The secondary button is expected to pick Russian, which the assertions below check.
        screen.findViewById<View>(R.id.secondaryButton).performClick()
        // Each round idles the main looper first, then checks, then sleeps 20 ms, for at most 200
        // rounds.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sent.any { it.startsWith("change.language ") }) break
            Thread.sleep(20)
        }
        // single fails if the language change was sent more than once.
        val change = sent.single { it.startsWith("change.language ") }
        assertTrue(change, change.contains("\"language\":\"ru\""))
        assertEquals(Language.RUSSIAN, screen.localeConfiguration.getConfig())
        // Checks the first locale of the resources' configuration, not just the stored choice.
        assertEquals("ru", screen.resources.configuration.locales[0].language)
        val next = shadowOf(screen).nextStartedActivity
        assertNotNull(next)
        assertTrue(screen.isFinishing)
    }
}
