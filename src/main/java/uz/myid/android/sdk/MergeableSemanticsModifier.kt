/*
 * Wraps a merge flag and a property-filling lambda both as a semantics provider and as a state
 * holder for a ToggleFieldNode. toSemanticsConfiguration builds a fresh NodeCache on each call and
 * applies the flag before the lambda. getState and setState create or refresh a node from the same
 * two values.
 */
package uz.myid.android.sdk

internal class MergeableSemanticsModifier(
    val mergeDescendants: Boolean,
    val properties: (NodeCache) -> Unit,
) : StateHolder3<ToggleFieldNode>(), SemanticsProvider {
    override fun toSemanticsConfiguration(): NodeCache {
        val nodeCache = NodeCache()
        nodeCache.setMergeDescendants(mergeDescendants)
        properties(nodeCache)
        return nodeCache
    }

    fun update(node: ToggleFieldNode) {
        node.setEnabled(mergeDescendants)
        node.setOnChange(properties)
    }

    override fun getState(): ToggleFieldNode = ToggleFieldNode(mergeDescendants, false, properties)
    override fun setState(state: CurlyBracket) {
        update(state as ToggleFieldNode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MergeableSemanticsModifier) return false

        if (mergeDescendants != other.mergeDescendants) return false
        // Lambdas are compared by identity, so two modifiers built from separate but
        // identical-looking lambdas are unequal.
        if (properties !== other.properties) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mergeDescendants.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }

}
