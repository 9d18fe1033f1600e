package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Symbol showing how many columns could have a grid.
 */
interface SpanStrategy {

    /**
     * A minimum size for a column.
     * The actual max column number could be counted as `(totalSize + gridSize) / (minSize + gridSize)`
     *
     * @see [FixedCountSpan]
     */
    class MinSizeSpan(val minSize: Dp) : SpanStrategy {
        /**
         * Rejects non-positive sizes, so the column count divisor below stays positive even when
         * gridSize is zero.
         */
        init {
            if (!(minSize > 0.dp)) {
                throwIllegalArgument("Provided min size should be larger than zero.")
            }
        }

        override fun spans(density: Density, totalSize: Int, gridSize: Int): List<Int> {
            // Example: totalSize 330, minSize 100px, gridSize 15 gives (330 + 15) / (100 + 15) = 3
            // columns. The result is never below 1.
            val maxCount = maxOf((totalSize + gridSize) / (with(density) { minSize.roundToPx() } + gridSize), 1)
            return SpanUtils.spans(totalSize, maxCount, gridSize)
        }

        override fun equals(other: Any?): Boolean {
            return other is MinSizeSpan && this.minSize == other.minSize
        }

        override fun hashCode(): Int {
            return minSize.hashCode()
        }
    }

    /**
     * A max number of column and cells should be placed on one line.
     *
     * @see [MinSizeSpan]
     */
    class FixedCountSpan(val count: Int) : SpanStrategy {
        init {
            // Zero or negative counts are rejected, so spans always gets at least one column.
            if (!(count > 0)) {
                throwIllegalArgument("Provided count should be larger than zero")
            }
        }

        override fun spans(density: Density, totalSize: Int, gridSize: Int): List<Int> {
            return SpanUtils.spans(totalSize, count, gridSize)
        }

        override fun equals(other: Any?): Boolean {
            return other is FixedCountSpan && this.count == other.count
        }

        /**
         * Depends only on count, which matches equals.
         */
        override fun hashCode(): Int {
            return -count
        }
    }

    /**
     * Calculate spans for a list of gap values.
     * @see [SpanUtils.spans]
     */
    fun spans(density: Density, totalSize: Int, gridSize: Int): List<Int>
}
