package uz.myid.android.sdk

/**
 * Singleton factory that creates NoOpNode instances, where update does nothing and equality is
 * identity only.
 */
private object NoOpNodeFactory : Modifier3<NoOpNode>() {

    override fun create(): NoOpNode = NoOpNode()
    override fun update(node: NoOpNode) {}

    override fun equals(other: Any?): Boolean = other === this
    /**
     * A fixed hash is consistent with identity equality, since only one instance exists.
     */
    override fun hashCode(): Int = -1929324230
}
