/*
 * Shows the once-a-week identification update dialog inside SettingsCategoryActivity and checks
 * its subtitle and its confirm button. The next allowed update is set three days ahead in epoch
 * seconds. The expected subtitle is built from that same value with the default locale and time
 * zone.
 */
package uz.click.evo.ui.settings.personalinfo

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.ui.settings.SettingsCategoryActivity
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The once-a-week identification update notice opened with a next allowed update still ahead (its newInstance's
 * seconds) shows its message and an enabled button that hands the confirmation to the listener.
 */
@RunWith(RobolectricTestRunner::class)
class IdentificationUpdateOneTimePerWeekDialogTest {

    @Test
    fun showsTheUpdateMessageAndConfirms() {
        // A plain Activity only gives getInstance a Context; SettingsCategoryActivity then serves
        // as the FragmentActivity that shows the dialog.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activity = Robolectric.buildActivity(SettingsCategoryActivity::class.java,
            SettingsCategoryActivity.getInstance(host, SettingsCategoryActivity.TAG_FRAGMENT_SUPPORT)).setup().get()
        // Current epoch seconds plus 3 × 86400, which is three days later. Milliseconds are
        // divided by 1000 because newInstance takes seconds.
        val next = System.currentTimeMillis() / 1000 + 3 * 86400
        var confirmed = false
        val dialog = IdentificationUpdateOneTimePerWeekDialog.newInstance(next)
        // Set before show, so the click below reaches this listener.
        dialog.setOnConfirmListener { confirmed = true }
        dialog.show(activity.supportFragmentManager, "update")
        shadowOf(Looper.getMainLooper()).idle()

        val subtitle = dialog.requireView().findViewById<TextView>(R.id.subtitleText)
        assertEquals(View.VISIBLE, subtitle.visibility)
        // The dd MMMM pattern gives the two-digit day and the full month name in the default
        // locale, from next converted back to milliseconds.
        val day = java.text.SimpleDateFormat("dd MMMM").format(java.util.Date(next * 1000))
        assertEquals(activity.getString(R.string.identificationUpdateDateMessage, day), subtitle.text.toString())
        val button = dialog.requireView().findViewById<View>(R.id.actionButton)
        assertTrue(button.isEnabled)
        button.performClick()
        assertTrue(confirmed)
    }
}
