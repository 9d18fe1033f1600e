/*
 * Modifier element that wraps onDraw in a new DrawModifierNode and, on update, points an existing
 * node at the current callback.
 */
package uz.myid.android.sdk

internal class DrawModifier(
    private val onDraw: (Modifier3.Node) -> Unit
) : StateHolder3<DrawModifierNode>() {
    override fun getState(): DrawModifierNode {
        return DrawModifierNode(onDraw)
    }

    override fun setState(node: DrawModifierNode) {
        node.setOnDraw(onDraw)
    }

    /**
     * Compares onDraw by reference, so a new lambda instance counts as a change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is DrawModifier) {
            return false
        } else return onDraw === other.onDraw
    }
    override fun hashCode(): Int {
        return onDraw.hashCode()
    }
}
