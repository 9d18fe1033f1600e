/*
 * Lays out a RecyclerView as a stack of cards. The item at the top position is drawn in front and
 * follows the drag, while up to the configured visible count of following items sit behind it,
 * offset, scaled and faded according to swipe progress. Scroll callbacks feed drag offsets into
 * the shared CardStackState and call updateLayout, which reattaches cached views and applies each
 * card's transforms. onScrollStateChanged moves an animation state machine in which the target and
 * top positions decide whether a SwipeSmoothScroller swipes forward or rewinds. Dragging against
 * the last swipe direction restores the previous card.
 */
package uz.click.evo.utils.layoutmanagers.stackcard

import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import uz.myid.android.sdk.CardStackListener
import uz.myid.android.sdk.CardStackState
import uz.myid.android.sdk.StackSettings
import uz.myid.android.sdk.SwipeDirection
import uz.myid.android.sdk.SwipeSmoothScroller
import uz.myid.android.sdk.SwipeTracker
import uz.myid.android.sdk.VibratorManager

class CardStackLayoutManager(
    cardStackListener: CardStackListener? = null,
    private val density: Float,
    private val enableVibrator: Boolean = false,
    private val vibratorManager: VibratorManager
) :
    RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {
    
    /**
     * Set when a drag has triggered a rewind, so the same drag cannot trigger another one; it is
     * cleared when the next drag starts.
     */
    private var rewindStarted = false
    private var lastRecycler: RecyclerView.Recycler? = null
    
    /**
     * Read during layout for visible count, scale step, vertical offset and maximum rotation; its
     * animation speed is changed by the rewind and settle logic.
     */
    private val stackSettings = StackSettings()
    /**
     * Holds the top and target positions, drag offsets, swipe progress, animation state and the
     * per-layout view cache that most methods here read or write.
     */
    private val stackState = CardStackState()
    /**
     * Keeps the direction of the last completed swipe, which scrollHorizontallyBy uses to detect a
     * rewind drag, plus the latest touch coordinates and tilt.
     */
    private val swipeTracker = SwipeTracker()
    
    /**
     * Returns the stack settings.
     *
     * @return The stack settings
     */
    fun getStackSettings(): StackSettings {
        return stackSettings
    }
    
    /**
     * Returns the current stack state.
     *
     * @return The stack state
     */
    fun getCardStackState(): CardStackState {
        return stackState
    }
    
    fun getTopPosition(): Int {
        return stackState.getTopPosition()
    }
    
    /**
     * The listener passed to the constructor is not kept, so this is always null.
     */
    fun getCardStackListener(): CardStackListener? {
        return null
    }
    
    fun resetRotation(view: View) {
        view.rotation = 0f
    }
    
    fun resetScale(view: View) {
        view.scaleX = 1f
        view.scaleY = 1f
    }
    
    fun resetTranslation(view: View) {
        view.translationX = 0f
        view.translationY = 0f
    }
    
    fun resetAlpha(view: View) {
        view.alpha = 1f
    }
    
    fun setTopPosition(position: Int) {
        stackState.setTopPosition(position)
    }
    
    /**
     * Resets progress, makes the requested position the target and aims the scroller at the
     * current top card; the settle and idle handlers keep swiping until the top reaches the
     * target.
     */
    fun swipeTo(position: Int) {
        stackState.setSwipeProgress(0f)
        stackState.setTargetPosition(position)
        val scroller = SwipeSmoothScroller(SwipeSmoothScroller.AnimationType.AutomaticSwipe, this)
        scroller.setTargetPosition(getTopPosition())
        startSmoothScroll(scroller)
    }
    
    /**
     * Positions after the top are reached by swiping forward; any other position goes through
     * rewindTo.
     */
    fun smoothScrollTo(position: Int) {
        if (stackState.getTopPosition() < position) {
            swipeTo(position)
        } else {
            rewindTo(position)
        }
    }
    
    fun rewindTo(position: Int) {
        stackState.setSwipeProgress(0f)
        stackState.setTargetPosition(position)
        // The top moves back one card before the scroller is created, so the rewind animates the
        // card just before the old top; idle handling repeats this until the top reaches the
        // target.
        setTopPosition(getTopPosition() - 1)
        val scroller = SwipeSmoothScroller(SwipeSmoothScroller.AnimationType.AutomaticRewind, this)
        scroller.setTargetPosition(getTopPosition())
        startSmoothScroll(scroller)
    }
    
    /**
     * Unlike rewindTo, this only clears the target to -1 and steps the top back; it starts no
     * scroller, so the ongoing drag carries the restored card.
     */
    fun prepareRewind() {
        stackState.setTargetPosition(-1)
        setTopPosition(getTopPosition() - 1)
    }
    
    fun updateLayout(recycler: RecyclerView.Recycler) {
        stackState.setViewportWidth(width)
        stackState.setViewportHeight(height)
        // A swipe counts as finished once a swipe is being prepared, the target is -1 or still
        // ahead, and the drag has passed the full viewport width or height. The top then advances
        // by one, the direction is taken from the sign of dragX, and the drag is zeroed for the
        // next card.
        if (stackState.getAnimationState() == CardStackState.AnimationState.PrepareSwipeAnimation && (stackState.getTargetPosition() == -1 || stackState.getTopPosition() < stackState.getTargetPosition()) && (abs(stackState.getDragX()) > width || abs(
                stackState.getDragY()
            ) > height)
        ) {
            stackState.setAnimationState(CardStackState.AnimationState.SwipeAnimating)
            setTopPosition(getTopPosition() + 1)
            swipeTracker.setDirection(if (stackState.getDragX() < 0) SwipeDirection.LEFT else SwipeDirection.RIGHT)
            stackState.setDragX(0)
            stackState.setDragY(0)
        }
        // Every attached view is cached by adapter position and detached, so the loop below can
        // reattach the views that are still visible without rebinding them.
        for (childIndex in 0 until childCount) {
            val child = getChildAt(childIndex)
            val childPosition = getPosition(child!!)
            stackState.getViewCache().put(childPosition, child)
        }
        for (cacheIndex in 0 until stackState.getViewCache().size()) {
            val cached = stackState.getViewCache().valueAt(cacheIndex)
            detachView(cached)
        }
        val top = paddingTop
        val left = paddingLeft
        val right = width - paddingRight
        val bottom = height - paddingBottom
        var position = getTopPosition()
        // Covers positions from the top up to visible count cards ahead and stops at the last
        // item. For example, top 3, visible count 3 and 5 items lay out positions 3 and 4.
        while (position < getTopPosition() + stackSettings.getVisibleCount() && position < itemCount) {
            var view = stackState.getViewCache().get(position)
            // Only views missing from the cache are fetched from the recycler, then measured and
            // laid out to fill the padded area; cached views keep their earlier layout.
            if (view == null) {
                view = recycler.getViewForPosition(position)
                // Adding at index 0 puts each deeper card behind the cards already added, so the
                // top card ends up drawn in front.
                addView(view, 0)
                measureChildWithMargins(view, 0, 0)
                layoutDecoratedWithMargins(view, left, top, right, bottom)
            } else {
                attachView(view, 0)
                stackState.getViewCache().remove(position)
            }
            val rect = Rect()
            view.getDrawingRect(rect)
            // Cards deeper than the second one only show a strip at their bottom
            if (getTopPosition() != position && getTopPosition() + 1 != position) {
                rect.top = rect.bottom - (this.density * 48f + 4.5).toInt()
            }
            view.setClipBounds(rect)
            // All transforms are reset first, so values left from an earlier pass, or from a
            // card's earlier place in the stack, do not carry over.
            resetTranslation(view)
            resetScale(view)
            resetRotation(view)
            resetAlpha(view)
            // The top card follows the drag and rotates with dragX. The other cards move, scale
            // and fade toward the next slot forward as swipe progress grows from 0 to 1.
            if (position == getTopPosition()) {
                applyDragTranslation(view)
                resetScale(view)
                applyRotation(view)
                applyTopCardAlpha(view)
            } else {
                val index = position - getTopPosition()
                applyVerticalOffset(view, index)
                applyScale(view, index)
                resetRotation(view)
                resetAlpha(view)
                applyAlpha(view, index)
            }
            ++position
        }
        // Cached views that were not reattached belong to positions that are no longer visible, so
        // they are recycled; the cache is then cleared for the next pass.
        for (cacheIndex in 0 until stackState.getViewCache().size()) {
            val cached = stackState.getViewCache().valueAt(cacheIndex)
            removeAndRecycleView(cached, recycler)
        }
        stackState.getViewCache().clear()
    }
    
    /**
     * Swipe progress is how far the touch sits above the middle of the top card's area, measured
     * in half viewport heights. For example, with height 1000, the top view at 0 and y 250,
     * progress is (500 - 250) / 500 = 0.5. Tilt is the same distance from the viewport centre, in
     * pixels.
     */
    fun updateTouchPosition(x: Float, y: Float) {
        if (stackState.getTopPosition() < itemCount) {
            val topView = findViewByPosition(getTopPosition())
            val halfHeight = (height / 2f).toFloat()
            stackState.setSwipeProgress(-(y - halfHeight - (topView?.top ?: 0)) / halfHeight)
        }
        swipeTracker.setX(x)
        swipeTracker.setY(y)
        swipeTracker.setTilt(-(y - height / 2f))
    }
    
    /**
     * Rotation grows linearly with dragX. A drag across the full width gives the maximum rotation
     * times the rotation factor, and half the width gives half of that.
     */
    fun applyRotation(view: View) {
        view.rotation =
            stackState.getDragX() * stackSettings.getMaxRotation() / width * stackState.getRotationFactor()
    }
    
    /**
     * Interpolates between this card's scale and the scale of the slot in front of it. With a
     * scale step of 0.95 and index 2, scaleX moves from 0.9 at progress 0 to 0.95 at progress 1.
     */
    fun applyScale(view: View, index: Int) {
        val currentScale = (1.0f - index * (1.0f - stackSettings.getScaleStep())).toFloat()
        val scale = currentScale + ((1.0f - (index - 1) * (1.0f - stackSettings.getScaleStep())) - currentScale) * stackState.getSwipeProgress()
        view.scaleX = scale
    }
    
    /**
     * The second card fades in from 0.5 to 1 and the third from 0 to 0.5 as progress goes from 0
     * to 1; deeper cards keep the alpha of 1 set by resetAlpha.
     */
    fun applyAlpha(view: View, index: Int) {
        when (index) {
            1 -> {
                view.alpha = stackState.getSwipeProgress() / 2.0f + 0.5f
            }
            
            2 -> {
                view.alpha = stackState.getSwipeProgress() / 2.0f
            }
            
            else -> {
            }
        }
    }
    
    fun applyDragTranslation(view: View) {
        view.translationX = stackState.getDragX().toFloat()
        view.translationY = stackState.getDragY().toFloat()
    }
    
    /**
     * The pixel offset per slot is the configured offset times density, rounded. For example,
     * offset 8 at density 2 gives 16, so index 2 moves from 32 toward 16 and reaches 24 at
     * progress 0.5.
     */
    fun applyVerticalOffset(view: View, index: Int) {
        val offset = (stackSettings.getVerticalOffset() * density + 0.5f).toInt()
        val current = (index * offset).toFloat()
        val previous = ((index - 1) * offset).toFloat()
        view.translationY = current - (current - previous) * stackState.getSwipeProgress()
    }
    
    /**
     * The top card stays opaque until progress 0.5 and then fades by 1.5 per unit of progress;
     * progress 0.8 gives 1 - 0.3 x 1.5 = 0.55.
     */
    fun applyTopCardAlpha(view: View) {
        if (stackState.getSwipeProgress() - 0.5f > 0.0f) {
            view.alpha = 1.0f - (stackState.getSwipeProgress() - 0.5f) * 1.5f
        } else {
            view.alpha = 1.0f
        }
    }
    
    override fun canScrollHorizontally(): Boolean {
        return true
    }
    
    override fun canScrollVertically(): Boolean {
        return false
    }
    
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return null
    }
    
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
    }
    
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // After scrapping, no views are attached, so updateLayout takes every visible card from
        // the recycler. If the data shrank below the top position, the top is clamped to the last
        // item; an empty adapter leaves the top unchanged.
        detachAndScrapAttachedViews(recycler)
        if (itemCount != 0 && itemCount - 1 < getTopPosition()) {
            setTopPosition(itemCount - 1)
        }
        updateLayout(recycler)
        state.didStructureChange()
    }
    
    override fun onScrollStateChanged(scrollState: Int) {
        // A new drag clears the rewind guard and enters Dragging. Settling vibrates if enabled.
        // Both settling and idle end a drag-triggered rewind by restoring speed 0.1, going Idle
        // and clearing the target.
        when (scrollState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                if (rewindStarted) {
                    rewindStarted = false
                }
                stackState.setAnimationState(CardStackState.AnimationState.Dragging)
            }
            
            RecyclerView.SCROLL_STATE_SETTLING -> {
                if (enableVibrator) {
                    vibratorManager.vibrate()
                }
                if (stackState.getAnimationState() === CardStackState.AnimationState.PrepareRewindAnimating) {
                    stackSettings.setAnimationSpeed(0.1f)
                    stackState.setAnimationState(CardStackState.AnimationState.Idle)
                    stackState.setTargetPosition(-1)
                } else if (stackState.getAnimationState() !== CardStackState.AnimationState.PrepareSwipeAnimation) {
                    // While settling, a target of -1 ends in Idle. A target ahead marks
                    // PrepareSwipeAnimation so updateLayout can finish the swipe once the drag
                    // leaves the viewport, and a target behind marks RewindAnimating.
                    if (stackState.getTargetPosition() == -1) {
                        stackState.setAnimationState(CardStackState.AnimationState.Idle)
                        stackSettings.setAnimationSpeed(0.1f)
                        return
                    }
                    if (stackState.getTopPosition() < stackState.getTargetPosition()) {
                        stackState.setAnimationState(CardStackState.AnimationState.PrepareSwipeAnimation)
                        return
                    }
                    if (stackState.getTargetPosition() < stackState.getTopPosition()) {
                        stackState.setAnimationState(CardStackState.AnimationState.RewindAnimating)
                        return
                    }
                }
            }
            
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (stackState.getAnimationState() === CardStackState.AnimationState.PrepareRewindAnimating) {
                    stackSettings.setAnimationSpeed(0.1f)
                    stackState.setAnimationState(CardStackState.AnimationState.Idle)
                    stackState.setTargetPosition(-1)
                } else if (stackState.getAnimationState() !== CardStackState.AnimationState.PrepareSwipeAnimation) {
                    // Once idle, the remaining distance to the target is covered one card per call
                    // by starting another automatic swipe or rewind, until the top equals the
                    // target and the state returns to Idle.
                    if (stackState.getTargetPosition() == -1) {
                        stackState.setAnimationState(CardStackState.AnimationState.Idle)
                        stackSettings.setAnimationSpeed(0.1f)
                        return
                    }
                    if (stackState.getTopPosition() < stackState.getTargetPosition()) {
                        swipeTo(stackState.getTargetPosition())
                        return
                    }
                    if (stackState.getTargetPosition() < stackState.getTopPosition()) {
                        rewindTo(stackState.getTargetPosition())
                        return
                    }
                    stackState.setAnimationState(CardStackState.AnimationState.Idle)
                    stackState.setTargetPosition(-1)
                }
            }
        }
    }
    
    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Each step adds -dx to dragX, except while a swipe is animating, when nothing is
        // consumed.
        lastRecycler = recycler
        if (stackState.getAnimationState() == CardStackState.AnimationState.SwipeAnimating) {
            return 0
        }
        stackState.setDragX(stackState.getDragX() - dx)
        // Dragging against the last swipe direction brings the previous card back
        if (!rewindStarted) {
            // A rewind needs a card before the top. It sets dragX to half the width on the side
            // the last card left toward and returns 0, so this step moves nothing. The 9999
            // animation speed stays until settle or idle sets it back to 0.1.
            when (swipeTracker.getDirection()) {
                SwipeDirection.LEFT -> {
                    if (stackState.getDragX() > 0) {
                        if (getTopPosition() - 1 >= 0) {
                            stackSettings.setAnimationSpeed(9999.0f)
                            stackState.setAnimationState(CardStackState.AnimationState.PrepareRewindAnimating)
                            prepareRewind()
                            rewindStarted = true
                            stackState.setDragX(-width / 2)
                            return 0
                        }
                    }
                }
                SwipeDirection.RIGHT -> {
                    if (stackState.getDragX() < 0) {
                        if (getTopPosition() - 1 >= 0) {
                            stackSettings.setAnimationSpeed(9999.0f)
                            stackState.setAnimationState(CardStackState.AnimationState.PrepareRewindAnimating)
                            prepareRewind()
                            rewindStarted = true
                            stackState.setDragX(width / 2)
                            return 0
                        }
                    }
                }
                else -> {
                }
            }
        }
        // While a card follows the top, the drag is laid out and dx is consumed. On the last card,
        // dragX is reset to 0 without a new layout, though dx is still reported as consumed.
        if (getTopPosition() < itemCount - 1) {
            updateLayout(recycler)
            return dx
        }
        stackState.setDragX(0)
        return dx
    }
    
    override fun scrollToPosition(position: Int) {
        // Requests for the current top or for a position outside 0..itemCount reset the state to
        // Idle with no target. Valid requests jump without animation, but only when the state is
        // Idle.
        if (position == getTopPosition() || position < 0 || itemCount < position) {
            stackState.setAnimationState(CardStackState.AnimationState.Idle)
            stackState.setTargetPosition(-1)
            return
        }
        if (stackState.getAnimationState() == CardStackState.AnimationState.Idle) {
            setTopPosition(position)
            requestLayout()
        }
    }
    
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Vertical drag is accumulated and laid out at once; it is blocked while a swipe animates.
        if (stackState.getAnimationState() != CardStackState.AnimationState.SwipeAnimating) {
            stackState.setDragY(stackState.getDragY() - dy)
            updateLayout(recycler)
            return dy
        }
        return 0
    }
    
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // Uses the same range check as scrollToPosition; valid positions animate through
        // smoothScrollTo, but only from Idle.
        if (position == getTopPosition() || position < 0 || itemCount < position) {
            stackState.setAnimationState(CardStackState.AnimationState.Idle)
            stackState.setTargetPosition(-1)
        } else if (stackState.getAnimationState() == CardStackState.AnimationState.Idle) {
            smoothScrollTo(position)
        }
    }
    
    companion object
}
