/*
 * Creates a SizeChangedModifierNode that holds the callback, and updateNode later passes a new
 * callback to an existing node. Equality checks the callback by reference, so a new lambda
 * instance counts as a change.
 */
package uz.myid.android.sdk

internal class OnSizeChangedElement(
    val onSizeChanged: (Any?) -> Unit
) : StateHolder3<SizeChangedModifierNode>() {
    override fun getState() = SizeChangedModifierNode(onSizeChanged)

    override fun updateNode(node: SizeChangedModifierNode) {
        node.updateOnSizeChanged(onSizeChanged)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnSizeChangedElement) return false
        return onSizeChanged === other.onSizeChanged
    }

    override fun hashCode(): Int = onSizeChanged.hashCode()
}
