/*
 * Creates a ConstrainedLayoutNode from the held insets and height calculation through getState,
 * and setState passes the same two values into an existing node through updateMeasurement.
 * Equality and hashCode use only insets and heightCalc, so inspectorInfo never affects whether two
 * elements match.
 */
package uz.myid.android.sdk

import androidx.compose.ui.platform.InspectorInfo

/**
 * Element that creates and updates a [ConstrainedLayoutNode] from the given insets and height calculation.
 */
internal class InsetsSizeModifierElement(
    val insets: Constraints2,
    val inspectorInfo: InspectorInfo.() -> Unit,
    val heightCalc: Measurer,
) : StateHolder3<ConstrainedLayoutNode>() {
    override fun getState(): ConstrainedLayoutNode = ConstrainedLayoutNode(insets, heightCalc)

    override fun setState(node: ConstrainedLayoutNode) {
        node.apply {
            updateMeasurement(insets, heightCalc)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InsetsSizeModifierElement) return false

        if (insets != other.insets) return false
        // heightCalc is compared by reference, so two distinct calculator instances never match
        // even if they behave alike.
        if (heightCalc !== other.heightCalc) return false

        return true
    }

    override fun hashCode(): Int {
        var result = insets.hashCode()
        result = 31 * result + heightCalc.hashCode()
        return result
    }
}
