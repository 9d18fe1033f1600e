/*
 * Declares how the report screen gets its list of monthly periods, with the period count and the
 * date patterns for month labels.
 */
package uz.click.evo.ui.reports.verticalmonths

import java.util.Locale

interface MonthlyContainerInteractor {
    companion object {
        const val MONTHS_SIZE = 24
        const val DATE_YEAR_NAME_PATTERN = "LLLL yyyy"
        const val DATE_NAME_PATTERN = "LLLL"
    }

    fun getPeriodsForShow(locale: Locale): List<PeriodForViewPager>
}
