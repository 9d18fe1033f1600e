/*
 * Describes a layout modifier that pads around an alignment line: it checks both distances, builds
 * an AlignmentLineOffsetNode from them, and lets the modifier system reuse an existing node when a
 * new element compares equal. Only alignmentLine, before and after take part in equality and
 * hashing, never inspectorInfo.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

private class AlignmentLinePaddingElement(
    val alignmentLine: AlignmentLine,
    val before: Float,
    val after: Float,
    val inspectorInfo: InspectorInfo.() -> Unit
) : ModifierNodeElement<AlignmentLineOffsetNode>() {

    init {
        // NaN passes only through the isNaN branch, because NaN >= 0 is false; for example 0f and
        // NaN are accepted, while -1f throws IllegalArgumentException.
        require(before >= 0 || before.isNaN()) {
            "Padding from alignment line must be a non-negative number"
        }
        require(after >= 0 || after.isNaN()) {
            "Padding from alignment line must be a non-negative number"
        }
    }

    override fun create() = AlignmentLineOffsetNode(alignmentLine, before, after)

    override fun update(node: AlignmentLineOffsetNode) {
        node.shape = alignmentLine
        node.width = before
        node.height = after
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherOffset = (other as? AlignmentLinePaddingElement)
            ?: return false

        return alignmentLine == otherOffset.alignmentLine &&
            before == otherOffset.before &&
            after == otherOffset.after
    }

    override fun hashCode(): Int {
        var result = alignmentLine.hashCode()
        result = 31 * result + before.hashCode()
        result = 31 * result + after.hashCode()
        return result
    }
}
