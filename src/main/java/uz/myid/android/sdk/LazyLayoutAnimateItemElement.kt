/*
 * Holds three optional animation specs for a lazy layout item. getState builds a new
 * LazyLayoutAnimateItemNode from them, and setState casts the given node to that type and pushes
 * all three specs into it through applyTo.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.IntOffset

internal data class LazyLayoutAnimateItemElement(
    val fadeInSpec: AnimationSpec2<Float>?,
    val placementSpec: AnimationSpec2<IntOffset>?,
    val fadeOutSpec: AnimationSpec2<Float>?
) : StateHolder3<LazyLayoutAnimateItemNode>() {
    override fun getState(): LazyLayoutAnimateItemNode {
        return LazyLayoutAnimateItemNode(fadeInSpec, placementSpec, fadeOutSpec)
    }

    override fun setState(node: Modifier3.Node) = applyTo(node as LazyLayoutAnimateItemNode)

    fun applyTo(node: LazyLayoutAnimateItemNode) {
        node.setFadeInSpec(fadeInSpec)
        node.setPlacementSpec(placementSpec)
        node.setFadeOutSpec(fadeOutSpec)
    }
}
