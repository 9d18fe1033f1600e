/*
 * Holds a y0n and an alpha behind the c2p methods: a returns the alpha, g returns the y0n, and b
 * always returns zl4.b.f(). Equality and hashCode combine both fields.
 */
package uz.myid.android.sdk

class BrushStyle(
    val brush: y0n,
    private val alpha: Float
) : c2p {

    override fun a(): Float {
        return this.alpha
    }

    override fun g(): kr2 {
        return this.brush
    }

    override fun b(): Long {
        return zl4.b.f()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (this.brush != other.brush) return false
        // Float.equals compares boxed values, so NaN equals NaN while 0.0f and -0.0f are unequal.
        if (!alpha.equals(other.alpha)) return false
        return true
    }

    override fun hashCode(): Int {
        val h = brush.hashCode()
        return (h * 31) + alpha.hashCode()
    }

    override fun toString(): String {
        return "BrushStyle(value=$brush, alpha=$alpha)"
    }
}
