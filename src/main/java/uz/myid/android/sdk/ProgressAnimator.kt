/*
 * Animates a Dp value between four configured sizes according to the type of the latest FlowItem,
 * and exposes the animation state through flow. animateToState animates toward a state's size.
 * updateSizes replaces the sizes and snaps straight, without animating, to the size for the last
 * requested state.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.Dp

class ProgressAnimator(
    private var defaultSize: Dp,
    private var firstSize: Dp,
    private var secondSize: Dp,
    private var thirdSize: Dp
) {
    private val animatable = Animatable(
        initialValue = defaultSize,
        typeConverter = Dp.TwoDimConverters.getDpConverter()
    )
    private var currentState: FlowItem? = null
    private var targetState: FlowItem? = null

    val flow
        get() = animatable.state

    /**
     * Any other item, and null before the first request, maps to defaultSize.
     */
    private fun sizeFor(flowItem: FlowItem?): Dp = when (flowItem) {
        is FlowEvent.AddedEvent -> firstSize
        is PageSession -> secondSize
        is EmptyDpcModule -> thirdSize
        else -> defaultSize
    }

    suspend fun animateToState(state: FlowItem) {
        val target = sizeFor(state)
        // The target is recorded before animating, so that updateSizes can snap to it even while
        // this animation is still running.
        targetState = state
        try {
            if (animatable.value != target) {
                AnimationSpecs.animateTo(
                    animatable,
                    target,
                    previousState = currentState,
                    newState = state,
                )
            }
        } finally {
            // This runs even if the animation throws or its coroutine is cancelled, so
            // currentState always names the last requested state.
            currentState = state
        }
    }

    private suspend fun animateToTarget() {
        val target = sizeFor(targetState)
        // An unchanged size returns early and leaves currentState as it was.
        if (animatable.value == target) return
        try {
            animatable.snapTo(target)
        } finally {
            currentState = targetState
        }
    }

    suspend fun updateSizes(
        defaultSize: Dp,
        firstSize: Dp,
        secondSize: Dp,
        thirdSize: Dp
    ) {
        this.defaultSize = defaultSize
        this.firstSize = firstSize
        this.secondSize = secondSize
        this.thirdSize = thirdSize
        animateToTarget()
    }
}
