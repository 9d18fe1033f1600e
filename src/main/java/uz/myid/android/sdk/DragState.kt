/*
 * Adapts a drag callback to Compose's ScrollableState, where onDelta takes a pixel delta and
 * returns the amount consumed. scroll runs each block under a MutatorMutex, so a higher-priority
 * gesture cancels one already running, and marks scrolling in progress for the block's duration.
 * The shared scroll scope records whether the last consumed delta was positive or negative.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

class DragState(
    val onDelta: (Float) -> Float
) : ScrollableState {
    private val dragScope = object : ScrollScope {
        override fun scrollBy(pixels: Float): Float {
            // A NaN delta never reaches onDelta and counts as nothing consumed.
            if (pixels.isNaN()) return 0f
            val consumed = onDelta(pixels)
            // A consumed amount of zero clears both direction flags.
            isLastDeltaPositive.value = consumed > 0f
            isLastDeltaNegative.value = consumed < 0f
            return consumed
        }
    }

    private val mutatorMutex = MutatorMutex()
    private val isScrollingState = mutableStateOf(false)
    override val isScrollInProgress: Boolean get() = isScrollingState.value
    private val isLastDeltaPositive = mutableStateOf(false)
    private val isLastDeltaNegative = mutableStateOf(false)

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) = coroutineScope {
        mutatorMutex.mutateWith(dragScope, scrollPriority) {
            isScrollingState.value = true
            try {
                block()
            } finally {
                // Runs even when the block is cancelled by a higher-priority mutation, so the flag
                // cannot stay set.
                isScrollingState.value = false
            }
        }
    }

    override fun dispatchRawDelta(delta: Float): Float {
        // Bypasses the mutex and the scope, so the direction flags are not updated here.
        return onDelta(delta)
    }
}
