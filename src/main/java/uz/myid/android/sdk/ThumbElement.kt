/*
 * Element that holds the interaction source and checked flag for a LoadingPlaceholderModifier
 * node: getState builds a new node, and setState copies both values onto an existing one.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.update

private data class ThumbElement(
    private val interactionSource: Provider2,
    private val checked: Boolean
) : StateHolder3<LoadingPlaceholderModifier>() {
    override fun getState(): LoadingPlaceholderModifier = LoadingPlaceholderModifier(interactionSource, checked)

    override fun setState(node: LoadingPlaceholderModifier) {
        node.interactionSource = interactionSource
        // Remeasure only when the checked state actually changes
        if (node.checked != checked) {
            node.invalidateMeasurement()
        }
        // checked is written after the comparison, so the check above still sees the node's old
        // value.
        node.checked = checked
        node.update()
    }
}
