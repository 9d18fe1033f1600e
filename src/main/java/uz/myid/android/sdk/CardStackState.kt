package uz.myid.android.sdk

import android.util.SparseArray
import android.view.View
import kotlin.math.abs

/**
 * Where the card stack stands: its top card, the target of a running swipe or rewind, the drag of
 * the top card and the views kept between layouts (written from CardStackLayoutManager,
 * CardStackSnapHelper and SwipeSmoothScroller).
 */
class CardStackState {
    enum class AnimationState {
        Idle, Dragging, SwipeAnimating, RewindAnimating, PrepareSwipeAnimation, PrepareRewindAnimating
    }

    private var animationState = AnimationState.Idle
    private var topPosition = 0
    private var targetPosition = -1
    private var swipeProgress = 0f
    private var dragX = 0
    private var dragY = 0
    private var viewportWidth = 0
    private var viewportHeight = 0
    private val viewCache = SparseArray<View>()

    fun getAnimationState(): AnimationState = animationState
    fun setAnimationState(state: AnimationState) { animationState = state }
    fun getTopPosition(): Int = topPosition
    fun setTopPosition(position: Int) { topPosition = position }
    fun getTargetPosition(): Int = targetPosition
    fun setTargetPosition(position: Int) { targetPosition = position }
    fun getSwipeProgress(): Float = swipeProgress
    fun setSwipeProgress(progress: Float) { swipeProgress = progress }
    fun getDragX(): Int = dragX
    fun setDragX(x: Int) { dragX = x }
    fun getDragY(): Int = dragY
    fun setDragY(y: Int) { dragY = y }
    fun getViewportWidth(): Int = viewportWidth
    fun setViewportWidth(width: Int) { viewportWidth = width }
    fun getViewportHeight(): Int = viewportHeight
    fun setViewportHeight(height: Int) { viewportHeight = height }
    fun getViewCache(): SparseArray<View> = viewCache

    /** The top card turns the way it is dragged. */
    fun getRotationFactor(): Float = 1f

    /** The side the top card is dragged to. */
    fun getTopItem(): SwipeDirection =
        if (abs(dragX) >= abs(dragY)) {
            if (dragX < 0) SwipeDirection.LEFT else SwipeDirection.RIGHT
        } else {
            if (dragY < 0) SwipeDirection.TOP else SwipeDirection.BOTTOM
        }
}
