/*
 * Holds a one-dimensional drag offset that springs back to zero after each qualifying drag. dragBy
 * moves the offset by the negated delta and launches a settle job in the given scope; reset
 * cancels that job and restores a zero state.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.spring

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DragOffsetState {
    var offsetAnimatable = AnimationState(TwoDimConverters.floatConverter, 0f, 0f)
    val offset get() = offsetAnimatable.value
    val isOffsetNonZero get() = offset != 0f
    var settleJob: Job? = null

    fun reset() {
        settleJob?.cancel()
        offsetAnimatable =
            AnimationState(TwoDimConverters.floatConverter, 0f)
    }

    fun dragBy(delta: Float, density: Density, animationScope: CoroutineScope) {
        val threshold = with(density) { MinimumDragDistance.toPx() }
        // Only deltas above the density-scaled minimum drag distance count, so zero and negative
        // deltas are ignored.
        if (delta <= threshold) return
        Snapshot.withoutReadObservation {
            val currentOffset = offset
            // If we are mid settle we use the offset animatable snapshot state but cancel
            // this job and move to a new job to settle from the current value below.
            settleJob?.cancel()
            // When idle, the offset starts fresh at -delta; while settling, it continues from the
            // current value, so -10 with a delta of 30 becomes -40.
            offsetAnimatable = if (!offsetAnimatable.isRunningState()) {
                AnimationState(
                    TwoDimConverters.floatConverter,
                    -delta
                )
            } else {
                offsetAnimatable.copy(currentOffset - delta)
            }
            settleJob = animationScope.launch {
                offsetAnimatable.animateTo(
                    0f,
                    spring(
                        stiffness = 400f,
                        visibilityThreshold = 0.5f
                    ),
                    true
                )
            }
        }
    }
}
