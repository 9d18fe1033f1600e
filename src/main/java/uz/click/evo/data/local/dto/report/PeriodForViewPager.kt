/*
 * Holds one period as from and to Long values with a display name.
 */
package uz.click.evo.data.local.dto.report

data class PeriodForViewPager(val from: Long, val to: Long, val name: String)
