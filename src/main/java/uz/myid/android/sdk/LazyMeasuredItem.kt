/*
 * Places a group of measured items (one lazy-list entry) in a horizontal or vertical layout,
 * storing x and y pairs packed into one Long with x in the high 32 bits and y in the low 32 bits.
 * initPlacement must run before placeItems, because it sets the main-axis layout size, the shared
 * placement offset and the visible bounds minOffset and maxOffset. shiftOffsets moves that shared
 * offset while scrolling. placeItems then lets the animation entries from animationProvider adjust
 * each item, mirrors the result for reverse layouts, and hands it to the placement scope.
 */
package uz.myid.android.sdk

internal class LazyMeasuredItem(
    private val index: Int,
    private val key: Any,
    private val vertical: Boolean,
    private val crossAxisOffset: Int,
    scrollOffset: Int,
    private val reverseLayout: Boolean,
    private val layoutDirection: zcd,
    private val beforeContentPadding: Int,
    private val afterContentPadding: Int,
    private val items: List<cmj>,
    private val contentOffset: Long,
    private val contentType: Any?,
    private val animationProvider: gjd,
    private val lazySize: Long,
    private val lane: Int,
    private val spacing: Int
) : kgd, ckd {
    var minOffset: Int = 0
        private set

    var maxOffset: Int = 0
        private set

    private var animating: Boolean = false

    /**
     * Int.MIN_VALUE means no layout size has been set yet, and placeItems checks for this
     * sentinel.
     */
    private var mainAxisLayoutSize: Int = Int.MIN_VALUE

    /**
     * Holds the largest main-axis size among the items (height when vertical, width otherwise), or
     * 0 when there are no items.
     */
    val maxCrossAxisSize: Int = items.maxOfOrNull {
        it.mainAxis()
    } ?: 0

    /**
     * Floored at zero, so scrollOffset -30 with a size of 20 gives 0, not -10.
     */
    private val maxScrollOffset: Int =
        (scrollOffset + maxCrossAxisSize).coerceAtLeast(0)

    /**
     * When vertical, crossAxisOffset goes in the high half and the size in the low half, and
     * horizontal swaps them; vertical with offset 5 and size 100 gives (5 shl 32) or 100.
     */
    private val packedOffset: Long = if (vertical)
        coc.c(crossAxisOffset.toLong() shl 32 or (maxCrossAxisSize.toLong() and 0xFFFFFFFFL)) else
        coc.c(crossAxisOffset.toLong() and 0xFFFFFFFFL or (maxCrossAxisSize.toLong() shl 32))

    private var placementOffset: Long = tnc.b.b()

    /**
     * Stays -1 until initPlacement stores the startOuter and endOuter indices, and k() always
     * passes -1 for both.
     */
    private var firstVisibleItem: Int = -1

    private var lastVisibleItem: Int = -1

    override fun a(): Long = packedOffset

    override fun b(): Int = items.size

    override fun c(): Long = lazySize

    override fun d(): Long = placementOffset

    override fun e(animating: Boolean) {
        this.animating = animating
    }

    override fun f(): Boolean = animating

    override fun g(): Int = spacing

    override fun getIndex(): Int = index

    override fun getKey(): Any = key

    override fun h(): Int = firstVisibleItem

    override fun i(): Boolean = vertical

    override fun j(): Int = lastVisibleItem

    override fun k(offset: Int, side: Int, layoutWidth: Int, layoutHeight: Int) {
        initPlacement(offset, side, layoutWidth, layoutHeight, -1, -1)
    }

    override fun l(): Int = maxScrollOffset

    override fun m(index: Int): Any? = items[index].g()

    /**
     * Ignores the index and returns the one offset shared by all items.
     */
    override fun n(index: Int): Long = d()

    override fun o(): Int = lane

    private fun cmj.mainAxis(): Int = if (vertical) K0() else T0()

    fun initPlacement(
        offset: Int,
        side: Int,
        layoutWidth: Int,
        layoutHeight: Int,
        startOuter: Int,
        endOuter: Int
    ) {
        mainAxisLayoutSize = if (vertical) {
            layoutHeight
        } else {
            layoutWidth
        }
        val crossAxisLayoutSize = if (vertical) layoutWidth else layoutHeight
        // Right-to-left vertical layouts mirror the cross axis offset
        val crossOffset = if (vertical && layoutDirection == zcd.Rtl) {
            crossAxisLayoutSize - side - crossAxisOffset
        } else {
            side
        }
        // Vertical keeps the cross offset as x and the main-axis offset as y, and horizontal
        // reverses that.
        placementOffset = if (vertical) {
            tnc.d(crossOffset.toLong() shl 32 or (offset.toLong() and 0xFFFFFFFFL))
        } else {
            tnc.d(offset.toLong() shl 32 or (crossOffset.toLong() and 0xFFFFFFFFL))
        }
        firstVisibleItem = startOuter
        lastVisibleItem = endOuter
        // Bounds include the content padding: a height of 800, padding before 16 and after 24 give
        // -16 to 824.
        minOffset = -beforeContentPadding
        maxOffset = mainAxisLayoutSize + afterContentPadding
    }

    /**
     * Only maxOffset is refreshed here, and minOffset keeps its last value.
     */
    fun setMainAxisLayoutSize(mainAxisLayoutSize: Int) {
        this.mainAxisLayoutSize = mainAxisLayoutSize
        maxOffset = mainAxisLayoutSize + afterContentPadding
    }

    private fun Long.extractMainAxis() = if (vertical) {
        tnc.j(this)
    } else {
        tnc.i(this)
    }

    fun shiftOffsets(shift: Int, excludeAnimating: Boolean) {
        // Returns early while the animating flag set through e() is true, so the offset stays as
        // it is.
        if (f()) return

        d().also {
            // The shift applies only to the main-axis coordinate: y when vertical, x otherwise.
            val x = if (vertical) tnc.i(it) else tnc.i(it) + shift
            val y = if (vertical) tnc.j(it) + shift else tnc.j(it)
            placementOffset = tnc.d(x.toLong() shl 32 or (y.toLong() and 0xFFFFFFFFL))
        }

        // When the flag is set, each item's animation entry also has its s() value shifted the
        // same way and stored back through J.
        if (excludeAnimating) {
            repeat(b()) {
                animationProvider.e(key, it)?.run {
                    s().also {
                        val x = if (vertical) tnc.i(it) else tnc.i(it) + shift
                        val y = if (vertical) tnc.j(it) + shift else tnc.j(it)
                        J(tnc.d(x.toLong() shl 32 or (y.toLong() and 0xFFFFFFFFL)))
                    }
                }
            }
        }
    }

    fun placeItems(
        scope: cmj.a,
        isLookingAhead: Boolean
    ) {
        // This check enforces the precondition that initPlacement or setMainAxisLayoutSize ran
        // first.
        if (mainAxisLayoutSize == Int.MIN_VALUE) {
            ogc.a("position() should be called first")
        }
        val minOffset = minOffset
        val maxOffset = maxOffset
        repeat(b()) { index ->
            val placeable = items[index]
            // An item whose main-axis position is at or below this value lies wholly before the
            // visible area.
            val minOffsetToFirstVisible = minOffset - placeable.mainAxis()
            val offsetToFirstVisible = maxOffset
            var offset = d()
            val animatedPlacement = animationProvider.e(key, index)
            val graphicsLayer = animatedPlacement?.run {
                // In lookahead passes the animation entry only receives the offset through F, and
                // the target is not applied.
                if (isLookingAhead) {
                    F(offset)
                } else {
                    // Takes q() unless it equals bjd.s.a(), in which case the current offset is
                    // used, and combines it with r().
                    val targetOffset = tnc.m(
                        if (!tnc.h(q(), bjd.s.a())) {
                            q()
                        } else offset,
                        r()
                    )
                    // Both the current and the target offset lie outside the visible bounds
                    if ((offset.extractMainAxis() <= minOffsetToFirstVisible &&
                            targetOffset.extractMainAxis() <= minOffsetToFirstVisible) ||
                        (offset.extractMainAxis() >= offsetToFirstVisible &&
                                targetOffset.extractMainAxis() >= offsetToFirstVisible)
                    ) {
                        // Called only when both the current and the target position fall on the
                        // same side outside the bounds.
                        animatedPlacement.n()
                    }
                    offset = targetOffset
                }
                // Whatever p() returns becomes the graphics layer, and a null result selects plain
                // placement below.
                p()
            }
            if (reverseLayout) {
                val mainAxisSize = placeable.mainAxis()
                val x: Int
                val y: Int
                if (vertical) {
                    x = tnc.i(offset)
                    // Mirrors along the main axis: a layout size of 800, position 100 and item
                    // size 50 give 650.
                    y = mainAxisLayoutSize - tnc.j(offset) - mainAxisSize
                } else {
                    x = mainAxisLayoutSize - tnc.i(offset) - mainAxisSize
                    y = tnc.j(offset)
                }
                offset = tnc.d(x.toLong() shl 32 or (y.toLong() and 0xFFFFFFFFL))
            }
            // contentOffset is combined after mirroring, so it is never mirrored itself.
            offset = tnc.m(offset, contentOffset)
            // Only the final, non-lookahead offset is recorded on the animation entry through E.
            if (!isLookingAhead) {
                animatedPlacement?.E(offset)
            }
            if (vertical) {
                if (graphicsLayer != null) {
                    scope.s0(placeable, offset, graphicsLayer)
                } else {
                    scope.q0(placeable, offset)
                }
            } else {
                if (graphicsLayer != null) {
                    scope.i0(placeable, offset, graphicsLayer)
                } else {
                    scope.h0(placeable, offset)
                }
            }
        }
    }
}
