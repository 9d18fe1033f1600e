package uz.myid.android.sdk

/**
 * Two floats are packed into one Long. getWidth reads the low 32 bits and getHeight the high 32.
 * Zero is 0L, so both halves are 0f.
 */
@JvmInline
value class Size2 internal constructor(private val packedValue: Long) {

  /**
   * The horizontal size
   *
   * It is a [Float] value
   */
  fun getWidth(): Float = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

  /**
   * The vertical size
   *
   * It is a [Float] value
   */
  fun getHeight(): Float = Float.fromBits((packedValue shr 32).toInt())

  /**
   * The smaller of the absolute values of [getWidth] and [getHeight]
   *
   * It is a [Float] value
   */
  fun minDimension(): Float {
    // Masking with 0x7FFFFFFF clears each sign bit, so -3f reads as 3f. If either half is NaN, the
    // result is NaN.
    val rawWidth = ((packedValue shr 32) and 0x7FFFFFFFL).toInt()
    val rawHeight = (packedValue and 0x7FFFFFFFL).toInt()
    return Math.min(Float.fromBits(rawWidth), Float.fromBits(rawHeight))
  }

  /**
   * Whether this size is [Unspecified] or either of its halves is not positive
   */
  fun isEmpty(): Boolean =
    (packedValue == 0x7FC000007FC00000L) or
        (Float.fromBits((packedValue shr 32).toInt()) <= 0.0f) or
        (Float.fromBits((packedValue and 0xFFFFFFFFL).toInt()) <= 0.0f)

  override fun toString(): String {
    // The high half is printed first, so the output shows getHeight before getWidth.
    if (packedValue != 0x7FC000007FC00000L) {
      return "Size(" + formatDecimal(Float.fromBits((packedValue shr 32).toInt()), 1) + ", " +
          formatDecimal(Float.fromBits((packedValue and 0xFFFFFFFFL).toInt()), 1) + ")"
    }
    return "Size.Unspecified"
  }

  companion object {
    /**
     * A Size with zero width and zero height
     */
    val Zero = Size2(0L)

    /**
     * An undefined Size, with both halves set to NaN
     */
    val Unspecified = Size2(0x7FC000007FC00000L)
  }
}
