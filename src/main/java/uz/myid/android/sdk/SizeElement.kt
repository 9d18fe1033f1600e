/*
 * Holds min and max width and height limits plus an enforceIncoming flag, creates a SizeNode from
 * them, and compares instances by those five values.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp

internal class SizeElement(
    private val minWidth: Dp = Dp.Unspecified,
    private val minHeight: Dp = Dp.Unspecified,
    private val maxWidth: Dp = Dp.Unspecified,
    private val maxHeight: Dp = Dp.Unspecified,
    private val enforceIncoming: Boolean,
    private val inspectorInfo: Function1<*, *>
) : StateHolder3<SizeNode>() {
    override fun getState() = SizeNode(
        minWidth, minHeight, maxWidth, maxHeight, enforceIncoming
    )

    override fun setState(state: Node) {
        (state as SizeNode).applyTo(state)
    }

    /**
     * Copies every limit and the flag onto an existing node, so a reused node ends up matching
     * this element.
     */
    fun applyTo(node: SizeNode) {
        node.setMinWidth(minWidth)
        node.setMinHeight(minHeight)
        node.setMaxWidth(maxWidth)
        node.setMaxHeight(maxHeight)
        node.setEnforceIncoming(enforceIncoming)
    }

    /**
     * Combines the same five fields that equals compares, using the usual 31 multiplier;
     * inspectorInfo takes part in neither, so elements that differ only in it are equal.
     */
    override fun hashCode(): Int {
        var result = minWidth.hashCode()
        result = 31 * result + minHeight.hashCode()
        result = 31 * result + maxWidth.hashCode()
        result = 31 * result + maxHeight.hashCode()
        result = 31 * result + enforceIncoming.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeElement) return false
        if (minWidth != other.minWidth) return false
        if (minHeight != other.minHeight) return false
        if (maxWidth != other.maxWidth) return false
        if (maxHeight != other.maxHeight) return false
        if (enforceIncoming != other.enforceIncoming) return false
        return true
    }
}
