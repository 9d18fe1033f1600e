/*
 * Plain Int mode constants 0, 1 and 2. toMode returns its input unchanged, and sameMode is
 * ordinary integer equality, so any Int counts as a mode.
 */
package uz.myid.android.sdk

internal abstract class ScanMode {

    companion object {

        val MODE_FIRST = toMode(0)
        val MODE_SECOND = toMode(1)
        val MODE_THIRD = toMode(2)

        fun getFirstMode(): Int {
            return MODE_FIRST
        }

        fun getSecondMode(): Int {
            return MODE_SECOND
        }

        fun getThirdMode(): Int {
            return MODE_THIRD
        }

        fun toMode(value: Int): Int {
            return value
        }

        fun sameMode(first: Int, second: Int): Boolean {
            return first == second
        }

    }

}
