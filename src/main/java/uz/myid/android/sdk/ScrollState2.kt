/*
 * Keeps the scroll offset, its upper bound and the last viewport size as observable state, plus
 * plain fields for the last visible bounds and constraints. update is the main entry point: it
 * recomputes the bound from content and viewport sizes, scrolls a moved visible region into view,
 * then clamps the offset into range. Saver keeps only offset and orientation, so the other values
 * start from their defaults after a restore.
 */
package uz.myid.android.sdk

/**
 * Holds a scroll offset, its maximum and the orientation. Can be saved and restored with [Saver].
 */
class ScrollState2(
    orientation: ScrollOrientation,
    initial: Float = 0f,
) {
    private val offset = MutableFloatStateFactory.create(initial)

    private val maxValue = MutableFloatStateFactory.create(0f)

    private val index = MutableIntStateFactory.create(0)

    private var visibleBounds: FloatRect = FloatRect.zero

    private var constraints: Long = SelectionRange.zero

    /**
     * Orientation of the scrollable - horizontal or vertical.
     */
    private val orientationState =
        ComposeStateHelper.createState(orientation, ComposeStateHelper.structuralEqualityPolicy())

    fun bringIntoView(
        topFloat: Float,
        bottomFloat: Float,
        containerSize: Int,
    ) {
        // Window is [offset, offset + containerSize]; && binds before ||. With offset 100 and size
        // 200, region 250..350 gives +50, region 50..120 gives -50, and region 50..400 (taller
        // than the window) gives +100, aligning its bottom.
        val scrollDelta =
            getOffset().run {
                val maxVisibleViewportSize = this + containerSize.toFloat()
                when {
                    bottomFloat > maxVisibleViewportSize ||
                        topFloat < this && bottomFloat - topFloat > containerSize.toFloat() ->
                        bottomFloat - maxVisibleViewportSize
                    topFloat < this && bottomFloat - topFloat <= containerSize.toFloat() -> topFloat - this
                    else -> 0f
                }
            }
        // The offset is not clamped here; update clamps it afterwards.
        setOffset(getOffset() + scrollDelta)
    }

    /**
     * Current scroll position value in pixels.
     */
    fun getOffset(): Float = offset.getFloat()

    /**
     * Maximum scroll position.
     */
    fun getMaxOffset(): Float = maxValue.getFloat()

    /**
     * The current orientation.
     */
    fun getOrientation(): ScrollOrientation = orientationState.value as ScrollOrientation

    /**
     * Returns the new start if it differs from the stored start, otherwise the new end if that
     * differs, otherwise the min of the new constraints.
     */
    fun compareConstraints(constraints: Long): Int =
        when {
            constraints.getStart() != this.constraints.getStart() -> constraints.getStart()

            constraints.getEnd() != this.constraints.getEnd() -> constraints.getEnd()

            else -> constraints.getMin()
        }

    fun setMaxOffset(newMax: Float) {
        // update the state objects
        maxValue.setFloat(newMax)
    }

    fun setOffset(newValue: Float) {
        offset.setFloat(newValue)
    }

    fun setConstraints(constraints: Long) {
        this.constraints = constraints
    }

    fun setIndex(newValue: Int) {
        index.setInt(newValue)
    }

    fun update(
        orientation: ScrollOrientation,
        visibleBounds: FloatRect,
        viewportSize: Int,
        contentSize: Int,
    ) {
        // Content 1000 with viewport 400 gives a maximum offset of 600.
        val newMaxValue = (contentSize - viewportSize).toFloat()
        setMaxOffset(newMaxValue)

        // Scrolls only when the region's left or top edge moved since the last stored bounds,
        // which are replaced only in that case; Vertical uses top and bottom, any other
        // orientation uses left and right.
        if (visibleBounds.left != this.visibleBounds.left || visibleBounds.top != this.visibleBounds.top) {
            bringIntoView(
                if (orientation == ScrollOrientation.Vertical) visibleBounds.top else visibleBounds.left,
                if (orientation == ScrollOrientation.Vertical) visibleBounds.bottom else visibleBounds.right,
                viewportSize,
            )
            this.visibleBounds = visibleBounds
        }

        // Offset 700 with maximum 600 becomes 600.
        val newOffset = getOffset().coerceIn(0f, newMaxValue)
        setOffset(newOffset)
        // The index state receives the viewport size.
        setIndex(viewportSize)
    }

    /**
     * restore reads list[0] as the Float offset and list[1] as the vertical flag, the same order
     * save writes them.
     */
    companion object {
        /**
         * The default saver for [ScrollState2]: stores the offset and whether the orientation is vertical.
         */
        val Saver: StateSaver<ScrollState2, *> =
            createListSaver(
                save = { listOf(it.getOffset(), it.getOrientation() == ScrollOrientation.Vertical) },
                restore = { list ->
                    ScrollState2(
                        orientation = (if (list[1] as Boolean) ScrollOrientation.Vertical else ScrollOrientation.Horizontal),
                        initial = list[0] as Float,
                    )
                },
            )
    }
}
