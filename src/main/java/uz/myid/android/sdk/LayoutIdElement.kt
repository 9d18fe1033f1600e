/*
 * Wraps a layout id so a LayoutIdNode can be built from it by a() or updated with it by b();
 * equality and hashing use only that id.
 */
package uz.myid.android.sdk

internal class LayoutIdElement(
    private val layoutId: Any
) : m7f<LayoutIdNode>() {

    override fun a(): LayoutIdNode {
        return LayoutIdNode(layoutId)
    }

    override fun b(node: LayoutIdNode) {
        node.layoutId(layoutId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutIdElement) return false

        if (layoutId != other.layoutId) return false

        return true
    }

    override fun hashCode(): Int {
        return layoutId.hashCode()
    }

    override fun toString(): String {
        return "LayoutIdElement(layoutId=$layoutId)"
    }
}
