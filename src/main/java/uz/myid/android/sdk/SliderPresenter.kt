package uz.myid.android.sdk

import kotlin.math.abs

/**
 * Fling handler that turns the remaining fling offset into a target index on the slider.
 */
class SliderPresenter(
    private val animator: Animator2,
    private val slider: OffsetConfig
) : ProgressAnimator3 {

    /**
     * Moves the slider target by the rounded number of steps contained in [progress].
     */
    private fun applyProgressDelta(scope: DragScope, progress: Float) {
        // Steps covered by the remaining offset, added to the current index
        val maxValue = MathUtils.roundToInt(
            if (slider.stepSize != 0) {
                // For example, a progress of 300 with a stepSize of 100 moves the target 3 steps
                // past currentIndex.
                progress / slider.stepSize
            } else {
                // A zero step size would divide by zero, so the target stays on currentIndex.
                0.0f
            }
        ) + slider.currentIndex

        slider.updateTarget(scope, maxValue)
    }

    override suspend fun animateValue(scope: DragScope, value: Float): Float {
        val result = animator.fling(scope, value) { decaySpeed ->
            applyProgressDelta(scope, decaySpeed)
        }

        // Snap to the current index when only a negligible offset is left
        if (slider.offsetFraction != 0.0f && abs(slider.offsetFraction) < 0.001) {
            slider.requestScrollTo(slider.currentIndex)
        }

        return result
    }
}
