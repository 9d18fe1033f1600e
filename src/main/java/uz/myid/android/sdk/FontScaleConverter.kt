/*
 * Converts sp to dp and back by piecewise-linear interpolation over two parallel tables of
 * matching values. Both directions share one interpolate routine and only swap which array acts as
 * x and which as y. The sign of the input is split off first and put back on the result, so
 * negative values mirror positive ones. Inputs below the first table entry interpolate from the
 * origin, and inputs past the last entry extend that entry's ratio. Equality and hashing compare
 * the array contents, not the array references.
 */
package uz.myid.android.sdk

import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign

/**
 * Converts between sp and dp by interpolating over a table of matching values.
 * Both arrays need to have at least 1 element and be the same size.
 */
class FontScaleConverter(val fromSpValues: FloatArray, val toDpValues: FloatArray) : SpDpConverter {

    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertDpToSp(dp: Float): Float = interpolate(dp, toDpValues, fromSpValues)

    override fun convertSpToDp(sp: Float): Float {
        return interpolate(sp, fromSpValues, toDpValues)
    }

    private fun interpolate(value: Float, xVals: FloatArray, yVals: FloatArray): Float {
        val magn = abs(value)
        val sign = sign(value)

        // binarySearch needs xVals sorted ascending. An exact hit returns the matching y with the
        // input's sign.
        val insertPoint = Arrays.binarySearch(xVals, magn)
        if (insertPoint >= 0) return yVals[insertPoint] * sign

        // Return end-caps if outside of range.
        @Suppress("NAME_SHADOWING") val insertPoint = -insertPoint - 1
        // The insertion point equals the array size only when magn is above the last entry. The
        // last pair's ratio is then applied: with a last pair of (100, 200), an input of 150 gives
        // 150 * 2 = 300.
        if (insertPoint - 1 >= xVals.size - 1) {
            val a = xVals[xVals.size - 1]
            val b = yVals[xVals.size - 1]

            if (a == 0f) return 0f

            // The signed value is used here rather than magn, so the sign survives without a
            // separate multiply.
            return value * (b / a)
        }

        val aX: Float
        val aY: Float
        val bX: Float
        val bY: Float
        // Below the first entry, the lower bracket is the origin (0, 0) rather than a table point.
        if (insertPoint - 1 == -1) {
            aX = 0f
            aY = 0f
            bX = xVals[0]
            bY = yVals[0]
        } else {
            aX = xVals[insertPoint - 1]
            aY = yVals[insertPoint - 1]
            bX = xVals[insertPoint]
            bY = yVals[insertPoint]
        }

        val result = RangeMapper.map(aY, bY, aX, bX, magn)
        return result * sign
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null) return false
        if (obj !is FontScaleConverter) return false

        return Arrays.equals(fromSpValues, obj.fromSpValues) && Arrays.equals(toDpValues, obj.toDpValues)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(fromSpValues) * 31 + Arrays.hashCode(toDpValues)
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=" + Arrays.toString(fromSpValues) +
            ", toDpValues=" + Arrays.toString(toDpValues) + "}"
    }
}
