/*
 * Holds padding values for a PaddingNode: state builds a new node, setState pushes the values into
 * an existing one, and equality and hash use only the padding values.
 */
package uz.myid.android.sdk

private class PaddingElement2(
    val paddingValues: PaddingValues2,
    val inspectorInfo: Function1<*, *>,
) : StateHolder3<PaddingNode>() {
    override val state: PaddingNode
        get() = PaddingNode(paddingValues)

    override fun setState(node: PaddingNode) {
        node.updatePaddingValues(paddingValues)
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = (other as? PaddingElement2) ?: return false
        return paddingValues == otherModifier.paddingValues
    }

    override fun hashCode(): Int = paddingValues.hashCode()
}
