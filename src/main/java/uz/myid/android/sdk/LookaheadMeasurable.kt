/*
 * Keeps the lookahead-pass copy of a layout node's measurement and placement. Setting the measure
 * result updates the measured dimensions and, when alignment lines change, notifies the alignment
 * owner. placeAt moves the delegate through measureAndPlace and then lets the result place the
 * children. Parent and child are found through the wrapped node's outer and inner nodes, and
 * offsets between delegates are summed along that chain.
 */
package uz.myid.android.sdk

/**
 * Lookahead counterpart of [wrapped]: keeps its measure result, its position and
 * the alignment lines cached for it.
 */
abstract class LookaheadMeasurable(
    private val wrapped: ModifierNode
) : LayoutNodeWrapper(), ItemSource {

    private var alignmentLines: MutableMap<AlignmentLine, Int>? = null

    private var measureResult: GridLayoutInfo? = null
        set(value) {
            // Width goes in the high 32 bits and height in the low 32, so width 100 and height 50
            // pack to (100 shl 32) or 50 = 429496729650.
            if (value != null) {
                setMeasuredDimensions(
                    PackedIntSize.pack((value.width.toLong() shl 32) or (value.height.toLong() and 0xffffffffL))
                )
            } else {
                setMeasuredDimensions(PackedIntSize.Zero)
            }

            // This runs before field is assigned, so the old result is compared with the new one;
            // the owner is notified only when lines existed before or arrive now and the maps
            // differ.
            if (field != value && value != null) {
                val lines = alignmentLines
                if ((lines != null && lines.isNotEmpty() || value.keyIndexMap.isNotEmpty()) &&
                        value.keyIndexMap != alignmentLines) {
                    getAlignmentOwner().alignmentLines().onChanged()
                    val map = alignmentLines ?: LinkedHashMap<AlignmentLine, Int>().also {
                        alignmentLines = it
                    }
                    map.clear()
                    map.putAll(value.keyIndexMap)
                }
            }
            field = value
        }

    /**
     * Backs position; measureAndPlace updates it through setMeasuredSize.
     */
    private var measuredSize: Long = PackedIntOffset.Zero

    val lookaheadScope = LookaheadCoords(this)

    val cache: LayoutCache = LayoutCacheFactory.create()

    override val fontScale: Float
        get() = wrapped.fontScale

    override val child: LayoutNodeWrapper?
        get() = wrapped.innerNode?.lookaheadDelegate

    override val hasMeasureResult: Boolean
        get() = measureResult != null

    override val layoutResult: GridLayoutInfo
        get() = measureResult
            ?: Diagnostics.throwIllegalState("LookaheadDelegate has not been measured yet when measureResult is requested.")

    override val parent: LayoutNodeWrapper?
        get() = wrapped.outerNode?.lookaheadDelegate

    override val position: Long
        get() = measuredSize

    final override fun placeAt(position: Long, zIndex: Float, layerBlock: Function1<*, *>?) {
        measureAndPlace(position)
        // A shallow placement only moves this delegate, its children stay where they are.
        if (isShallowPlacing()) {
            return
        }
        placeInternal()
    }

    override val layoutNode: ContainerActions
        get() = wrapped.layoutNode

    override fun replace() {
        placeAt(position, 0f, null)
    }

    override val parentData: Any?
        get() = wrapped.parentData

    override val density: Float
        get() = wrapped.density

    override val layoutDirection: LayoutDirection
        get() = wrapped.layoutDirection

    open fun getAlignmentOwner(): ScrollableView {
        val owner = wrapped.layoutNode.layoutState().alignmentOwner()
        // Throws if the layout state has no alignment owner.
        return owner!!
    }

    fun getCachedMeasurement(alignmentLine: AlignmentLine): Int {
        // Int.MIN_VALUE marks a line that has no cached value.
        return cache.getOrDefault(alignmentLine, Int.MIN_VALUE)
    }

    override val isLookingAhead: Boolean
        get() = true

    fun getCurrentSize(): Long {
        return placeableSize()
    }

    fun getWrapped(): ModifierNode {
        return wrapped
    }

    open fun placeInternal() {
        layoutResult.placeChildren()
    }

    fun measureAndPlace(position: Long) {
        // Position-dependent work runs only when the position actually moves; a repeated placement
        // only records the result.
        if (!PackedIntOffset.areEqual(this.position, position)) {
            setMeasuredSize(position)

            val invalidate = layoutNode.layoutState().lookaheadPass()
            invalidate?.notifyCoordinatesChanged()
            invalidateAlignmentLines(wrapped)
        }
        if (!isPlacingForAlignment()) {
            recordResult(layoutResult)
        }
    }

    fun remeasure(position: Long) {
        // Adds offsetCorrection() before placing, so the stored position includes it.
        measureAndPlace(PackedIntOffset.plus(position, offsetCorrection()))
    }

    // Sums up the positions of the delegates on the way up to the target.
    fun calculateOffsetTo(target: LookaheadMeasurable, onlyIfLooksIntoLookahead: Boolean): Long {
        var lookaheadDelegate = this@LookaheadMeasurable
        var offset = PackedIntOffset.Zero
        // The target must lie on the outerNode chain above this delegate, or a !! fails on
        // reaching the root; the target's own position is not added.
        while (lookaheadDelegate != target) {
            // When onlyIfLooksIntoLookahead is true, delegates placed under the motion frame of
            // reference contribute no offset.
            if (!lookaheadDelegate.isPlacedUnderMotionFrameOfReference() || !onlyIfLooksIntoLookahead) {
                offset = PackedIntOffset.plus(offset, lookaheadDelegate.position)
            }
            val layoutNodeWrapper = lookaheadDelegate.wrapped.outerNode!!
            lookaheadDelegate = layoutNodeWrapper.lookaheadDelegate!!
        }
        return offset
    }

    open fun setMeasuredSize(value: Long) {
        this.measuredSize = value
    }

    override val coordinates: LayoutCoords
        get() = lookaheadScope
}
