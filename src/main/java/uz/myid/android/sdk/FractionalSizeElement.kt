/*
 * Holds a size fraction and optional width and height states, and links them to a
 * FractionalSizeNode: getState2 builds a new node from these values, and setState copies them onto
 * an existing node through updateNode. Equality and hashing ignore inspectorName.
 */
package uz.myid.android.sdk

private class FractionalSizeElement(
    val fraction: Float,
    val widthState: SizeState? = null,
    val heightState: SizeState? = null,
    val inspectorName: String?
) : StateHolder3() {

    /**
     * The node is cast to FractionalSizeNode, so passing any other node type throws
     * ClassCastException.
     */
    override fun setState(node: Modifier3.Node) {
        (node as FractionalSizeNode).updateNode()
    }

    override fun getState2(): FractionalSizeNode {
        return FractionalSizeNode(fraction, widthState, heightState)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FractionalSizeElement) return false
        return fraction == other.fraction && widthState == other.widthState && heightState == other.heightState
    }

    fun FractionalSizeNode.updateNode() {
        this.setFraction(this@FractionalSizeElement.fraction)
        this.setWidthState(this@FractionalSizeElement.widthState)
        this.setHeightState(this@FractionalSizeElement.heightState)
    }

    /**
     * Uses the same three fields as equals, so equal elements get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = widthState?.hashCode() ?: 0
        result = 31 * result + (heightState?.hashCode() ?: 0)
        result = 31 * result + fraction.hashCode()
        return result
    }
}
