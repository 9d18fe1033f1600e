/*
 * Holds an optional orientation and an offset packed into a Long as two 32-bit float bit patterns,
 * one in the upper half and one in the lower half. consumeIfBeyondThreshold adds an incoming value
 * through DragEventData.plus. It then measures the result as a distance when no orientation is
 * set, or as the absolute cross-axis component otherwise, and calls consumeDelta once the
 * threshold is reached. setOffset and setOrientation replace the shared state that every other
 * method reads.
 */
package uz.myid.android.sdk

/**
 * Tracks scroll deltas and orientation.
 */
class ScrollDirectionTracker(
    private var orientation: Orientation? = null,
    private var offset: Long = DragEventData.zero()
) {

    /**
     * With an orientation, the cross component moves toward zero by value while keeping its sign:
     * cross 12 with value 10 gives 2, and cross -12 gives -2. The axis component is left
     * unchanged.
     */
    fun consumeDelta(value: Float): Long {
        val localOrientation = orientation
        val localOffset = offset
        if (localOrientation == null) {
            val delta = DragEventData.times(
                DragEventData.div(localOffset, DragEventData.getDistance(localOffset)),
                value
            )
            return DragEventData.minus(offset, delta)
        }
        val cross = getCrossAxisComponent(localOffset)
        val amount = Math.signum(getCrossAxisComponent(offset)) * value
        val crossDelta = cross - amount
        val axisComponent = getAxisComponent(offset)

        if (orientation == Orientation.Horizontal) {
            // Horizontal puts the cross component in the upper half because getCrossAxisComponent
            // reads it there. The 0xFFFFFFFF mask stops sign extension from toLong reaching the
            // upper half.
            val high = crossDelta.toRawBits().toLong() shl 32
            val low = axisComponent.toRawBits().toLong() and 4294967295L
            return DragEventData.fromBits(high or low)
        } else {
            val high = axisComponent.toRawBits().toLong() shl 32
            val low = crossDelta.toRawBits().toLong() and 4294967295L
            return DragEventData.fromBits(high or low)
        }
    }

    /**
     * For Horizontal this reads the lower 32 bits; for Vertical or null it reads the upper 32
     * bits. Either way the bits are reinterpreted as a float, the reverse of
     * getCrossAxisComponent.
     */
    fun getAxisComponent(value: Long): Float {
        val rawBits = (if (orientation == Orientation.Horizontal) {
            value and 4294967295L
        } else {
            value shr 32
        }).toInt()
        return Float.fromBits(rawBits)
    }

    fun consumeIfBeyondThreshold(
        value: Long,
        threshold: Float,
        accumulate: Boolean = true
    ): Long {
        // When accumulate is true the sum is stored in offset; when false, offset keeps its
        // previous value.
        val updatedOffset = if (accumulate) {
            DragEventData.plus(offset, value).also { offset = it }
        } else {
            DragEventData.plus(offset, value)
        }
        val delta = if (orientation == null) {
            DragEventData.getDistance(updatedOffset)
        } else {
            Math.abs(getCrossAxisComponent(updatedOffset))
        }
        if (delta >= threshold) {
            if (accumulate) return consumeDelta(threshold)
            // consumeDelta reads offset, so the sum is swapped in for the call and the stored
            // offset is restored afterwards.
            val storedOffset = offset
            offset = updatedOffset
            return consumeDelta(threshold).also { offset = storedOffset }
        }
        return DragEventData.unspecified()
    }

    /**
     * Absolute values keep the angle between 0 and 90 degrees from the upper-half axis. For
     * example, upper 10 and lower 3 give about 16.7 degrees, which is true for Horizontal and
     * false for Vertical.
     */
    fun isWithinAngleThreshold(value: Long): Boolean {
        val delta = DragEventData.plus(offset, value)
        val x = Math.abs(Float.fromBits((delta shr 32).toInt()))
        val y = Math.abs(Float.fromBits((delta and 4294967295L).toInt()))
        val angle = Math.atan2(y.toDouble(), x.toDouble()).toFloat() * 180f / Math.PI

        return when (orientation) {
            Orientation.Horizontal -> angle < 30f
            Orientation.Vertical -> angle > 30f
            else -> false
        }
    }

    fun getCrossAxisComponent(value: Long): Float {
        val rawBits = (if (orientation == Orientation.Horizontal) {
            value shr 32
        } else {
            value and 4294967295L
        }).toInt()
        return Float.fromBits(rawBits)
    }

    fun setOffset(value: Long = DragEventData.zero()) {
        offset = value
    }

    fun setOrientation(value: Orientation?) {
        orientation = value
    }
}
