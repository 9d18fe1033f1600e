package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp

/**
 * Creates an [DpOffset] from [x] and [y] values separated into a packed [Long].
 *
 * @property [packedValue] The raw `Long` value used by the [DpOffset] class.
 */
@JvmInline
value class DpOffset internal constructor(@PublishedApi internal val packedValue: Long) {
    /** The horizontal [Dp] component. */
    inline val x get() = Dp(Float.fromBits((packedValue shr 32).toInt()))

    /** The vertical [Dp] component. */
    inline val y get() = Dp(Float.fromBits((packedValue and 0xffffffffL).toInt()))

    /**
     * Compares raw bits with Unspecified's value. Checking x or y instead would not work, because
     * NaN never equals itself, Unspecified included.
     */
    override fun toString(): String = if (packedValue != 9205357640488583168L) {
        "($x, $y)"
    } else {
        "DpOffset.Unspecified"
    }

    companion object {
        /** An invalid [DpOffset]; both halves hold the bits of `Float.NaN`. */
        val Unspecified = DpOffset(9205357640488583168L)

        /** An [DpOffset] of value (0f, 0f). */
        val Zero = DpOffset(0L)
    }
}
