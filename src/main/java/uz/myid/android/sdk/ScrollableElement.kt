/*
 * Holds the configuration for a scrollable node. It either builds a fresh ScrollableNode from that
 * configuration or pushes the same values into an existing node. getState and update pass
 * identical arguments, so a newly created node and an updated node end up with the same settings.
 * equals and hashCode cover all eight properties, so two elements with identical configuration are
 * treated as equal.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.update

internal class ScrollableElement<T>(
    private val state: ScrollableState,
    private val orientation: Orientation,
    private val enabled: Boolean,
    private val reverseDirection: Boolean?,
    private val interactionSource: MutableInteractionSource?,
    private val startDragImmediately: Boolean? = null,
    private val overscrollEffect: OverscrollEffect?,
    private val flingBehavior: ProgressAnimator3? = null,
) : StateHolder3<ScrollableNode>() {
    override fun getState(): ScrollableNode = ScrollableNode(
        state = state,
        orientation = orientation,
        enabled = enabled,
        reverseDirection = reverseDirection,
        interactionSource = interactionSource,
        overscrollEffect = overscrollEffect,
        startDragImmediately = startDragImmediately,
        flingBehavior = flingBehavior
    )

    /**
     * The cast throws ClassCastException when given a node that is not a ScrollableNode. Callers
     * must only pass nodes produced by getState.
     */
    override fun setState(node: Modifier3.Node) {
        update(node as ScrollableNode)
    }

    /**
     * Compares field by field with ==. A nullable property matches only when both sides are null
     * or both are equal. The type parameter T plays no part in the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollableElement<*>) return false
        if (state != other.state) return false
        if (orientation != other.orientation) return false
        if (enabled != other.enabled) return false
        if (reverseDirection != other.reverseDirection) return false
        if (interactionSource != other.interactionSource) return false
        if (startDragImmediately != other.startDragImmediately) return false
        if (overscrollEffect != other.overscrollEffect) return false
        if (flingBehavior != other.flingBehavior) return false
        return true
    }

    fun update(node: ScrollableNode) {
        node.update(
            state = state,
            orientation = orientation,
            enabled = enabled,
            reverseDirection = reverseDirection,
            interactionSource = interactionSource,
            overscrollEffect = overscrollEffect,
            startDragImmediately = startDragImmediately,
            flingBehavior = flingBehavior
        )
    }

    /**
     * Uses the usual 31-multiplier combination in the same property order as equals, with 0 for
     * each null property. Elements that are equal therefore always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (reverseDirection?.hashCode() ?: 0)
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (startDragImmediately?.hashCode() ?: 0)
        result = 31 * result + (overscrollEffect?.hashCode() ?: 0)
        result = 31 * result + (flingBehavior?.hashCode() ?: 0)
        return result
    }
}
