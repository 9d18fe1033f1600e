/*
 * Shows the tutorial dialog in a bare FragmentActivity and clicks its one button through all
 * pages. The indicator's child count gives the number of pages. Four clicks reach the last page,
 * where the button text changes, and a fifth click removes the dialog.
 */
package uz.click.evo.ui.auth.dialog

import air.com.ssdsoftwaresolutions.clickuz.R
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import me.relex.circleindicator.CircleIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The registration tutorial: five pages with a dot each; the button pages on and, on the last page, closes. */
@RunWith(RobolectricTestRunner::class)
class EvoTutorialDialogTest {

    @Test
    fun theButtonPagesThroughTheStepsAndCloses() {
        // A FragmentActivity is used because show() needs its supportFragmentManager.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = EvoTutorialDialog()
        dialog.show(host.supportFragmentManager, "tutorial")
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()
        val pager = view.findViewById<ViewPager>(R.id.vpTutorial)
        val indicator = view.findViewById<CircleIndicator>(R.id.indicator)
        val button = view.findViewById<Button>(R.id.btnSuccess)
        // One indicator dot per page, so five dots means five pages.
        assertEquals(5, indicator.childCount)

        // Four clicks move from page 0 to page 4, the last, with the looper idled after each click
        // so paging settles.
        repeat(4) { button.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(4, pager.currentItem)
        assertEquals(host.getString(R.string.start_registration), button.text.toString())
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The fifth click, made on the last page, removes the dialog instead of paging on.
        assertFalse(dialog.isAdded)
    }
}
