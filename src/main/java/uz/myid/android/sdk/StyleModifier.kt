/*
 * Modifier element that creates a StyleNode from its style and pushes that style into an existing
 * node on update. Equality and hash follow the style alone, so elements with equal styles compare
 * equal.
 */
package uz.myid.android.sdk

private class StyleModifier(private val style: TextStyle2) : StateHolder3() {
    override fun setState(node: Modifier3.Node) {
        val styleNode = node as StyleNode
        applyStyle(styleNode)
    }
    
    override fun createState(): StyleNode {
        return StyleNode(style)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyleModifier) return false
        return style == other.style
    }

    fun applyStyle(node: StyleNode) {
        node.updateStyle(style)
    }

    override fun hashCode(): Int {
        return style.hashCode()
    }
}
