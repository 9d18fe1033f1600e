/*
 * Holds an optional pre-show context-menu callback, creates a ContextMenuNode carrying it, and
 * copies it onto an existing node in setState.
 */
package uz.myid.android.sdk

internal class ContextMenuElement(private val onPreShowContextMenu: Function2<Any?, Any?, Unit>?, ) : StateHolder3<ContextMenuNode>() {
    override val state: ContextMenuNode
        get() = ContextMenuNode(onPreShowContextMenu)

    override fun setState(node: ContextMenuNode) {
        node.onPreShowContextMenu = onPreShowContextMenu
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextMenuElement) return false

        // Compared by reference, so two distinct lambdas with the same body are unequal.
        return onPreShowContextMenu === other.onPreShowContextMenu
    }

    override fun hashCode(): Int {
        return onPreShowContextMenu?.hashCode() ?: 0
    }
}
