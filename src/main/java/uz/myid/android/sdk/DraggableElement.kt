/*
 * Describes a drag modifier for Compose. It holds the drag settings and turns them into a
 * DragGestureNode. Compose calls create for a new node. When a later element is not equal to the
 * previous one, Compose calls update on the existing node, so create and update must pass the same
 * arguments in the same order. equals and hashCode cover the same eight properties to keep equal
 * elements hashing alike.
 */
package uz.myid.android.sdk

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

private class DraggableElement(
    private val state: DraggableState,
    private val orientation: Orientation,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val startDragImmediately: Boolean,
    private val onDragStarted: suspend CoroutineScope.(startedPosition: Offset) -> Unit,
    private val onDragStopped: suspend CoroutineScope.(velocity: Velocity) -> Unit,
    private val reverseDirection: Boolean,
) : ModifierNodeElement<DragGestureNode>() {
    /**
     * canDrag comes from the companion, not the constructor, so every node receives the same
     * predicate.
     */
    override fun create(): DragGestureNode {
        return DragGestureNode(
            state,
            canDrag,
            orientation,
            enabled,
            interactionSource,
            startDragImmediately,
            onDragStarted,
            onDragStopped,
            reverseDirection
        )
    }

    override fun update(node: DragGestureNode) {
        node.update(
            state,
            canDrag,
            orientation,
            enabled,
            interactionSource,
            startDragImmediately,
            onDragStarted,
            onDragStopped,
            reverseDirection
        )
    }

    /**
     * Uses the usual 31-multiplier combination; a null interactionSource contributes 0.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + startDragImmediately.hashCode()
        result = 31 * result + onDragStarted.hashCode()
        result = 31 * result + onDragStopped.hashCode()
        result = 31 * result + reverseDirection.hashCode()
        return result
    }

    /**
     * The two callbacks compare by reference, so passing a freshly created lambda makes the
     * elements unequal and triggers an update.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DraggableElement

        if (state != other.state) return false
        if (orientation != other.orientation) return false
        if (enabled != other.enabled) return false
        if (interactionSource != other.interactionSource) return false
        if (startDragImmediately != other.startDragImmediately) return false
        if (onDragStarted != other.onDragStarted) return false
        if (onDragStopped != other.onDragStopped) return false
        if (reverseDirection != other.reverseDirection) return false

        return true
    }

    companion object DraggableElementCompanion {
        /**
         * Ignores the pointer change and accepts every drag. As one shared instance, it can stay
         * out of equals and hashCode without changing their result.
         */
        val canDrag: (PointerInputChange) -> Boolean = { true }
    }
}
