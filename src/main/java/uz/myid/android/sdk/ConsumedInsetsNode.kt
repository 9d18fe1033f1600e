/*
 * Tracks insets already consumed above a layout node and combines them with this node's own. On
 * attach it reads the nearest same-key ancestor's value and computes its own through the
 * subclass's computeConsumedInsets. It then pushes the result to the nearest same-key descendants,
 * which recompute and push further only when their parent value actually changes.
 */
package uz.myid.android.sdk

abstract class ConsumedInsetsNode : Modifier3.Node(), ResultSource {
    var parentConsumedInsets: Constraints2 = InsetsDefaults.none()
        private set
    var consumedInsets: Constraints2 = InsetsDefaults.none()
        private set

    override fun getTraverseKey(): Any {
        return "androidx.compose.foundation.layout.ConsumedInsetsProvider"
    }

    open fun updateConsumedInsets() {
        consumedInsets = computeConsumedInsets(parentConsumedInsets)
        notifyDescendants()
    }

    // Hands this node's consumed insets down to the nearest nodes with the same key.
    fun notifyDescendants() {
        NodeTraversal.traverseDescendants(this, getTraverseKey()) { node ->
            (node as ConsumedInsetsNode).updateParentConsumedInsets(consumedInsets)
            // Skipping the subtree leaves deeper nodes to be updated by their own nearest ancestor
            // when that ancestor's value changes.
            TraversalDecision.SkipSubtreeAndContinueTraversal
        }
    }

    fun updateParentConsumedInsets(insets: Constraints2) {
        if (parentConsumedInsets != insets) {
            parentConsumedInsets = insets
            updateConsumedInsets()
        }
    }

    override fun onAttach() {
        // Takes the consumed insets of the closest ancestor with the same key only.
        NodeTraversal.traverseAncestors(this, getTraverseKey()) { node ->
            parentConsumedInsets = (node as ConsumedInsetsNode).consumedInsets
            false
        }
        updateConsumedInsets()
        super.onAttach()
    }

    override fun onDetach() {
        // Descendants receive this node's parent value, so they behave as if this node were gone.
        consumedInsets = parentConsumedInsets
        notifyDescendants()
        super.onDetach()
    }

    override fun onReset() {
        super.onReset()
        // Only the parent value is cleared here; consumedInsets is recomputed on the next attach.
        parentConsumedInsets = InsetsDefaults.none()
    }

    abstract fun computeConsumedInsets(insets: Constraints2): Constraints2
}
