package uz.myid.android.sdk

// Element without state: it always creates a fresh node and never updates it.
object NoOpNodeVisitor : NodeElement<NoOpNode>() {

    override fun create(): NoOpNode = NoOpNode()

    /**
     * Identity equals paired with identityHashCode keeps the two consistent for this single
     * instance.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun update(node: NoOpNode) {}

    override fun hashCode(): Int = System.identityHashCode(this)
}
