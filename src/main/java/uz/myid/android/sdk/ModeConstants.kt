/*
 * Passes integer mode codes through toMode unchanged and compares them; four constants hold codes
 * zero to three.
 */
package uz.myid.android.sdk

abstract class ModeConstants {

    companion object {
        fun toMode(mode: Int): Int = mode

        fun sameMode(mode1: Int, mode2: Int): Boolean = toMode(mode1) == toMode(mode2)

        val MODE_TWO: Int = toMode(0)

        val MODE_ONE: Int = toMode(1)

        private val MODE_INTERNAL: Int = toMode(2)

        val MODE_THREE: Int = toMode(3)
    }
}
