/*
 * Scrolls a list towards a target item through a ScrollAdapter in two phases. A loop runs
 * successive animations that feed clamped deltas into consumeScrollDelta. Each pass has a capped
 * travel, and from the second pass on it can jump with scrollToItem while the target is still far
 * away. Once the target is visible, a ScrollInterruptException carries its offset and the
 * animation state out of the loop into a settle animation, which ends with an exact scrollToItem.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.dp

import kotlin.math.abs
import kotlin.math.max

/**
 * Floor, in pixels after conversion, for a pass's animation distance.
 */
val SettleThreshold = 50.dp

/**
 * Travel after which a pass cancels its animation, so that the loop starts a fresh one.
 */
val MinSpringDistance = 1500.dp

/**
 * Cap for a pass's animation distance.
 */
val MaxSpringDistance = 2500.dp

/**
 * Scrolls [nestedScrollAdapter] towards the item at [index] with repeated animations until the
 * item becomes visible, then settles onto it with a last animation and snaps to the exact position.
 * [scrollOffsetBackward] is the number of items that may be skipped by an instant jump.
 */
suspend fun animateToIndex(
    nestedScrollAdapter: ScrollAdapter,
    index: Int,
    scrollOffsetForward: Int,
    scrollOffsetBackward: Int,
    density: Density
) {
    if (index < 0) preconditionFailed("Index should be non-negative")

    val minSpringDistance = with(density) { MinSpringDistance.toPx() }
    val maxSpringDistance = with(density) { MaxSpringDistance.toPx() }
    val settleIfCloserThanPx = with(density) { SettleThreshold.toPx() }

    var keepScrolling = true
    // Animation state shared across passes; each pass copies it with only the value reset, so its
    // velocity decides whether the next animation starts immediately.
    var animationRef = instantKickoff(0f)

    try {
        // Initial check that target is already there or in the right bounds
        if (isIndexVisible(nestedScrollAdapter, index)) {
            val scrollOffset = nestedScrollAdapter.offsetOfIndex(index)
            // The target is already visible, so the loop is skipped and the settle phase in the
            // catch block starts from the item's current offset.
            throw ScrollInterruptException(scrollOffset, animationRef)
        }
        // The direction is fixed once here; because the target is not visible, it lies either
        // after or before the visible range.
        val targetIsForward = index > nestedScrollAdapter.firstVisibleItemIndex()

        var dynamicSettleAfterIterations = 1
        while (keepScrolling && nestedScrollAdapter.itemCount > 0) {
            val offsetOfIndex = nestedScrollAdapter.offsetOfIndex(index)
            // The distance is used as a magnitude and signed by direction below. At 1 px per dp,
            // 30 becomes 50 (the floor), 800 stays 800, and -3000 becomes 2500 (the cap).
            val finalDistance = (offsetOfIndex + scrollOffsetForward).let {
                when {
                    abs(it) < maxSpringDistance -> max(abs(it.toFloat()), settleIfCloserThanPx)
                    else -> maxSpringDistance
                }
            }
            val currentToFinalDelta = if (targetIsForward) finalDistance else -finalDistance

            animationRef = animationRef.copy(value = 0f)

            var lastAnimatedValue = 0f
            animationRef.animate(
                targetValue = currentToFinalDelta,
                startImmediately = animationRef.velocity != 0f
            ) {
                if (!isIndexVisible(nestedScrollAdapter, index)) {
                    // We haven't reached it yet, follow the animated value without passing the target.
                    val clampedValue = if (currentToFinalDelta > 0f) {
                        // Clamping keeps the scroll from passing this pass's target even if the
                        // animated value overshoots it.
                        value.coerceAtMost(currentToFinalDelta)
                    } else {
                        value.coerceAtLeast(currentToFinalDelta)
                    }
                    val scrollingDelta = clampedValue - lastAnimatedValue
                    val consumed = nestedScrollAdapter.consumeScrollDelta(scrollingDelta)
                    if (!isIndexVisible(nestedScrollAdapter, index) && !isBeyondTarget(
                            targetIsForward,
                            nestedScrollAdapter,
                            index,
                            scrollOffsetForward
                        )
                    ) {
                        // The adapter could not take the whole delta, so further passes would make
                        // no progress.
                        if (scrollingDelta != consumed) {
                            // Non-consumable delta is detected. Stop the animation.
                            cancelAnimation()
                            keepScrolling = false
                            return@animate
                        }
                        lastAnimatedValue += scrollingDelta

                        // Stop this animation once it has travelled past the spring distance,
                        // the next iteration starts a fresh one.
                        if (targetIsForward) {
                            // Cancelling ends only this animate call; the while loop then starts a
                            // new pass from value 0.
                            if (value > minSpringDistance) cancelAnimation()
                        } else {
                            if (value < -minSpringDistance) cancelAnimation()
                        }
                        // If it's not reached yet and we've done at least one iteration, jump
                        // closer when the target is still too many items away.
                        if (targetIsForward) {
                            if (dynamicSettleAfterIterations >= 2 &&
                                index - nestedScrollAdapter.lastVisibleItemIndex() > scrollOffsetBackward
                            ) {
                                // For example, with index 100, scrollOffsetBackward 5 and last
                                // visible 20, 80 > 5, so the list jumps to item 95 and later
                                // passes animate the rest.
                                nestedScrollAdapter.scrollToItem(index - scrollOffsetBackward, 0)
                            }
                        } else {
                            if (dynamicSettleAfterIterations >= 2 &&
                                nestedScrollAdapter.firstVisibleItemIndex() - index > scrollOffsetBackward
                            ) {
                                nestedScrollAdapter.scrollToItem(index + scrollOffsetBackward, 0)
                            }
                        }
                    }
                }

                // This is checked even after the visibility branch, so an overshoot is corrected
                // by an exact jump instead of a settle animation.
                if (isBeyondTarget(
                        targetIsForward,
                        nestedScrollAdapter,
                        index,
                        scrollOffsetForward
                    )
                ) {
                    // We went too far, jump back to the target.
                    nestedScrollAdapter.scrollToItem(index, scrollOffsetForward)
                    keepScrolling = false
                    cancelAnimation()
                    return@animate
                }

                // The target is visible - hand over to the final settle animation.
                if (isIndexVisible(nestedScrollAdapter, index)) {
                    val scrollOffset = nestedScrollAdapter.offsetOfIndex(index)
                    // Leaves both the animation and the loop; the catch block uses this offset as
                    // the remaining distance.
                    throw ScrollInterruptException(scrollOffset, animationRef)
                }
            }
            dynamicSettleAfterIterations++
        }
    } catch (exception: ScrollInterruptException) {
        val animation = exception.animation.copy(value = 0f)

        // exception.index holds the pixel offset from offsetOfIndex, not an item index; adding
        // scrollOffsetForward gives the distance left, and its sign gives the direction.
        val finalTarget = (exception.index + scrollOffsetForward).toFloat()
        var lastAnimatedValue = 0f

        animation.animate(
            targetValue = finalTarget,
            startImmediately = animation.velocity != 0f
        ) {
            val currentToFinalDelta = when {
                finalTarget > 0f -> value.coerceAtMost(finalTarget)
                finalTarget < 0f -> value.coerceAtLeast(finalTarget)
                else -> 0f
            }
            val scrollingDelta = currentToFinalDelta - lastAnimatedValue
            val consumed = nestedScrollAdapter.consumeScrollDelta(scrollingDelta)
            // Stops once the adapter refuses part of a delta or the value has been clamped at the
            // target.
            if (scrollingDelta != consumed || currentToFinalDelta != value) {
                cancelAnimation()
            }
            lastAnimatedValue += scrollingDelta
        }

        // Final tune-in
        nestedScrollAdapter.scrollToItem(index, scrollOffsetForward)
    }
}

fun isIndexVisible(itemProvider: ScrollAdapter, index: Int): Boolean {
    val firstVisible = itemProvider.firstVisibleItemIndex()
    val lastVisible = itemProvider.lastVisibleItemIndex()
    return (index >= firstVisible && index <= lastVisible)
}

/**
 * Going forward, this is true once the first visible item is past targetIndex, or is targetIndex
 * but scrolled further than targetScrollOffset; going backward, the comparisons are reversed.
 */
fun isBeyondTarget(
    isForward: Boolean,
    expectedXScroll: ScrollAdapter,
    targetIndex: Int,
    targetScrollOffset: Int
) = if (isForward) {
    expectedXScroll.firstVisibleItemIndex() > targetIndex ||
            (expectedXScroll.firstVisibleItemIndex() == targetIndex &&
                    expectedXScroll.firstVisibleItemScrollOffset() > targetScrollOffset)
} else {
    expectedXScroll.firstVisibleItemIndex() < targetIndex ||
            (expectedXScroll.firstVisibleItemIndex() == targetIndex &&
                    expectedXScroll.firstVisibleItemScrollOffset() < targetScrollOffset)
}
