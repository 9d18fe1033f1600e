/*
 * Holds an x/y offset in Dp and an rtlAware flag. getState builds a new FixedSizeNode from these
 * three values, and setState pushes the same three values into an existing node through setSize.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp

import androidx.compose.ui.platform.InspectorInfo

private class OffsetModifierElement(
    val offsetX: Dp,
    val offsetY: Dp,
    val rtlAware: Boolean,
    val inspectorInfo: InspectorInfo.() -> Unit
) : StateHolder3() {
    override fun getState() = FixedSizeNode(offsetX, offsetY, rtlAware)

    /**
     * The node passed in must be a FixedSizeNode; any other node type makes the cast throw
     * ClassCastException.
     */
    override fun setState(node: Modifier3.Node) {
        (node as FixedSizeNode).applyTo()
    }

    fun FixedSizeNode.applyTo() {
        setSize(offsetX, offsetY, rtlAware)
    }

    /**
     * inspectorInfo is left out, so two elements with equal offsets and flag compare equal
     * whatever their inspector lambdas are.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? OffsetModifierElement ?: return false
        return offsetX == otherModifier.offsetX &&
                offsetY == otherModifier.offsetY &&
                rtlAware == otherModifier.rtlAware
    }

    override fun hashCode(): Int {
        var result = offsetX.hashCode()
        result = 31 * result + offsetY.hashCode()
        result = 31 * result + rtlAware.hashCode()
        return result
    }

    override fun toString(): String = "OffsetModifierElement(x=$offsetX, y=$offsetY, rtlAware=$rtlAware)"
}
