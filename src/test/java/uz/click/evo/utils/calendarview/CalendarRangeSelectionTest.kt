/*
 * Lays a CalendarView out at a fixed size with a CalendarSelectInterval attached, then taps day
 * cells of next month. Every start and end the picker reports is recorded. cells finds the
 * laid-out item for a month by its adapter position, counting position zero as the current month.
 * It then flattens the item's visible rows into day cells. Reports are compared as midnight UTC in
 * milliseconds.
 */
package uz.click.evo.utils.calendarview

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.app.basemodule.utils.lang.Lingver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZoneId
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneOffset
import uz.click.evo.R
import uz.click.evo.utils.calendarview.ui.CalendarSelectInterval

/** The calendar copy's date picker: which taps start, end or restart a range, and what it reports. */
@RunWith(RobolectricTestRunner::class)
class CalendarRangeSelectionTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val calendar = CalendarView(app)
    private lateinit var picker: CalendarSelectInterval
    /**
     * Each listener call is appended, so an ignored tap shows up as a missing entry.
     */
    private val heard = mutableListOf<Pair<Long?, Long?>>()
    private val next = YearMonth.now().plusMonths(1)

    @Before
    fun setUp() {
        // Lingver.getInstance fails before init has run; initializing only then keeps later tests
        // in the same process from initializing it again.
        if (runCatching { Lingver.getInstance() }.isFailure) Lingver.init(app)
        picker = CalendarSelectInterval(calendar, app)
        picker.listener = object : CalendarSelectInterval.Listener {
            override fun onDateSelectedChange(startDate: Long?, endDate: Long?) {
                heard += startDate to endDate
            }
        }
    }

    private fun layout() {
        // The tall exact height lets the list bind several months at once, so the month being
        // searched is among the laid-out children.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        calendar.layout(0, 0, 1080, 8000)
    }

    /** The day cells of the month shown at [month], as laid out: only the month's own days carry a number. */
    private fun cells(month: YearMonth): List<View> {
        layout()
        val item = (0 until calendar.childCount).map { calendar.getChildAt(it) as ViewGroup }
            .first { YearMonth.now().plusMonths(calendar.getChildAdapterPosition(it).toLong()) == month }
        // Child zero of a month item is skipped and hidden rows are dropped; what remains are rows
        // of day cells.
        return (1 until item.childCount).map { item.getChildAt(it) as ViewGroup }.filter { it.visibility == View.VISIBLE }
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) } }
    }

    private fun cell(day: Int): View = cells(next).first { it.findViewById<TextView>(R.id.tvDay).text?.toString() == "$day" }

    private fun tap(day: Int) = cell(day).performClick()

    /**
     * For a day this gives that date's 00:00 UTC in epoch seconds times 1000, the form the
     * listener reports.
     */
    private fun utc(day: Int) = next.atDay(day).atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000

    @Test
    fun aRangeEndsOnTheSecondTapAndATapBeforeTheStartOrAfterTheEndStartsAgain() {
        tap(10)
        tap(5)
        // Trace: 10 starts a range. 5 lies before the start, so it restarts there. 12 closes the
        // range from 5 to 12. 20 lies after the end, so it restarts again.
        tap(12)
        tap(20)
        assertEquals(listOf(utc(10) to null, utc(5) to null, utc(5) to utc(12), utc(20) to null), heard)

        tap(22)
        // After 20 and 22, day 21 between them carries a background marking it inside the range,
        // while 23 outside has none.
        assertNotNull(cell(21).findViewById<TextView>(R.id.tvDay).background)
        assertNull(cell(23).findViewById<TextView>(R.id.tvDay).background)
    }

    @Test
    fun aSingleDatePickerMovesItsDateAndIgnoresATapOnTheChosenDay() {
        // The default start is day 3 at local noon; setDateDefault itself reports nothing, as
        // heard shows.
        picker.setDateDefault(startDate = next.atDay(3).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000, isSingleDate = true)
        // The tap on the chosen day 3 and the second tap on 7 are ignored; only the move to 7 is
        // reported.
        tap(3)
        tap(7)
        tap(7)
        assertEquals(listOf(utc(7) to null), heard)
    }

    @Test
    fun neighbourMonthsFillerDaysCannotBeTapped() {
        // Walks up to twelve months from next for the first one with a cell that shows no number.
        val filler = (0 until 12L).asSequence().map { next.plusMonths(it) }
            .map { month -> cells(month).firstOrNull { it.findViewById<TextView>(R.id.tvDay).text.isNullOrEmpty() } }
            .filterNotNull().first()
        filler.performClick()
        assertEquals(emptyList<Pair<Long?, Long?>>(), heard)
    }
}
