/*
 * Turns a composable into a drag handle that reorders the item with the given key in a
 * ReorderState. On each layout the handle records its root position and size. A gesture start
 * calls startDrag, and each move launches a coroutine that sends the handle's centre, shifted by
 * offsetProvider, to dragItem before passing the event to the caller. The gesture end calls
 * endDrag and then the caller's onEnd.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import kotlinx.coroutines.launch

class DragHandleModifier
(
  private val reorderState: ReorderState,
  private val key: Any,
  private val offsetProvider: () -> DragEventData,
) : DragHandleProvider {

  override fun draggableHandle(
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    onMove: (DragEventData) -> Unit,
    onEnd: () -> Unit
  ): Modifier = modifier.composed {
    // composed supplies the composition that remember and rememberCoroutineScope need inside
    // longPressDraggableHandle.
    longPressDraggableHandle(
      enabled = enabled,
      interactionSource = interactionSource,
      onMove = onMove,
      onEnd = onEnd,
      this
    )
  }

  @Composable
  private fun longPressDraggableHandle(
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    onMove: (DragEventData) -> Unit,
    onEnd: () -> Unit,
    modifier: Modifier
  ): Modifier {

    // Both states survive recomposition, are written on every layout pass and are read later
    // inside the move coroutine, so each move uses the latest layout.
    val dragOffset = remember { mutableStateOf(DragEventData.Zero) }
    val dragSize = remember { mutableStateOf(PackedIntSize.Zero) }
    val scope = rememberCoroutineScope()

    // Dragging is allowed only when enabled and either this key is already being dragged or no
    // scroll is running, so a scroll blocks new drags but not one already in progress.
    return modifier
      .onGloballyPositioned { coordinates ->
        dragOffset.value = coordinates.positionInRoot()
        dragSize.value = coordinates.size
      }
      .dragModifier(
        reorderState = reorderState,
        dragEnabled = enabled && (reorderState.isItemDragging(key).value || !reorderState.isScrollInProgress()),
        interactionSource = interactionSource,
        onMove = remember(scope, this@DragHandleModifier, onMove) {
          { event ->
            scope.launch {
              // Drag target is the handle's centre in root coordinates
              val position = dragOffset.value + offsetProvider()
              // Example: root position (100, 200), offsetProvider (0, 0) and a 40×60 handle give
              // the offset (120, 230).
              val offset = DragEventData(
                position.x + dragSize.value.width / 2f,
                position.y + dragSize.value.height / 2f
              )
              reorderState.dragItem(
                key = key,
                offset = offset
              )
            }
            // The caller's onMove runs synchronously, so it can run before the launched dragItem
            // call.
            onMove(event)
          }
        },
        onEnd = remember(this@DragHandleModifier, onEnd) {
          {
            // The reorder state is ended before the caller's callback runs.
            reorderState.endDrag()
            onEnd()
          }
        },
        onDragStart = remember(this@DragHandleModifier) {
          { event, offset ->
            event.consume()
            // Consuming the event stops other handlers from reacting to it, and startDrag receives
            // the gesture's start offset.
            reorderState.startDrag(offset)
          }
        }
      )
  }
}
