/*
 * Wraps another Response2 and shifts its durations by a fixed offset. getShiftedDuration adds the
 * offset to the delegate's result. The adjust methods subtract it before delegating. isSupported
 * is passed straight through.
 */
package uz.myid.android.sdk

class OffsetChronology(
    private val delegate: Response2,
    private val offset: Long
) :
    Response2 {
    override val isSupported: Boolean
        get() = delegate.isSupported

    override fun getShiftedDuration(
        date1: FloatSeries,
        date2: FloatSeries,
        unit: FloatSeries
    ): Long {
        return delegate.getShiftedDuration(date1, date2, unit) + offset
    }

    override fun adjustForward(
        duration: Long,
        date: FloatSeries,
        offsetSeries: FloatSeries,
        source: FloatSeries
    ): FloatSeries {
        // A duration below the offset never reaches the delegate. With offset 5, a duration of 3
        // returns date unchanged, while 8 delegates with 3.
        return if (duration < offset) {
            date
        } else delegate.adjustForward(duration - offset, date, offsetSeries, source)
    }

    override fun adjustBackward(
        duration: Long,
        date: FloatSeries,
        offsetSeries: FloatSeries,
        source: FloatSeries
    ): FloatSeries {
        // The same cutoff applies here, but a short duration returns source instead of date.
        return if (duration < offset) {
            source
        } else delegate.adjustBackward(duration - offset, date, offsetSeries, source)
    }

    /**
     * Two wrappers are equal when both offset and delegate are equal, which matches the fields
     * that hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is OffsetChronology) return false
        val chronology: OffsetChronology = other
        return chronology.offset == offset && chronology.delegate == delegate
    }

    override fun hashCode(): Int {
        return delegate.hashCode() * 31 + offset.hashCode()
    }
}
