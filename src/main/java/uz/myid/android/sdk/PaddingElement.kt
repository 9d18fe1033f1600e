/*
 * Describes a padding modifier by four edge values and a right-to-left flag. It validates them on
 * construction, builds a PaddingNode from them, and copies them into an existing node on update.
 * equals and hashCode compare only these five values and leave out inspectorInfo, so two elements
 * with the same padding count as equal.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp

import androidx.compose.ui.platform.InspectorInfo

private class PaddingElement(
    var start: Dp,
    var top: Dp,
    var end: Dp,
    var bottom: Dp,
    var rtlAware: Boolean,
    val inspectorInfo: InspectorInfo.() -> Unit
) : ModifierNodeElement<PaddingNode>() {
    init {
        // Negative values are rejected; unspecified (NaN) values are allowed.
        require(
            (start.value >= 0 || start.value.isNaN()) &&
                (top.value >= 0 || top.value.isNaN()) &&
                (end.value >= 0 || end.value.isNaN()) &&
                (bottom.value >= 0 || bottom.value.isNaN())
        ) {
            "Padding must be non-negative"
        }
    }

    override fun create() = PaddingNode(start, top, end, bottom, rtlAware)

    /**
     * Writes all five values into the reused node, so every field the node reads matches this
     * element.
     */
    override fun update(node: PaddingNode) {
        node.start = start
        node.top = top
        node.end = end
        node.bottom = bottom
        node.rtlAware = rtlAware
    }

    /**
     * Hashes the same five fields that equals compares, in a fixed order, so equal elements give
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + rtlAware.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        // An object of any other type is never equal, even one with the same padding values.
        val otherModifier = other as? PaddingElement ?: return false
        return start == otherModifier.start &&
            top == otherModifier.top &&
            end == otherModifier.end &&
            bottom == otherModifier.bottom &&
            rtlAware == otherModifier.rtlAware
    }
}
