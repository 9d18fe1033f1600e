/*
 * Holds a two-argument builder function, creating a BuilderNode from it or handing it to an
 * existing node through setBuilder.
 */
package uz.myid.android.sdk

internal class BuilderNodeElement(
    val builder: (Any?, Any?) -> Any?
) : StateHolder3<BuilderNode>() {

    /**
     * Casts to BuilderNode, so any other node type throws.
     */
    override fun setState(node: Modifier3.Node) {
        (node as BuilderNode).applyBuilder()
    }

    fun BuilderNode.applyBuilder() {
        setBuilder(builder)
    }

    override fun getState(): BuilderNode {
        return BuilderNode(builder)
    }

    override fun hashCode(): Int {
        return builder.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuilderNodeElement) return false
        // Reference check: distinct lambdas never match, even with identical bodies.
        if (builder !== other.builder) return false
        return true
    }

}
