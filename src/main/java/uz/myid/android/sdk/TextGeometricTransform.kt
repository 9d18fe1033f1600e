package uz.myid.android.sdk

/**
 * TextGeometricTransform is a geometric transformation that can be used to transform text.
 * It supports horizontal scaling and skewing.
 */
class TextGeometricTransform(
    /**
     * The horizontal scaling factor. A value of 1f means no scaling is applied.
     */
    val scaleX: Float,
    /**
     * The horizontal skew factor. A value of 0f means no skewing is applied.
     */
    val skewX: Float
) {
    companion object {
        /**
         * A scale of 1 and a skew of 0 leave text unchanged.
         */
        val identity: TextGeometricTransform = TextGeometricTransform(1f, 0f)
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false

        // This uses primitive float comparison, so a NaN component makes two transforms unequal
        // and 0f equals -0f.
        if (scaleX != other.scaleX) return false
        if (skewX != other.skewX) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scaleX.hashCode()
        result = 31 * result + skewX.hashCode()
        return result
    }
}
