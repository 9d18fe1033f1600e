package uz.myid.android.sdk

/**
 * Helpers for long values built from an int product.
 */
object LongMath {
    /**
     * The product is computed in Int and wraps on overflow before it is widened to Long. For
     * example, 100000 * 100000 wraps.
     */
    @Suppress("NOTHING_TO_INLINE")
    @JvmStatic
    inline fun multiplyAsLong(multiplicand: Int, multiplier: Int = Constants.HOURS) = (multiplicand * multiplier).toLong()

    @JvmStatic
    inline fun toLong(long: Long) = long

    @JvmStatic
    inline fun areEqual(lhs: Long, rhs: Long): Boolean = lhs == rhs

    @JvmStatic
    inline fun hashOf(long: Long) = long.hashCode()
}
