/*
 * Holds scroll position and maximum as lambdas, so toString reads their current values.
 */
package uz.myid.android.sdk

class ScrollAxisRange(
    val value: () -> Float,
    val maxValue: () -> Float,
    val reverseScrolling: Boolean = false
) {
    override fun toString(): String {
        return "ScrollAxisRange(value=${value()}, maxValue=${maxValue()}, reverseScrolling=$reverseScrolling)"
    }
}
