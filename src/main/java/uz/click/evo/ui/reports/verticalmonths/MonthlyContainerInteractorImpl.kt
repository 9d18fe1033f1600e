/*
 * Builds MONTHS_SIZE monthly periods, from the current month back, each with millisecond bounds
 * and a localized label. One calendar starts at today's midnight and steps back a month per pass.
 * Each period is inserted at the head of the list, so the result runs oldest first with the
 * current month last.
 */
package uz.click.evo.ui.reports.verticalmonths

import com.app.basemodule.extensions.year
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MonthlyContainerInteractorImpl : MonthlyContainerInteractor {
    override fun getPeriodsForShow(locale: Locale): List<PeriodForViewPager> {
        val dateFormatForYear = SimpleDateFormat(MonthlyContainerInteractor.DATE_YEAR_NAME_PATTERN, locale)
        val dateFormatForMon = SimpleDateFormat(MonthlyContainerInteractor.DATE_NAME_PATTERN, locale)
        val periodTo = Calendar.getInstance()
        val moment = Calendar.getInstance()
        val months = ArrayList<PeriodForViewPager>()
        // Clearing the time fields puts every bound on local midnight.
        periodTo.set(Calendar.HOUR_OF_DAY, 0)
        periodTo.set(Calendar.MINUTE, 0)
        periodTo.set(Calendar.SECOND, 0)
        periodTo.set(Calendar.MILLISECOND, 0)

        for (i in 0 until MonthlyContainerInteractor.MONTHS_SIZE) {
            if (i == 0) {
                // Read before resetting to the 1st. On the 15th, to becomes the 1st plus 15 days,
                // which is the 16th at 00:00, the start of tomorrow.
                val dayOfCurrentMonth = periodTo.get(Calendar.DAY_OF_MONTH)
                periodTo.set(Calendar.DAY_OF_MONTH, 1)
                periodTo.year()
                val from = periodTo.timeInMillis
                val to = periodTo.timeInMillis + dayOfCurrentMonth * 24L * 60L * 60L * 1000L
                // A month in the current calendar year is labelled by name alone. A month in any
                // other year also gets its year.
                val name = if (moment.year() == periodTo.year()) {
                    dateFormatForMon.format(periodTo.timeInMillis)
                } else {
                    dateFormatForYear.format(periodTo.timeInMillis)
                }

                months.add(
                    0,
                    PeriodForViewPager(
                        from = from,
                        to = to,
                        name = name
                    )
                )
            } else {
                // For a 30-day month, to is the 1st plus 29 days, which is the 30th at 00:00.
                val daysOfCurrentMonth = periodTo.getActualMaximum(Calendar.DAY_OF_MONTH)
                periodTo.set(Calendar.DAY_OF_MONTH, 1)
                val from = periodTo.timeInMillis
                val to =
                    periodTo.timeInMillis + (daysOfCurrentMonth - 1) * 24L * 60L * 60L * 1000L
                val name = if (moment.year() == periodTo.year()) {
                    dateFormatForMon.format(periodTo.timeInMillis)
                } else {
                    dateFormatForYear.format(periodTo.timeInMillis)
                }

                months.add(
                    0,
                    PeriodForViewPager(from = from, to = to, name = name)
                )
            }

            // The day is already the 1st, so stepping back a month never rolls over from a day the
            // earlier month lacks.
            periodTo.add(Calendar.MONTH, -1)
        }

        return months
    }
}
