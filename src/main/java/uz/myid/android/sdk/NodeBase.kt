package uz.myid.android.sdk

abstract class NodeBase(
    var limit: Int = Int.MAX_VALUE,
    val strict: Boolean = false,
) : Node {
    val children = mutableListOf<Node>()

    /**
     * Joins the children's text, one per line, indented by two spaces.
     */
    fun renderChildren(): String {
        // With no children this returns two spaces, not "", because prependIndent turns a blank
        // line into the indent.
        return children.joinToString(",\n").prependIndent("  ")
    }
}
