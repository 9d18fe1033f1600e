/*
 * Runs a drag gesture for the node. While holding the mutex at UserInput priority, it turns each
 * drag delta into one float along the orientation and passes it to onProgress. It reports the
 * start of a drag to onDragDelta and the end to onDragStop, each in a coroutine launched in
 * coroutineScope. The reverseDirection setting flips the sign of offsets and velocities. The
 * update method replaces the settings and asks the base class to reset pointer input handling when
 * the mutex, orientation or reverse direction changes.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class DragGestureNode(
    var mutatorMutex: MutatorMutex,
    canDrag: (Any?) -> Boolean,
    var orientation: Orientation,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
    private var startDragImmediately: Boolean,
    var onDragDelta: suspend (CoroutineScope, DragEventData) -> Unit,
    var onDragStop: suspend CoroutineScope.(velocity: Float) -> Unit,
    private var reverseDirection: Boolean,
) : DraggableNodeBase(canDrag, enabled, interactionSource, orientation) {
    override val isEnabled: Boolean
        get() = startDragImmediately

    /**
     * Flips the sign of the velocity when the direction is reversed.
     */
    private fun DragVelocity.flipVelocityIfReversed(): DragVelocity {
        // When reversed, multiplying by -1f negates the velocity. Otherwise 1f returns it with the
        // same value.
        val reverseMultiplier = if (reverseDirection) -1f else 1f
        return this * reverseMultiplier
    }

    /**
     * Flips the sign of the offset when the direction is reversed.
     */
    private fun DragEventData.flipOffsetIfReversed(): DragEventData {
        // Uses the same sign rule as the velocity flip, so offsets and velocities stay consistent
        // for a given reverseDirection.
        val reverseMultiplier = if (reverseDirection) -1f else 1f
        return this * reverseMultiplier
    }

    fun update(
        mutatorMutex: MutatorMutex,
        canDrag: (Any?) -> Boolean,
        orientation: Orientation,
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        startDragImmediately: Boolean,
        onDragDelta: suspend (CoroutineScope, DragEventData) -> Unit,
        onDragStop: suspend (CoroutineScope, Float) -> Unit,
        reverseDirection: Boolean,
    ) {
        // Only the mutex, orientation and reverse direction set this flag. The callbacks and
        // startDragImmediately are swapped in without forcing a reset.
        var resetPointerInputHandling = false
        if (this.mutatorMutex != mutatorMutex) {
            this.mutatorMutex = mutatorMutex
            resetPointerInputHandling = true
        }
        if (this.orientation != orientation) {
            this.orientation = orientation
            resetPointerInputHandling = true
        }
        if (this.reverseDirection != reverseDirection) {
            this.reverseDirection = reverseDirection
            resetPointerInputHandling = true
        }
        this.onDragDelta = onDragDelta
        this.onDragStop = onDragStop
        this.startDragImmediately = startDragImmediately
        // Hands the remaining settings to the base class together with the flag, which is true if
        // at least one of the three checked values changed.
        update(canDrag, enabled, interactionSource, orientation, resetPointerInputHandling)
    }

    override suspend fun drag(
        forEachDelta: suspend ((SizeValue.Fixed) -> Unit) -> Unit,
    ) {
        // All deltas of one drag are delivered inside a single mutate block, so they are
        // serialized with other users of the same mutex.
        mutatorMutex.mutate(MutatePriority.UserInput) {
            // Each delta is flipped first and then reduced to a single float along the current
            // orientation.
            forEachDelta { delta ->
                onProgress(
                    DraggableDefaults.offsetToFloat(
                        delta.value.flipOffsetIfReversed(),
                        orientation
                    )
                )
            }
        }
    }

    override fun onDragStarted(startedPosition: DragEventData) {
        // When onDragDelta is still the no-op default handler, no coroutine is launched.
        if (shouldScaleGesture && onDragDelta != DraggableDefaults.noOpDragDeltaHandler()) {
            // UNDISPATCHED runs the handler right away in the caller's thread until its first
            // suspension point.
            coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                onDragDelta.invoke(this, startedPosition)
            }
        }
    }

    // Called when the drag is stopped.
    override fun onDragStopped(velocity: SizeValue.Dynamic) {
        // The velocity is flipped and then converted to a float along the orientation before
        // onDragStop receives it.
        if (shouldScaleGesture && onDragStop != DraggableDefaults.noOpDragStopHandler()) {
            coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                onDragStop.invoke(
                    this,
                    DraggableDefaults.velocityToFloat(
                        velocity.value.flipVelocityIfReversed(),
                        orientation
                    )
                )
            }
        }
    }
}
