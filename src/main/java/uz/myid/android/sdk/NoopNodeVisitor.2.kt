package uz.myid.android.sdk

private object NoopNodeVisitor : StateHolder3() {
    // The node carries no parameters, so there is nothing to update.
    fun visitNode(fn: FocusSemanticsNode) {

    }

    override fun getState(): FocusSemanticsNode {
        return FocusSemanticsNode()
    }

    override fun setState(fn: Modifier3.Node) {
        visitNode(fn as FocusSemanticsNode)
    }

    /**
     * There is only one instance, so identity equality and a fixed hash code stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return -659549572
    }
}
