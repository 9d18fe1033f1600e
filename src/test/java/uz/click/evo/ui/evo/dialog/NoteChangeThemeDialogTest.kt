/*
 * A Robolectric test that shows NoteChangeThemeDialog over NavigatorActivity, presses its accept
 * button and then checks three results: the stored theme, the restart of the root and the listener
 * call. The looper is idled after show() so the dialog's view exists, and idled again after the
 * click and dismissal so that posted work has run before the checks.
 */
package uz.click.evo.ui.evo.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.R
import uz.click.evo.StartHost
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.navigator.NavigatorActivity

/**
 * The old main page's note on the light theme (NoteChangeThemeDialog), over the older root: accepting it stores the
 * light theme (1), opens the root afresh and tells the page the light theme was picked.
 */
@RunWith(RobolectricTestRunner::class)
class NoteChangeThemeDialogTest {

    @Test
    fun acceptingStoresTheLightThemeAndRestartsTheRoot() {
        val app = StartHost.application()
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()
        val told = mutableListOf<String>()
        val dialog = NoteChangeThemeDialog().apply {
            listener = object : NoteChangeThemeDialog.Listener {
                override fun stayDarkTheme() { told += "dark" }
                // Each callback records a word, so the final check shows both which callback ran
                // and how many times.
                override fun pickedWhiteTheme() { told += "light" }
            }
        }
        dialog.show(root.supportFragmentManager, "note")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<View>(R.id.btnSuccess).performClick()
        // The test dismisses the dialog itself before idling and checking the results.
        dialog.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, Preferences.themeUI)
        // The restart is read from the application's shadow, which shows that the new root is
        // started through the application context.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(NavigatorActivity::class.java.name, next.component?.className)
        // The flags are compared exactly, so any flag beyond NEW_TASK and CLEAR_TASK would fail
        // the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        // Only "light" is expected, so stayDarkTheme must not be called at all.
        assertEquals(listOf("light"), told)
    }
}
