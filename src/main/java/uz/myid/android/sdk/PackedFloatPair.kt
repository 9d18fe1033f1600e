package uz.myid.android.sdk

/**
 * Two floats packed into one long: the first in the high 32 bits, the second in the low 32 bits.
 */
@JvmInline
value class PackedFloatPair(val packedValue: Long) {
    fun getX(): Float = Float.fromBits((packedValue shr 32).toInt())
    fun getY(): Float = Float.fromBits((packedValue and 0xffffffffL).toInt())

    companion object {
        private fun pack(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        // NaN never equals itself as a float, so test for this value through packedValue.
        val Unspecified = PackedFloatPair(pack(Float.NaN, Float.NaN))
    }
}
