/*
 * Reaches the theme picker the way the settings open it. It resolves the settings link through
 * DeepLinkNavigator, builds whatever Activity the resolved Intent names, taps its theme row, and
 * builds PickThemeActivity from the Intent that tap started. Tapping the dark option must store
 * themeUI 2, set AppCompat's default night mode to yes, start the root Activity and finish the
 * picker.
 */
package uz.click.evo.ui.theme

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.local.pref.Preferences
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.NavigationIntents

/**
 * The theme picker as the settings open it (the /app/settings link's SettingsActivity, its theme row), for a
 * registered user without premium: a tap on the dark theme stores it (2), turns the night mode on and opens the
 * root afresh.
 */
@RunWith(RobolectricTestRunner::class)
class PickThemeActivityTest {

    /**
     * setDefaultNightMode is process-wide, so it is reset after the test to keep dark mode from
     * carrying into other tests.
     */
    @After
    fun reset() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun aTappedDarkThemeIsStoredAndTheRootOpensDark() {
        // Marks the user as registered before the settings link is resolved.
        Preferences.userRegistered = true
        // Built without setup, because it serves only as a Context for resolving the link and
        // building the root Intent.
        val host = Robolectric.buildActivity(Activity::class.java).get()
        // resolveIntents returns a pair whose second item is the Intent opened here, and !! fails
        // the test if it is null.
        val link = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/settings")).second!!
        // The class is loaded by the name in the Intent's component, so the test builds whichever
        // screen the link resolves to.
        val settings = Robolectric.buildActivity(Activity::class.java.classLoader!!.loadClass(link.component!!.className)
            .asSubclass(Activity::class.java), link).setup().get()
        settings.findViewById<View>(R.id.themeItem).performClick()
        // The Intent that the theme row started is used to build the picker.
        val picker = Robolectric.buildActivity(PickThemeActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()

        picker.findViewById<View>(R.id.themeToggleOnContent).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, Preferences.themeUI)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Drains every started Intent and keeps the last one, whose component must match the root
        // Intent's. last throws if nothing was started.
        val root: Intent = generateSequence { shadowOf(picker).nextStartedActivity }.last()
        assertEquals(NavigationIntents.createRootIntent(host).component, root.component)
        assertTrue(picker.isFinishing)
    }
}
