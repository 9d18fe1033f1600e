/*
 * Creates an InteractionSourceNode from its nullable source and, on update, pushes that same
 * source into an existing node; equality and hash depend on the source alone, with null hashing to
 * 0.
 */
package uz.myid.android.sdk

private class InteractionSourceElement(
    val interactionSource: MutableInteractionSource?
) : StateHolder3<InteractionSourceNode>() {
    override fun create() = InteractionSourceNode(interactionSource)

    override fun update(node: InteractionSourceNode) {
        node.updateInteractionSource(interactionSource)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractionSourceElement) return false

        if (interactionSource != other.interactionSource) return false

        return true
    }

    override fun hashCode(): Int = interactionSource?.hashCode() ?: 0

}
