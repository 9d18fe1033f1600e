/*
 * Opens DatePickerActivity with an INPUT_DATE extra and checks three things. The title shows that
 * day, the wheels sit on its year, month and day, and the submit button finishes with RESULT_OK.
 * That result returns the day at local midnight as the DATE extra. Every date is built with
 * Calendar after clear(), so the expected values carry no time of day or milliseconds from the
 * clock.
 */
package uz.click.evo.ui.datepicker

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import uz.click.evo.StartHost
import uz.click.evo.utils.views.DatePicker

/** The date picker shows the caller's INPUT_DATE and Done hands that day back as DATE (wheels drawn natively, see WalletBirthDateTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DatePickerActivityTest {

    @Test
    fun theGivenDateShowsAndIsReturned() {
        // clear() zeroes every field before the set, so this is 15 March 1990 at 00:00:00.000
        // local time.
        val date = Calendar.getInstance().apply { clear(); set(1990, Calendar.MARCH, 15) }.timeInMillis
        val intent = Intent(StartHost.application(), DatePickerActivity::class.java).putExtra("INPUT_DATE", date)
        val screen = Robolectric.buildActivity(DatePickerActivity::class.java, intent).setup().get()
        // The title is day.month.year with two-digit day and month: 15.03.1990.
        assertEquals("15.03.1990", screen.findViewById<TextView>(R.id.title_tv).text.toString())

        screen.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The default of 0 makes a missing DATE extra fail rather than pass.
        assertEquals(date, shadowOf(screen).resultIntent.getLongExtra("DATE", 0))
    }

    @Test
    fun anAfternoonInputDateComesBackAtMidnight() {
        // The same day at 15:30. The result is expected to equal the midnight value below, so the
        // time of day is dropped.
        val afternoon = Calendar.getInstance().apply { clear(); set(1990, Calendar.MARCH, 15, 15, 30) }.timeInMillis
        val midnight = Calendar.getInstance().apply { clear(); set(1990, Calendar.MARCH, 15) }.timeInMillis
        val intent = Intent(StartHost.application(), DatePickerActivity::class.java).putExtra("INPUT_DATE", afternoon)
        val screen = Robolectric.buildActivity(DatePickerActivity::class.java, intent).setup().get()

        screen.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals(midnight, shadowOf(screen).resultIntent.getLongExtra("DATE", 0))
    }

    @Test
    fun theWheelsCentreOnTheGivenDate() {
        val date = Calendar.getInstance().apply { clear(); set(1990, Calendar.MARCH, 15) }.timeInMillis
        val intent = Intent(StartHost.application(), DatePickerActivity::class.java).putExtra("INPUT_DATE", date)
        val screen = Robolectric.buildActivity(DatePickerActivity::class.java, intent).setup().get()
        val wheels = listOf(R.id.date_picker_start, R.id.date_picker_end, R.id.date_picker)
        // The three wheels, in this order, must read 1990, Calendar.MARCH (2, as Calendar months
        // count from 0) and 15.
        assertEquals(listOf(1990, Calendar.MARCH, 15), wheels.map { screen.findViewById<DatePicker>(it).currentValue })
    }
}
