/*
 * Creates a ZIndexNode from zIndex and later pushes that value into an existing node on update.
 */
package uz.myid.android.sdk

internal data class ZIndexElement(
    internal val zIndex: Float
) : StateHolder3() {
    override fun getState() = ZIndexNode(zIndex)

    override fun setState(node: Modifier3.Node) {
        applyZIndex(node as ZIndexNode)
    }

    fun applyZIndex(node: ZIndexNode) {
        node.updateZIndex(zIndex)
    }
}
