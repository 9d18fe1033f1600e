/*
 * Wraps an Int as a line-join style with three named values; toString names them, and any other
 * value prints Unknown.
 */
package uz.myid.android.sdk

@JvmInline
value class StrokeJoin internal constructor(private val value: Int) {
    override fun toString() = when (this) {
        Miter -> "Miter"
        Round -> "Round"
        Bevel -> "Bevel"
        else -> "Unknown"
    }

    companion object {
        val Miter = StrokeJoin(0)

        val Round = StrokeJoin(1)

        val Bevel = StrokeJoin(2)
    }
}
