/*
 * Runs a decay fling that feeds each frame's movement into a drag scope and returns the velocity
 * left over when it stops. bindOwner replaces the decay spec held in state, which later animateTo
 * calls use, so it has to run before a fling that needs the new density.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException
import kotlin.math.abs

internal class AnimationRunner(
    private var state: AnimationSpec3,
    private val dispatcher: CoroutineContext2 = Dispatchers2.defaultContext()
) : AnimationOwner {

    /**
     * Counts the number of animation steps done, to easily check if an animation did animate
     */
    var stepCount = 0

    override suspend fun animateTo(dragScope: DragScope, value: Float): Float {
        // Reset on every call, so stepCount reflects only the most recent fling.
        stepCount = 0
        return CoroutineLauncher.withContext(dispatcher) {
            // A magnitude of 1 or less skips animation and is returned unchanged: for example, 0.8
            // returns 0.8 with stepCount 0.
            if (abs(value) > 1f) {
                var velocityLeft = value
                var lastValue = 0f
                val animation = AnimatableFactory.create(
                    0f,
                    value
                )
                try {
                    animation.animateDecay(state) {
                        // Turns the absolute animated position into a per-frame step. lastValue is
                        // updated after dragBy, so the next delta starts from this frame.
                        val delta = this.value - lastValue
                        val consumed = dragScope.dragBy(delta)
                        lastValue = this.value
                        velocityLeft = velocity
                        // avoid rounding errors and stop if anything is unconsumed
                        if (abs(delta - consumed) > 0.5f) this.cancelAnimation()
                        stepCount++
                    }
                } catch (e: CancellationException) {
                    // The cancelAnimation call below ends up here, and the velocity at that moment
                    // is returned as unused.
                    velocityLeft = animation.velocity
                }
                velocityLeft
            } else {
                value
            }
        }
    }

    override fun bindOwner(density: Density) {
        state = StateFactory.create(density)
    }
}
