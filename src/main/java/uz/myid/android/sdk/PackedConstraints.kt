/*
 * pack builds the raw Long, the getters read the fields back out, and getStart/getEnd choose which
 * width bound acts as the start edge.
 */
package uz.myid.android.sdk

/**
 * Four 15-bit values packed into a Long; the sign bit marks values whose
 * horizontal ends swap in non-Ltr layouts.
 */
@JvmInline
value class PackedConstraints(private val packed: Long) {

    val minWidth: Int get() = extract(0)
    val minHeight: Int get() = extract(1)
    val maxWidth: Int get() = extract(2)
    val maxHeight: Int get() = extract(3)
    /**
     * Bit 63 is the sign bit, so a flagged value is a negative Long.
     */
    val isLowerRightPosition: Boolean get() = (packed and (1L shl 63)) != 0L

    /**
     * For example, with the flag set, min 10 and max 90, RTL gives start 90 and end 10.
     */
    fun getStart(layoutDirection: LayoutDirection): Int =
        if (isLowerRightPosition && layoutDirection != LayoutDirection.Ltr) maxWidth else minWidth

    fun getEnd(layoutDirection: LayoutDirection): Int =
        if (isLowerRightPosition && layoutDirection != LayoutDirection.Ltr) minWidth else maxWidth

    /**
     * Index 2 shifts right by 30 and keeps bits 30–44.
     */
    private fun extract(index: Int): Int =
        ((packed shr (index * 15)) and 0x7FFF).toInt()

    companion object {
        // Each input is masked to 15 bits, so 40000 is stored as 7232, and negative inputs lose
        // their sign.
        fun pack(minWidth: Int, minHeight: Int, maxWidth: Int, maxHeight: Int, isLowerRight: Boolean): Long =
            (minWidth.toLong() and 0x7FFF) or
                    ((minHeight.toLong() and 0x7FFF) shl 15) or
                    ((maxWidth.toLong() and 0x7FFF) shl 30) or
                    ((maxHeight.toLong() and 0x7FFF) shl 45) or
                    (if (isLowerRight) 1L shl 63 else 0L)

        val ZERO = packedConstraintsOf(0)
    }
}
