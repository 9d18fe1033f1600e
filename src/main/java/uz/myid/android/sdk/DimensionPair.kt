/*
 * Pairs two packed Long sizes, one handled through PackedIntSize and one through PackedDpSize, and
 * keeps them consistent by building instances only through the companion factories. Each factory
 * takes one size and derives the other through a ScreenDensity, while equality and hashing compare
 * each half with its own packed helper.
 */
package uz.myid.android.sdk

class DimensionPair private constructor(val first: Long, val second: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DimensionPair) return false
        if (!PackedIntSize.equalsPacked(this.first, other.first)) return false
        if (!PackedDpSize.equalsPacked(this.second, other.second)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two halves with the multiply-by-31 scheme, so equal pairs, as judged by
        // equals on the same two halves, get equal hashes.
        return PackedIntSize.hashPacked(this.first) * 31 + PackedDpSize.hashPacked(this.second)
    }

    companion object {
        val DEFAULT: DimensionPair =
            DimensionPair(
                first = PackedIntSize.Companion.getZero(),
                second = PackedDpSize.Companion.getDefault()
            )

        fun ofFirst(
            valueInFirst: Long,
            density: ScreenDensity
        ): DimensionPair {
            // The second half comes from turning the packed int size into a float size and
            // converting that through the density.
            return DimensionPair(
                first = valueInFirst,
                second = density.toDpSize(SizeConversions.toFloatSize(valueInFirst))
            )
        }

        fun ofSecond(
            valueInSecond: Long,
            density: ScreenDensity
        ): DimensionPair {
            // Reverse path: the density converts the second size to a pixel size, which is then
            // packed back into an int size.
            return DimensionPair(
                first = SizeConversions.toIntSize(
                    density.toPxSize(
                        valueInSecond
                    )
                ),
                second = valueInSecond
            )
        }
    }
}
