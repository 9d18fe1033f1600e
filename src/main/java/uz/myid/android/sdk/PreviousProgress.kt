/*
 * Holds a progress snapshot: an index, offset and progress fractions, and an optional character
 * and width that default to zero values.
 */
package uz.myid.android.sdk

class PreviousProgress(
    val currentIndex: Int,
    val offsetPercentage: Double,
    val progress: Double,
    val currentChar: Char = Char.MIN_VALUE,
    val currentWidth: Float = 0f
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviousProgress) return false

        // Doubles and floats are compared with compareTo, so NaN equals NaN and 0.0 differs from
        // -0.0, matching their hashCode.
        return currentIndex == other.currentIndex &&
                offsetPercentage.compareTo(other.offsetPercentage) == 0 &&
                progress.compareTo(other.progress) == 0 &&
                currentChar == other.currentChar &&
                currentWidth.compareTo(other.currentWidth) == 0
    }

    /**
     * Folds the fields in order with multiplier 31, e.g. index 2 starts as 2, then becomes 62 plus
     * the offset's hash.
     */
    override fun hashCode(): Int {
        var result = currentIndex
        result = 31 * result + offsetPercentage.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + currentChar.hashCode()
        result = 31 * result + currentWidth.hashCode()
        return result
    }

    override fun toString(): String =
        "PreviousProgress(currentIndex=$currentIndex, offsetPercentage=$offsetPercentage, progress=$progress, currentChar=$currentChar, currentWidth=$currentWidth)"
}
