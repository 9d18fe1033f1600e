package uz.myid.android.sdk

@JvmInline
value class CornerRadius2 internal constructor(internal val packedValue: Long) {
    companion object
    {
        // Zero holds two +0.0f radii, because the bits of 0.0f are all zero.
        val Zero = CornerRadius2(0L)
    }
    override fun toString(): String {
        // The high 32 bits hold the x radius, the low 32 bits the y radius.
        val x = Float.fromBits((packedValue shr 32).toInt())
        val y = Float.fromBits((packedValue and 0xffffffffL).toInt())
        // Equal radii print as circular; NaN never equals itself, so it prints elliptical.
        return if (x == y) {
            "CornerRadius.circular(${x.toStringAsFixed(1)})"
        } else {
            "CornerRadius.elliptical(${
                x.toStringAsFixed(
                    1
                )
            }, ${y.toStringAsFixed(1)})"
        }
    }
}
