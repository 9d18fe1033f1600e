/*
 * Holds four fixed, non-negative paddings in start/end terms and maps them to left and right by
 * layout direction: start is the left side in Ltr and the right side otherwise. Equality, hashing
 * and text all use the four values, so instances with equal paddings act as equal keys.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp

private class FixedPaddingValues(
    private val start: Dp,
    private val top: Dp,
    private val end: Dp,
    private val bottom: Dp
) : PaddingValues {
    init {
        // Construction throws IllegalArgumentException if any side is negative or NaN, because a
        // NaN value fails every >= check.
        require((start.value >= 0f) and (top.value >= 0f) and (end.value >= 0f) and (bottom.value >= 0f)) {
            "Padding must be non-negative"
        }
    }
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp {
        return if (layoutDirection == LayoutDirection.Ltr) start else end
    }
    override fun calculateTopPadding(): Dp = top
    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp {
        return if (layoutDirection == LayoutDirection.Ltr) end else start
    }
    override fun calculateBottomPadding(): Dp = bottom
    override fun equals(other: Any?): Boolean {
        if (other !is FixedPaddingValues) return false
        return start == other.start &&
            top == other.top &&
            end == other.end &&
            bottom == other.bottom
    }
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }
    override fun toString(): String = "PaddingValues(" +
        "start=$start, " +
        "top=$top, " +
        "end=$end, " +
        "bottom=$bottom" +
        ")"
}
