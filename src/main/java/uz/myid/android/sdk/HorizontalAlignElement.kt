/*
 * Carries a horizontal alignment for a node. state builds a new HorizontalAlignNode on every read,
 * while update copies the alignment onto an existing node. Equality and hashing use the alignment
 * alone.
 */
package uz.myid.android.sdk

class HorizontalAlignElement(
    val horizontal: Alignment2.Horizontal,
) : StateHolder3() {
    override val state: HorizontalAlignNode
        get() = HorizontalAlignNode(horizontal)

    override fun update(node: HorizontalAlignNode) {
        node.horizontal = horizontal
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? HorizontalAlignElement ?: return false
        return horizontal == otherElement.horizontal
    }

    override fun hashCode(): Int = horizontal.hashCode()
}
