/*
 * Opens settings from the main menu, then its widget entry, and checks that HowtoWidgetActivity
 * shows the htw_instruction2 text.
 */
package air.com.ssdsoftwaresolutions.clickuz

import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.context
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.launch
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.next
import air.com.ssdsoftwaresolutions.clickuz.LegacyHost.tap
import android.content.Context
import android.widget.GridView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings' widget item: how to place the widget, in the words for this platform's launcher. */
@RunWith(RobolectricTestRunner::class)
class HowtoWidgetActivityTest {

    @Before
    fun reset() = LegacyHost.reset()

    @Test
    fun widgetItemShowsHowToPlaceTheWidget() {
        // The phone number is committed synchronously so that it is stored before MainActivity
        // launches.
        context.getSharedPreferences("clickuzpref", Context.MODE_PRIVATE).edit().putString("user_phone_number", "998901234567").commit()
        val main = launch<MainActivity>()
        // Position 7 of the main grid opens SettingsActivity, and position 3 of the settings grid
        // is the item labelled Виджет.
        tap(main.findViewById<GridView>(R.id.mainMenuGrid), 7)
        val settings = next<SettingsActivity>(main)
        assertEquals("Виджет", tap(settings.findViewById<GridView>(R.id.mainMenuGrid), 3).text.toString())
        val howTo = next<HowtoWidgetActivity>(settings)
        // The instruction is compared with the resource string read from the activity itself, so
        // the check follows whichever locale that activity resolves.
        assertEquals(howTo.getString(R.string.htw_instruction2), howTo.findViewById<TextView>(R.id.htw_instruction).text.toString())
    }
}
