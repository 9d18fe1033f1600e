/*
 * Pointer-input handler that, when enabled, runs DragDetector's long-press drag detection and
 * turns its start, end and cancel callbacks into state updates, interaction events and listener
 * calls. A start sets the dragging flag, stores a fresh DragState and emits it. End and cancel
 * each emit an event wrapping the stored state, call the end listener only if the flag was set,
 * then clear the flag. The flag and drag state are shared with the disposable created in
 * LongPressDraggableKt.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

import androidx.compose.ui.input.pointer.PointerInputEventHandler

internal class LongPressDragHandler(
    private val enabled: Boolean,
    private val pointerBlock: suspend ComposeViewHost.() -> Unit,
    private val onDragStartListener: (DragEventData) -> Unit,
    private val isDraggingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val interactionSource: MutableInteractionSource?,
    private val dragState: MutableState<DragState?>,
    private val onDragEndListener: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun invoke(viewHost: ComposeViewHost) {
        // When disabled, the handler returns at once and no drag detection runs for this pointer
        // input.
        if (enabled) {
            DragDetector.detectLongPressDrag(
                scope = viewHost,
                onDragStart = { event -> this.onDragStart(event) },
                onDragEnd = { this.onDragEnd() },
                onDragCancel = { this.onDragCancel() },
                block = pointerBlock,
            )
        }
    }

    private fun onDragStart(event: DragEventData) {
        isDraggingState.setDragging(true)
        val newDragState = DragState()
        // The emit is only launched here, so the stored state and listener call below happen
        // before the interaction source may receive it.
        CoroutineLauncher.launch(scope) {
            interactionSource?.emit(newDragState)
        }
        dragState.setDragState(newDragState)
        onDragStartListener(event)
    }

    private fun onDragEnd() {
        dragState.getDragState()?.let { currentDragState ->
            CoroutineLauncher.launch(scope) {
                interactionSource?.emit(DragEndEvent(currentDragState))
            }
        }
        // The flag check keeps the end listener from firing again once the flag has been cleared,
        // for example by the disposable in LongPressDraggableKt.
        if (isDraggingState.isDragging()) {
            onDragEndListener()
        }
        isDraggingState.setDragging(false)
    }

    private fun onDragCancel() {
        dragState.getDragState()?.let { currentDragState ->
            CoroutineLauncher.launch(scope) {
                interactionSource?.emit(DragStartEvent(currentDragState))
            }
        }
        if (isDraggingState.isDragging()) {
            onDragEndListener()
        }
        isDraggingState.setDragging(false)
    }
}
