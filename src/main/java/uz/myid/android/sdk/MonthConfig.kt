/*
 * Builds a calendar's row blocks for startMonth through endMonth as soon as a MonthConfig is
 * constructed. With hasBoundaries each month is laid out alone and split into blocks of at most
 * maxRowCount rows. Otherwise the days of all months run together in seven-day rows that cross
 * month borders and are then grouped into blocks. Both paths get each month's rows from
 * buildMonthWeeks, and the second pads its blocks through fillWeekRow. Each loop checks job before
 * every month, so cancelling it leaves a shorter list.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

data class MonthConfig(
    internal val outDateStyle: OutDateStyle,
    internal val inDateStyle: InDateStyle,
    internal val maxRowCount: Int,
    internal val startMonth: YearMonth,
    internal val endMonth: YearMonth,
    private val firstDayOfWeek: DayOfWeek,
    internal val hasBoundaries: Boolean,
    private val job: Job,
) {
    /**
     * Computed once, in the constructor, on the calling thread; copy() builds a new instance and
     * so computes it again.
     */
    internal val months: List<CalendarWeek>? =
        if (hasBoundaries) {
            collectMonthsUntil(
                startMonth = startMonth,
                endMonth = endMonth,
                firstDayOfWeek = firstDayOfWeek,
                maxRowCount = maxRowCount,
                inDateStyle = inDateStyle,
                outDateStyle = outDateStyle,
                job = job,
            )
        } else {
            collectMonthsBetween(
                startMonth = startMonth,
                endMonth = endMonth,
                firstDayOfWeek = firstDayOfWeek,
                maxRowCount = maxRowCount,
                inDateStyle = inDateStyle,
                outDateStyle = outDateStyle,
                job = job,
            )
        }

    private companion object {

        private val LOCK = Mutex()

        private fun collectMonthsUntil(
            startMonth: YearMonth,
            endMonth: YearMonth,
            firstDayOfWeek: DayOfWeek,
            maxRowCount: Int,
            inDateStyle: InDateStyle,
            outDateStyle: OutDateStyle,
            job: Job,
        ): MutableList<CalendarWeek> {
            val months = mutableListOf<CalendarWeek>()
            var currentMonth = startMonth
            while (currentMonth <= endMonth && job.isActive) {
                val generateInDates = when (inDateStyle) {
                    InDateStyle.NONE -> false
                    InDateStyle.ALL_MONTHS -> true
                    // FIRST_MONTH pads only startMonth with previous-month days; rows of later
                    // months begin at day 1.
                    InDateStyle.FIRST_MONTH -> currentMonth == startMonth
                }
                val weeks = buildMonthWeeks(currentMonth, firstDayOfWeek, generateInDates, outDateStyle)
                val itemsPerRow = getItemsPerRow(weeks, maxRowCount)
                var weekIndex = 0
                // chunked needs maxRowCount above zero, and its transform gets a short-lived view
                // of each chunk, hence the copy into a new list. Example: a month of 5 rows with
                // maxRowCount 3 gives two CalendarWeek entries of 3 and 2 rows, with index 0 and
                // 1; weekIndex restarts at 0 for each month.
                months.addAll(weeks.chunked(maxRowCount) { weekDays ->
                    CalendarWeek(
                        yearMonth = currentMonth,
                        days = weekDays.toMutableList(),
                        index = weekIndex++,
                        maxRowCount = itemsPerRow,
                    )
                })
                if (currentMonth == endMonth) {
                    break
                }
                currentMonth = currentMonth.nextMonth
            }
            return months
        }

        private fun collectMonthsBetween(
            startMonth: YearMonth,
            endMonth: YearMonth,
            firstDayOfWeek: DayOfWeek,
            maxRowCount: Int,
            inDateStyle: InDateStyle,
            outDateStyle: OutDateStyle,
            job: Job,
        ): MutableList<CalendarWeek> {
            val days = ArrayList<CalendarDay>()
            var currentMonth = startMonth
            while (currentMonth <= endMonth && job.isActive) {
                val generateInDates = when (inDateStyle) {
                    InDateStyle.NONE -> false
                    // Both padding styles pad only startMonth here: every later month follows the
                    // previous one in the same day stream, so its previous-month days would repeat
                    // dates already present.
                    InDateStyle.ALL_MONTHS, InDateStyle.FIRST_MONTH -> {
                        currentMonth == startMonth
                    }
                }
                // Each month joins the stream flattened and without out-dates, so its first day
                // follows the previous month's last day directly; padding is left to fillWeekRow.
                days += buildMonthWeeks(currentMonth, firstDayOfWeek, generateInDates, OutDateStyle.NONE)
                    .flatten()

                if (currentMonth == endMonth) {
                    break
                }
                currentMonth = currentMonth.nextMonth
            }
            // Example: 3 in-dates and then 59 month days make 62 days, so 8 rows of 7 and a last
            // row of 6; with maxRowCount 6 these rows form blocks of 6 and 3.
            val calendarDays: List<List<CalendarDay>> = days.chunked(DAYS_IN_WEEK).toMutableList()
            val weeks = mutableListOf<CalendarWeek>()
            val itemsPerRow = getItemsPerRow(calendarDays, maxRowCount)
            calendarDays.chunked(maxRowCount) {
                weeks.fillWeekRow(outDateStyle, maxRowCount, startMonth, itemsPerRow, it)
            }
            return weeks
        }

        /**
         * Returns one month as rows of up to seven days; before out-date padding only the last row
         * can be short.
         */
        private fun buildMonthWeeks(
            month: YearMonth,
            firstDayOfWeek: DayOfWeek,
            generateInDates: Boolean,
            outDateStyle: OutDateStyle,
        ): MutableList<List<CalendarDay>> {
            fun generateViewDays(targetMonth: YearMonth): List<CalendarDay> {
                return (1..targetMonth.lengthOfMonth()).map { day ->
                    CalendarDay(
                        date = DateFactory.create(targetMonth.year, targetMonth.monthValue, day),
                        position = DayPosition.THIS_MONTH
                    )
                }
            }

            val thisMonthDays = generateViewDays(month)
            val nextMonthDays = if (generateInDates) {
                // Rows follow real weeks that start on firstDayOfWeek; groupBy keeps keys in the
                // order first seen, so the weeks stay in date order.
                val weeksOfMonth = WeekFieldsFactory.of(firstDayOfWeek, 1).weekOfMonth()
                val groupedByWeek = thisMonthDays.groupBy { it.date[weeksOfMonth] }
                val weeks = groupedByWeek.values.toMutableList()
                val firstWeek = weeks.first()
                // Example: if the first week holds 3 days and the previous month has 30 days, days
                // 27 to 30 of that month go in front, giving a full row of 7.
                if (firstWeek.size < DAYS_IN_WEEK) {
                    val previousMonth = month.minusMonths(1)
                    val previousMonthDays = (1..previousMonth.lengthOfMonth()).toMutableList()
                        .takeLast(DAYS_IN_WEEK - firstWeek.size)
                        .map {
                            CalendarDay(
                                date = DateFactory.createWithMonth(previousMonth.year, previousMonth.month, it),
                                position = DayPosition.PREVIOUS_MONTH
                            )
                        }
                    weeks[0] = previousMonthDays + firstWeek
                }
                weeks
            } else {
                // Without in-dates, rows are cut every seven days from day 1, whatever
                // firstDayOfWeek is; a 30-day month gives four rows of 7 and one of 2.
                thisMonthDays.chunked(DAYS_IN_WEEK).toMutableList()
            }

            when (outDateStyle) {
                OutDateStyle.END_OF_ROW, OutDateStyle.END_OF_GRID -> {
                    val lastList = nextMonthDays[nextMonthDays.size - 1]
                    // Only a short last row is topped up, with the dates straight after its last
                    // day: a last row of 2 days gets 5 NEXT_MONTH days.
                    if (lastList.size < DAYS_IN_WEEK) {
                        run {
                            val lastCalendarDay = lastList.last()
                            val nextMonthDays = (1..(DAYS_IN_WEEK - lastList.size)).map {
                                CalendarDay(
                                    date = lastCalendarDay.date.plusDays(it.toLong()),
                                    position = DayPosition.NEXT_MONTH
                                )
                            }
                            lastList + nextMonthDays
                        }.also { nextMonthDays[nextMonthDays.size - 1] = it }
                    }

                    if (outDateStyle == OutDateStyle.END_OF_GRID) {
                        // END_OF_GRID then appends whole rows of following dates until the month
                        // has six rows.
                        while (nextMonthDays.size < 6) {
                            run {
                                val lastCalendarDay = nextMonthDays.last().last()
                                val endRow = (1..DAYS_IN_WEEK).map {
                                    CalendarDay(
                                        date = lastCalendarDay.date.plusDays(it.toLong()),
                                        position = DayPosition.NEXT_MONTH
                                    )
                                }
                                endRow
                            }.also { nextMonthDays.add(it) }
                        }
                    }
                }
                OutDateStyle.NONE -> Unit
            }
            return nextMonthDays
        }

        private fun MutableList<CalendarWeek>.fillWeekRow(
            outDateStyle: OutDateStyle,
            maxRowCount: Int,
            startMonth: YearMonth,
            itemsPerRow: Int,
            days: List<List<CalendarDay>>,
        ): Boolean {
            // Copied because the list from chunked is only valid during the call, and because rows
            // are replaced and added below.
            val mutableDays = days.toMutableList()
            // A grid-filling style always completes the last row, whatever its length.
            if (mutableDays.last().size < DAYS_IN_WEEK && outDateStyle == OutDateStyle.END_OF_ROW ||
                outDateStyle == OutDateStyle.END_OF_GRID
            ) {
                val lastRow = mutableDays.last()
                val lastCalendarDay = lastRow.last()
                // For a full last row under END_OF_GRID the range 1..0 is empty, so the row stays
                // as it is.
                val nextMonthDays = (1..(DAYS_IN_WEEK - lastRow.size)).map {
                    CalendarDay(
                        date = lastCalendarDay.date.plusDays(it.toLong()),
                        position = DayPosition.NEXT_MONTH
                    )
                }
                mutableDays[mutableDays.lastIndex] = lastRow + nextMonthDays
            }
            // END_OF_GRID keeps adding rows of following dates until the block has maxRowCount
            // rows; with 3 rows and maxRowCount 6, three rows of 7 are added.
            while (mutableDays.size < maxRowCount && outDateStyle == OutDateStyle.END_OF_GRID ||
                mutableDays.size == maxRowCount && mutableDays.last().size < DAYS_IN_WEEK &&
                outDateStyle == OutDateStyle.END_OF_GRID
            ) {
                val lastCalendarDay = mutableDays.last().last()
                val endRow = (1..DAYS_IN_WEEK).map {
                    CalendarDay(
                        date = lastCalendarDay.date.plusDays(it.toLong()),
                        position = DayPosition.NEXT_MONTH
                    )
                }
                // A short last row is topped up from endRow and cut to seven days; otherwise
                // endRow becomes a new row.
                if (mutableDays.last().size < DAYS_IN_WEEK) {
                    mutableDays[mutableDays.lastIndex] = (mutableDays.last() + endRow).take(DAYS_IN_WEEK)
                } else {
                    mutableDays.add(endRow)
                }
            }
            // index is the number of blocks already in the list, so blocks are numbered 0, 1, 2 in
            // order; chunked collects the Boolean from add.
            return add(
                CalendarWeek(
                    yearMonth = startMonth,
                    days = mutableDays,
                    index = size,
                    maxRowCount = itemsPerRow,
                )
            )
        }

        private fun getItemsPerRow(weeks: List<List<CalendarDay>>, maxRowCount: Int) =
            ceilDiv(weeks.size, maxRowCount)
    }
}
