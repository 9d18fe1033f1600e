/*
 * One month's millisecond range, from start to end, with its display label.
 */
package uz.click.evo.ui.reports.verticalmonths

data class PeriodForViewPager(
    val from: Long,
    val to: Long,
    val name: String
)
