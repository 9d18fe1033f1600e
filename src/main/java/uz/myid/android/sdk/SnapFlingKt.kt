package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.util.concurrent.CancellationException

val maxFlingSpeed = fv8.h(400f)

fun createSnapFlingBehavior(
    snapLayoutInfoProvider: ftn, decayAnimationSpec: ju6<Float>,
    snapAnimationSpec: yz0<Float>
): tso = zsn(snapLayoutInfoProvider, decayAnimationSpec, snapAnimationSpec)

@Composable
fun rememberSnapFlingBehavior(
    snapLayoutInfoProvider: ftn
): tso {
    val density = pu5.f().current
    val decayAnimationSpec = wzn.b()

    // Keyed on density too, so the behavior is rebuilt when density changes.
    return remember(snapLayoutInfoProvider, decayAnimationSpec, density) {
        createSnapFlingBehavior(
            snapLayoutInfoProvider = snapLayoutInfoProvider,
            decayAnimationSpec = decayAnimationSpec,
            snapAnimationSpec = zz0.j(stiffness = 400f)
        )
    }
}

/**
 * Runs a decay animation on [animationState] and scrolls [dragScope] along with it, without going past
 * [targetOffset].
 *
 * @param dragScope scope that performs the scroll for each animation step
 * @param targetOffset offset the fling must not go past
 * @param animationState state the decay animation runs on
 * @param decayAnimationSpec spec of the decay animation
 * @param performFling called with the offset consumed on each step
 * @return the offset still left to reach [targetOffset] and the final animation state
 */
suspend fun runSnapFling(
    dragScope: c9m,
    targetOffset: Float,
    animationState: a01<Float, *>,
    decayAnimationSpec: ju6<Float>,
    performFling: (Float) -> Unit
): uz0<Float, *> {
    val remainingOffset = ssk()

    animationState.p(decayAnimationSpec, animationState.m() != 0f) {
        applyFlingStepLimited(targetOffset, remainingOffset, dragScope, performFling, this)
    }
    // remainingOffset.a holds the offset covered so far. For example, target 100 with 80 covered
    // returns 20.
    return uz0(targetOffset - remainingOffset.a, animationState)
}

fun velocityForDirection(direction: c8a, initialVelocity: Float, fling: Float): Float {
    val decelerationDirection = when (direction) {
        // Keeps whichever of the two has the smaller magnitude. For example, fling 3 and
        // initialVelocity -5 gives 3.
        c8a.a.a() -> if (Math.abs(fling) <= Math.abs(initialVelocity)) fling else initialVelocity
        c8a.a.b() -> fling
        c8a.a.c() -> initialVelocity
        else -> 0f
    }
    // Infinite results become 0 so an unbounded value never reaches the animation.
    return if (decelerationDirection.isFiniteSpeed()) {
        decelerationDirection
    } else {
        0f
    }
}

fun Float.isFiniteSpeed() = this != Float.POSITIVE_INFINITY && this != Float.NEGATIVE_INFINITY

/**
 * A zero bound always gives 0. A positive bound caps the value from above and a negative one from
 * below. For example, (150, 100) gives 100, (-150, -100) gives -100 and (50, 100) gives 50.
 */
private fun clampToRange(value: Float, min: Float): Float = when {
    min == 0f -> 0f
    min > 0f -> value.coerceAtMost(min)
    else -> value.coerceAtLeast(min)
}

fun applyFlingStepLimited(
    initialVelocity: Float,
    remainingOffset: ssk,
    dragScope: c9m,
    performFling: (Float) -> Unit,
    animationScope: wz0<Float, *>
) {
    // The first argument acts as the bound. Once the animated value reaches it in magnitude, the
    // last step is cut at the bound and the animation ends.
    if (Math.abs(animationScope.e()) >= Math.abs(initialVelocity)) {
        val leftBound = clampToRange(animationScope.e(), initialVelocity)
        // Only the increment since the last step is scrolled. For example, 30 already covered and
        // a value of 50 scrolls 20.
        animateSnapStep(animationScope, dragScope, performFling, leftBound - remainingOffset.a)
        animationScope.a()
        remainingOffset.a = leftBound
    } else {
        animateSnapStep(
            animationScope,
            dragScope,
            performFling,
            animationScope.e() - remainingOffset.a
        )
        remainingOffset.a = animationScope.e()
    }
}

fun applyFlingStep(
    initialVelocity: Float,
    remainingOffset: ssk,
    dragScope: c9m,
    performFling: (Float) -> Unit,
    animationScope: wz0<Float, *>
) {
    val leftBound = clampToRange(animationScope.e(), initialVelocity)
    // passing value to consume between last partial value and current partial value
    val delta = leftBound - remainingOffset.a
    val consumed = try {
        dragScope.e(delta)
    } catch (exception: CancellationException) {
        animationScope.a()
        0f
    }
    performFling(consumed)
    // stop once the scroll consumes clearly less than asked or the value was clamped
    if (Math.abs(delta - consumed) > 0.5f || leftBound != animationScope.e()) animationScope.a()
    // Adds what was consumed, not the requested delta, so the tracked offset follows the real
    // scroll.
    remainingOffset.a += consumed
}

/**
 * Animation snap step performing scroll using [dragScope]
 *
 * @param animationScope  scope used to finish the animation when needed
 * @param dragScope  scope that performs the scroll
 * @param scrollBy called with the offset consumed by the scroll
 * @param delta the delta to perform scroll with
 */
fun animateSnapStep(
    animationScope: wz0<Float, *>,
    dragScope: c9m,
    scrollBy: (Float) -> Unit,
    delta: Float
) {
    val remainingDelta = try {
        dragScope.e(delta)
    } catch (exception: CancellationException) {
        animationScope.a()
        0f
    }
    scrollBy(remainingDelta)
    // stop once the scroll consumes clearly less than asked
    if (Math.abs(delta - remainingDelta) > 0.5f) animationScope.a()
}

/**
 * Animates [decayAnimationState] to [targetOffset] with [snapAnimationSpec] and scrolls [dragScope] along with
 * it, without going past [cancelOffset].
 */
suspend fun runSnapFlingWithSpec(
    dragScope: c9m,
    targetOffset: Float,
    cancelOffset: Float,
    decayAnimationState: a01<Float, *>,
    snapAnimationSpec: yz0<Float>,
    performFling: (Float) -> Unit
): uz0<Float, *> {
    val remainingOffset = ssk()
    // Read before the animation runs, because m() changes while it runs.
    val initialVelocity = decayAnimationState.m()

    decayAnimationState.r(targetOffset, snapAnimationSpec, decayAnimationState.m() != 0f) {
        applyFlingStep(
            cancelOffset,
            remainingOffset,
            dragScope,
            performFling,
            this
        )
    }
    // The velocity handed back never goes past the starting velocity in its direction, and it is 0
    // when that was 0.
    val finalVelocity = clampToRange(decayAnimationState.m(), initialVelocity)
    return uz0(targetOffset - remainingOffset.a, decayAnimationState.g(velocity = finalVelocity))
}

suspend fun animateWithSpec(
    dragScope: c9m,
    offset: Float,
    velocity: Float,
    animation: jd1<Float, *>,
    performFling: (Float) -> Unit
) = animation.a(dragScope, offset, velocity, performFling)
