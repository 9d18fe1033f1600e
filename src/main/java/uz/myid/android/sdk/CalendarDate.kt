/*
 * Holds a calendar date as year, month and day together with an instant in UTC milliseconds.
 * Ordering looks only at utcTimeMillis, while equality and hashing use all four fields.
 */
package uz.myid.android.sdk

class CalendarDate(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
    val utcTimeMillis: Long
) : Comparable<CalendarDate> {

    /**
     * Two dates with equal utcTimeMillis but different day fields compare as 0 yet are unequal. A
     * sorted set would keep only one of them, while a hash set keeps both.
     */
    override fun compareTo(other: CalendarDate): Int {
        return compareTimeMillis(other)
    }

    fun compareTimeMillis(other: CalendarDate): Int {
        return this.utcTimeMillis.compareTo(other.utcTimeMillis)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarDate) return false

        if (year != other.year) return false
        if (month != other.month) return false
        if (dayOfMonth != other.dayOfMonth) return false
        return utcTimeMillis == other.utcTimeMillis
    }

    override fun hashCode(): Int {
        var result = year.hashCode()
        result = 31 * result + month.hashCode()
        result = 31 * result + dayOfMonth.hashCode()
        result = 31 * result + utcTimeMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalendarDate(year=$year, month=$month, dayOfMonth=$dayOfMonth, utcTimeMillis=$utcTimeMillis)"
    }
}
