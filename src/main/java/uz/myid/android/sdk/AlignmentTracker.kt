/*
 * Collects alignment line positions from a scrollable view's children and from its own modifier
 * chain, and tracks which layout passes must rerun when they change. recompute clears the map,
 * visits each child through the change listener, and passes every line through updateAlignment,
 * which walks coordinators up to the owner's inner node while translating the position. The dirty
 * flags decide whether invalidate refreshes the parent or only lays it out again.
 * updateAlignmentParent picks the nearest dirty tracker up the chain.
 */
package uz.myid.android.sdk

// Holds the alignment line values collected for [owner] and flags which layout passes of
// [owner] and of its parent depend on them.
internal sealed class AlignmentTracker(
    val owner: ScrollableView
) {
    /**
     * Keyed by line; a repeated line is combined through the line's merge rather than overwritten.
     */
    val alignmentValues = HashMap<AlignmentLine, Int>()

    // Maps a position in [node]'s coordinates to its parent's coordinates
    abstract fun accumulateOffset(node: ModifierNode, position: Long): Long

    // Alignment lines provided by [node]
    abstract fun alignmentLinesOf(node: ModifierNode): Map<AlignmentLine, Int>

    abstract fun alignmentOf(node: ModifierNode, line: AlignmentLine): Int

    var needsMeasure = false
    var needsRelayout = false
    var needsRealign = false
    var needsBaselineUpdate = false
    var needsRepositioning = false
    var alignmentParent: ScrollableView? = null
    /**
     * needsRelayout is left out, so a request that only needs relayout never makes this tracker a
     * candidate alignment parent.
     */
    val isDirty get() = needsMeasure || needsRealign || needsBaselineUpdate || needsRepositioning
    /**
     * Reading this property recomputes alignmentParent as a side effect.
     */
    val hasAlignmentParent: Boolean
        get() {
            updateAlignmentParent()
            return alignmentParent != null
        }

    var valid = true

    fun invalidate() {
        valid = true
        val parent = owner.parentView ?: return
        // A pending measure refreshes the parent's state; otherwise a realign or relayout only
        // requests a layout, and every path with a parent ends by invalidating the parent's
        // tracker.
        if (needsMeasure) {
            parent.refreshState()
        } else if (needsRealign || needsRelayout) {
            parent.requestLayout()
        }
        if (needsBaselineUpdate) {
            owner.refreshState()
        }
        if (needsRepositioning) owner.requestLayout()
        parent.delegate.invalidate()
    }

    // Recomputes [alignmentParent] from this tracker's flags and the parent's tracker
    fun updateAlignmentParent() {
        val candidate: ScrollableView? = if (isDirty) {
            owner
        } else {
            val parent = owner.parentView ?: return
            val parentCandidate = parent.delegate.alignmentParent
            if (parentCandidate != null && parentCandidate.delegate.isDirty) {
                parentCandidate
            } else {
                val previous = alignmentParent
                // Keeps the current choice when there is none or it is still dirty; otherwise asks
                // the old parent's own parent to recompute and adopts its choice.
                if (previous == null || previous.delegate.isDirty) return
                previous.parentView?.delegate?.updateAlignmentParent()
                previous.parentView?.delegate?.alignmentParent
            }
        }
        alignmentParent = candidate
    }

    fun reset() {
        valid = true
        needsMeasure = false
        needsRealign = false
        needsRelayout = false
        needsBaselineUpdate = false
        needsRepositioning = false
        alignmentParent = null
    }

    fun recompute() {
        alignmentValues.clear()
        owner.setOnChangeListener { child ->
            if (child.depth != Int.MAX_VALUE) {
                if (child.delegate.valid) {
                    child.clearState()
                }
                for ((line, position) in child.delegate.alignmentValues) {
                    updateAlignment(line, position, child.innerNode)
                }
                // Lines provided by modifiers between the child's inner node and the owner's inner
                // node are also collected, each read from its own coordinator.
                var coordinator = child.innerNode.parentNode!!
                while (coordinator != this.owner.innerNode) {
                    for (line in alignmentLinesOf(coordinator).keys) {
                        updateAlignment(line, alignmentOf(coordinator, line), coordinator)
                    }
                    coordinator = coordinator.parentNode!!
                }
            }
        }

        alignmentValues.putAll(alignmentLinesOf(this.owner.innerNode))
        valid = false
    }

    internal fun updateAlignment(line: AlignmentLine, position: Int, owner: ModifierNode) {
        // Positions are packed as two floats: x in the high 32 bits, y in the low 32 bits
        val start = position.toFloat()
        // The same float bits go into both halves, so x and y start equal; for position 12 both
        // halves hold 12f.
        var offset = (start.toRawBits().toLong() shl 32) or (start.toRawBits().toLong() and 0xffffffffL)

        var coordinator = owner
        while (true) {
            offset = accumulateOffset(coordinator, offset)
            coordinator = coordinator.parentNode!!
            if (coordinator == this.owner.innerNode) break
            // A coordinator that provides the line itself replaces the running offset with its own
            // value, for example 20, before translation continues.
            if (alignmentLinesOf(coordinator).containsKey(line)) {
                val linePos = alignmentOf(coordinator, line).toFloat()
                offset = (linePos.toRawBits().toLong() shl 32) or (linePos.toRawBits().toLong() and 0xffffffffL)
            }
        }

        // Horizontal lines read the low half (y) and other lines the high half (x); a value of
        // 20.4 rounds to 20.
        val rounded = Math.round(
            if (line is HorizontalAlignmentLine) Float.fromBits((offset and 0xffffffffL).toInt())
            else Float.fromBits((offset shr 32).toInt())
        )
        alignmentValues[line] = if (alignmentValues.containsKey(line))
            line.merge(alignmentValues.getValue(line), rounded)
        else
            rounded
    }
}
