package uz.myid.android.sdk

@JvmInline
value class TransformOrigin internal constructor(
    @PublishedApi internal val packedValue: Long
) {

    // Horizontal fraction, stored in the upper 32 bits.
    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    // Vertical fraction, stored in the lower 32 bits.
    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    companion object {
        // A fraction of 0.5 on both axes places the origin at the middle.
        val Center: TransformOrigin = TransformOrigin(0.5f, 0.5f)
    }

    /**
     * This prints the raw packed Long rather than the x and y fractions.
     */
    override fun toString(): String = "TransformOrigin(packedValue=$packedValue)"
}
