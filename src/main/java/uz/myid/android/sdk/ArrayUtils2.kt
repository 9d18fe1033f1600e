/*
 * Helpers for sizing and searching sorted primitive arrays: shared empty arrays, capacity
 * rounding, and binary searches that report where a missing value would be inserted.
 */
package uz.myid.android.sdk

internal object ArrayUtils2 {
    val EMPTY_INTS = IntArray(0)
    val EMPTY_LONGS = LongArray(0)
    val EMPTY_OBJECTS = arrayOfNulls<Any?>(0)

    /**
     * Returns the smallest value of the form 2^i − 12, for i from 4 to 31, that is at least size.
     * For example, 20 gives 20 (32 − 12) and 21 gives 52 (64 − 12).
     */
    fun idealArraySize(size: Int): Int {
        for (i in 4..31) {
            val candidate = (1 shl i) - 12
            if (size <= candidate) return candidate
        }
        return size
    }

    /**
     * Rounds the byte count and converts back to elements. For example, 6 ints are 24 bytes, which
     * round to 52, giving 13 elements.
     */
    fun idealIntArraySize(size: Int): Int = idealArraySize(size * 4) / 4
    fun idealLongArraySize(size: Int): Int = idealArraySize(size * 8) / 8

    fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            if (array[mid] < value) lo = mid + 1
            else if (array[mid] > value) hi = mid - 1
            else return mid
        }
        // When the value is not found, this returns the bitwise complement of the insertion point,
        // which is always negative; applying inv to the result recovers the index where the value
        // belongs.
        return lo.inv()
    }

    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            if (array[mid] < value) lo = mid + 1
            else if (array[mid] > value) hi = mid - 1
            else return mid
        }
        return lo.inv()
    }

    fun equalObjects(a: Any?, b: Any?): Boolean = a == b
}
