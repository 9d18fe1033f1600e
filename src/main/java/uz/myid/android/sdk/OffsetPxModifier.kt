/*
 * Modifier element carrying a density-based offset lambda and an RTL flag; getState builds a new
 * OffsetPxNode from both values, and setState passes the same values to an existing node through
 * applyOffset.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.flow.update

private class OffsetPxModifier(
    val offset: Function1<Density, IntOffset>,
    val rtlAware: Boolean,
    val inspectorInfo: Function1<InspectorInfo, Unit>
) : NodeElement<OffsetPxNode>() {
    override fun toString(): String {
        return "OffsetPxModifier(offset=" + offset + ", rtlAware=" + rtlAware + ')'
    }

    /**
     * Combines the lambda's hash and the flag with the usual 31 multiplier; inspectorInfo is left
     * out, matching equals.
     */
    override fun hashCode(): Int {
        return (offset.hashCode() * 31) + rtlAware.hashCode()
    }

    /**
     * Equal only when both hold the very same lambda instance and flag, so a newly created lambda
     * makes two elements unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? OffsetPxModifier ?: return false
        // The offset lambda is compared by identity.
        return offset === otherModifier.offset &&
                rtlAware == otherModifier.rtlAware
    }

    override fun setState(node: OffsetPxNode) {
        applyOffset(node)
    }

    override fun getState() = OffsetPxNode(offset, rtlAware)

    fun applyOffset(node: OffsetPxNode) {
        node.update(offset, rtlAware)
    }
}
