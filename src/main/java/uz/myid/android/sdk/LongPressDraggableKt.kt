/*
 * Builds a Compose modifier that attaches LongPressDragHandler through pointerInput. The drag
 * state lives in remembered MutableState holders that the handler and a DisposableEffect share.
 * dragModifier wraps the work in composed, so each use site gets its own scope and state. The
 * handler is rebuilt when any of its inputs changes, while the pointer input is keyed on key and
 * enabled. When key changes or the element leaves composition, the disposable finishes a drag
 * still in progress. Small extension accessors read and write the two states.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

@Composable
private fun longPressDraggable(modifier: Modifier3, key: Any?, enabled: Boolean, interactionSource: MutableInteractionSource?, onDragStart: (offset: DragEventData) -> kotlin.Unit, onDragEnd: () -> kotlin.Unit, pointerBlock: suspend ComposeViewHost.() -> kotlin.Unit): Modifier3 {
    // The scope belongs to this composition, so emits launched on it are cancelled once the
    // composition leaves.
    val scope = rememberCoroutineScope()
    // Stays null until the first drag starts, then holds the last started DragState, which the
    // end, cancel and dispose paths wrap in their events.
    val dragState = remember { mutableStateOf<DragState?>(null) }
    val isDraggingState = remember { mutableStateOf(false) }
    // Keyed on key only, so dispose runs both when key changes and when the element leaves
    // composition.
    DisposableEffect(key1 = key) {
        createDragDisposable(
            onDragEnd = onDragEnd,
            isDraggingState = isDraggingState,
            dragState = dragState,
            scope = scope,
            interactionSource = interactionSource,
        )
    }
    // The state holders are remembered without keys, so a rebuilt handler keeps working on the
    // same drag state.
    val pointerInputHandler = remember(enabled, scope, interactionSource, onDragStart, onDragEnd, pointerBlock) {
        LongPressDragHandler(
            enabled = enabled,
            pointerBlock = pointerBlock,
            onDragStartListener = onDragStart,
            isDraggingState = isDraggingState,
            scope = scope,
            interactionSource = interactionSource,
            dragState = dragState,
            onDragEndListener = onDragEnd,
        )
    }
    return modifier.pointerInput(key1 = key, key2 = enabled, pointerInputHandler = pointerInputHandler)
}

fun Modifier3.dragModifier(
    key: Any?,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
    onDragStart: (DragEventData) -> Unit,
    onDragEnd: () -> Unit,
    pointerBlock: suspend ComposeViewHost.() -> Unit,
): Modifier3 {
    // composed gives every modified element its own remembered scope and state instead of one
    // shared instance.
    return composed {
        longPressDraggable(
            modifier = this,
            key = key,
            enabled = enabled,
            interactionSource = interactionSource,
            onDragStart = onDragStart,
            onDragEnd = onDragEnd,
            pointerBlock = pointerBlock,
        )
    }
}

internal fun MutableState<DragState?>.getDragState(): DragState? = value

internal fun MutableState<DragState?>.setDragState(value: DragState?) {
    this.value = value
}

internal fun MutableState<Boolean>.isDragging(): Boolean = value

internal fun MutableState<Boolean>.setDragging(value: Boolean) {
    this.value = value
}

// Finishes a drag that is still running when the effect is disposed
private fun createDragDisposable(
    onDragEnd: () -> kotlin.Unit,
    isDraggingState: MutableState<Boolean>,
    dragState: MutableState<DragState?>,
    scope: CoroutineScope,
    interactionSource: MutableInteractionSource?,
): Disposable = object : Disposable {
    override fun dispose() {
        // Only a drag still in progress is finished, and otherwise dispose does nothing.
        if (isDraggingState.isDragging()) {
            val currentDragState = dragState.getDragState()
            if (currentDragState != null) {
                CoroutineLauncher.launch(scope) {
                    interactionSource?.emit(DragStartEvent(currentDragState))
                }
            }
            if (isDraggingState.isDragging()) {
                onDragEnd()
            }
            // Clearing the flag stops a later end or cancel callback from calling onDragEnd a
            // second time.
            isDraggingState.setDragging(false)
        }
    }
}
