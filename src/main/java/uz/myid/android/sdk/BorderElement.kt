/*
 * Holds a border's width, brush and shape and turns them into a BorderModifierNode. create builds
 * a fresh node from the three values, and update writes them into an existing node in place. Two
 * elements built from the same three values compare equal.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.width
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

internal class BorderElement(
    val width: Dp,
    val brush: Brush,
    val shape: Shape
) : StateHolder3<BorderModifierNode>() {
    override fun create(): BorderModifierNode {
        return BorderModifierNode(
            width = width,
            brush = brush,
            shape = shape
        )
    }

    override fun update(node: BorderModifierNode) {
        node.width = width
        node.brush = brush
        node.shape = shape
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifierElement = other as? BorderElement ?: return false
        return width == otherModifierElement.width &&
                brush == otherModifierElement.brush &&
                shape == otherModifierElement.shape
    }

    /**
     * Hashes the same three values that equals compares, so elements that are equal always get
     * equal hash codes.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + brush.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderModifierNodeElement(width=$width, brush=$brush, shape=$shape)"
    }
}
