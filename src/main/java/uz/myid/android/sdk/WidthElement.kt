/*
 * A Compose modifier element that creates a WidthNode and later pushes changed settings into it.
 * Compose compares elements by equals, and equality here covers only width and enforceIncoming. An
 * element that differs only in its inspector lambda is therefore treated as unchanged.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.width

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal class WidthElement(
    val width: WidthSize,
    val enforceIncoming: Boolean,
    val inspectorInfo: InspectorInfo.() -> Unit,
) : ModifierNodeElement<WidthNode>() {
    override fun create(): WidthNode = WidthNode(
        width = width,
        enforceIncoming = enforceIncoming,
    )

    /**
     * Mutates the existing node in place, so the node instance survives when width or
     * enforceIncoming change.
     */
    override fun update(node: WidthNode) {
        node.width = width
        node.enforceIncoming = enforceIncoming
    }

    // The inspector lambda takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? WidthElement ?: return false
        return width == otherElement.width && enforceIncoming == otherElement.enforceIncoming
    }

    /**
     * Built from the same two fields as equals, keeping equal elements on equal hash codes.
     */
    override fun hashCode(): Int = width.hashCode() * 31 + enforceIncoming.hashCode()
}
