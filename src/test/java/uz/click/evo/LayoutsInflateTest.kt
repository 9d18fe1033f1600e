package uz.click.evo

import air.com.ssdsoftwaresolutions.clickuz.R
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.click.evo.ui.settings.notification.NotificationSettingsActivity

/**
 * Every layout of the app's own res/layout inflates in the app's theme, from a Hilt activity's context (the
 * card views inject themselves through it; a map's FragmentContainerView needs a FragmentActivity), the
 * <merge> ones into a parent.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    @Test
    fun everyAppLayoutInflates() {
        val host = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        val themed = ContextThemeWrapper(host, R.style.AppTheme)
        val inflater = LayoutInflater.from(themed)
        val failed = mutableListOf<String>()
        var inflated = 0
        for (field in R.layout::class.java.fields) {
            val file = File("src/main/res/layout/${field.name}.xml")
            if (!file.exists() || field.name in SKIPPED) continue
            val merge = file.readText().contains("<merge")
            try {
                inflater.inflate(field.getInt(null), FrameLayout(themed), merge)
                inflated++
            } catch (e: Throwable) {
                var cause: Throwable = e
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                failed += "${field.name}: $cause"
            }
        }
        assertEquals(emptyList<String>(), failed)
        assertTrue("only $inflated layouts inflated", inflated > 600)
    }

    companion object {
        // choose_language: its one custom view, ClickLogoImageView, is out of the build (only the out ChatListAdapter inflates it).
        private val SKIPPED = setOf("choose_language")
    }
}
