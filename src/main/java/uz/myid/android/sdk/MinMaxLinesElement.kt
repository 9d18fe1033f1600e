/*
 * Compose modifier element that applies a text style with minimum and maximum line counts to a
 * line-limits node.
 */
package uz.myid.android.sdk

private class MinMaxLinesElement(
    val textStyle: TextStyle,
    val minLines: Int,
    val maxLines: Int,
) : ModifierNodeElement<LineLimitsNode>() {
    override fun create() = LineLimitsNode(
        textStyle = textStyle,
        minLines = minLines,
        maxLines = maxLines
    )

    /**
     * Compose calls this instead of create when a new, unequal element replaces the previous one,
     * so the existing node is reused.
     */
    override fun update(node: LineLimitsNode) = node.updateLineLimits(
        textStyle = textStyle,
        minLines = minLines,
        maxLines = maxLines,
    )

    /**
     * Equality on all three fields lets Compose skip update when nothing has changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MinMaxLinesElement) return false

        if (textStyle != other.textStyle) return false
        if (minLines != other.minLines) return false
        if (maxLines != other.maxLines) return false

        return true
    }

    override fun hashCode(): Int {
        var result = textStyle.hashCode()
        result = 31 * result + minLines
        result = 31 * result + maxLines
        return result
    }
}
