/*
 * Defines single-bit Int flags and masks built by OR-ing pairs of them, plus combineFlags, which
 * turns four booleans into one bit set. ofFlags returns its argument unchanged, so every value is
 * a plain Int.
 */
package uz.myid.android.sdk

/**
 * Single bit flags and their combinations.
 */
internal sealed class SelectionFlags {
    companion object {
        private fun ofFlags(flags: Int) = flags
        private fun unionFlags(a: Int, b: Int) = ofFlags(a or b)
        private fun flagsEqual(a: Int, b: Int) = a == b

        /**
         * FLAG_NONE is 0 and the other four flags are 1, 2, 4 and 8, one bit each, so their unions
         * never overlap.
         */
        val FLAG_NONE = ofFlags(0)
        val FLAG_FIRST = ofFlags(1)
        val FLAG_SECOND = ofFlags(1 shl 1)
        val FLAG_THIRD = ofFlags(1 shl 2)
        val FLAG_FOURTH = ofFlags(1 shl 3)

        /**
         * For example, MASK_FIRST_SECOND is 2 or 1 = 3, and combineFlags(true, false, true, false)
         * gives 1 or 4 = 5.
         */
        val MASK_FIRST_SECOND = unionFlags(FLAG_SECOND, FLAG_FIRST)
        val MASK_FIRST_FOURTH = unionFlags(FLAG_FIRST, FLAG_FOURTH)

        val MASK_SECOND_THIRD = unionFlags(FLAG_SECOND, FLAG_THIRD)
        val MASK_SECOND_FOURTH = unionFlags(FLAG_SECOND, FLAG_FOURTH)

        val MASK_THIRD_FOURTH = unionFlags(FLAG_THIRD, FLAG_FOURTH)
        val MASK_THIRD_AND_FOURTH = unionFlags(FLAG_THIRD, FLAG_FOURTH)

        /**
         * Return combined flags value.
         */
        fun combineFlags(
            first: Boolean,
            second: Boolean,
            third: Boolean,
            fourth: Boolean
        ) = ofFlags(
            (if (first) FLAG_FIRST else FLAG_NONE) or
            (if (second) FLAG_SECOND else FLAG_NONE) or
            (if (third) FLAG_THIRD else FLAG_NONE) or
            (if (fourth) FLAG_FOURTH else FLAG_NONE)
        )
    }
}
