/*
 * Builds the picker with from_visa_direct set to true and checks the title it then shows. Two
 * option rows are clicked in turn and each started activity is read straight off the picker's
 * shadow; no looper idling is done before the reads.
 */
package uz.click.evo.ui.mycards.exchange

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.ui.cardapplication.picktype.PickApplicationCardActivity
import uz.click.evo.ui.mycards.visa.addvisa.AddingVisaVirtualActivity

/** The card-kind picker: its texts follow the from_visa_direct extra, and its options open their screens. */
@RunWith(RobolectricTestRunner::class)
class PickExchangeCurrenciesActivityTest {

    @Test
    fun theVisaDirectEntryShowsItsTitleAndTheOptionsOpenTheirScreens() {
        // An Intent with no component; the controller builds the activity with this intent as its
        // own.
        val intent = Intent().putExtra("from_visa_direct", true)
        val picker = Robolectric.buildActivity(PickExchangeCurrenciesActivity::class.java, intent).setup().get()
        assertEquals(picker.getString(R.string.visaDirectTitle), picker.findViewById<TextView>(R.id.tvTitle).text.toString())

        picker.findViewById<android.view.View>(R.id.llVisaVirtual).performClick()
        // nextStartedActivity takes the intent off the queue, so the second click's intent is the
        // next one read.
        assertEquals(AddingVisaVirtualActivity::class.java.name, shadowOf(picker).nextStartedActivity.component?.className)
        picker.findViewById<android.view.View>(R.id.llApplicationCard).performClick()
        assertEquals(PickApplicationCardActivity::class.java.name, shadowOf(picker).nextStartedActivity.component?.className)
    }
}
